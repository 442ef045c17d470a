/*
 * Shows a help page in a WebView, using the URL passed as EXTRA_PICKER_HELP_URL, with the
 * toolbar's up button enabled.
 */
package com.valdano.top.auth.picker

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class PickerHelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker_help)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val webView = findViewById<WebView>(R.id.help_web_view)
        val url = intent.getStringExtra(AuthPickerCoordinator.EXTRA_PICKER_HELP_URL)
        // Without the extra the WebView stays blank and keeps its default settings.
        url?.let {
            webView.loadUrl(it)
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            // A plain WebViewClient keeps link clicks inside this WebView instead of opening an
            // external browser.
            webView.webViewClient = WebViewClient()
        }
    }
}
