/*
 * Shows a screen with a toolbar and a single text message taken from the launching intent.
 */
package com.valdano.top.auth.picker

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class DarkphaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_darkphase)
        setSupportActionBar(findViewById(R.id.toolbar))

        // With no DARKPHASE_MESSAGE extra this is null and the text view is left empty.
        val message = intent.getStringExtra("DARKPHASE_MESSAGE")
        val textView: TextView = findViewById(R.id.message_textView)
        textView.text = message
    }

    companion object {
        private val TAG = DarkphaseActivity::class.java.simpleName
    }
}
