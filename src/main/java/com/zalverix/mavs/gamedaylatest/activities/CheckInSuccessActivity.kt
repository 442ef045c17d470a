/*
 * Marks the user as checked in for game day through GlobalUtils when Continue is tapped. It then
 * opens GettingToTheGameActivity and finishes itself. onBackPressed is empty, so Continue is the
 * only way to leave this screen.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils

class CheckInSuccessActivity : AppCompatActivity() {

    private var btnContinue: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_success)

        init()
        clickListeners()
    }

    private fun clickListeners() {
        btnContinue?.setOnClickListener(View.OnClickListener {
            userCheckedIn() // move ahead
        })
    }

    private fun init() {
        btnContinue = findViewById(R.id.btnContinue)
    }

    override fun onBackPressed() {}

    private fun userCheckedIn() { // get user checked-in
        GlobalUtils.setCheckedInForGameDay(true)

        // With FLAG_ACTIVITY_CLEAR_TOP, if GettingToTheGameActivity is already in the task, the
        // activities above it are removed.
        startActivity(
            Intent(this@CheckInSuccessActivity, GettingToTheGameActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        finish()
    }
}
