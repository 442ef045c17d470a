/*
 * Runs a provider login page in a WebView and watches every navigation it makes. The login URL and
 * the redirect URI both come from intent extras. When a page moves to a URL that starts with the
 * redirect URI, the URL is sent to the system as an ACTION_VIEW intent and this screen closes. Any
 * other URL keeps loading in the WebView.
 */
package com.valdano.top.auth.picker

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class PickerLoginActivity : AppCompatActivity() {

    companion object {
        private val TAG = PickerLoginActivity::class.java.simpleName
        const val ADOBEPASS_REDIRECT_URL_SCHEME = "adobepass"
    }

    // Hands URLs starting with the redirect URI over to the system and closes this screen
    private fun overrideUsing(urlString: String?): Boolean {
        // The redirect prefix is read on every navigation. If it is missing, "about:blank" is used
        // as the prefix instead.
        val url = intent.getStringExtra(AuthPickerCoordinator.EXTRA_REDIRECT_URI)
        if (urlString.toString().startsWith(url ?: "about:blank")) {
            val uri = Uri.parse(urlString.toString())
            // Whatever app handles the redirect's scheme receives the full URL, including any
            // query values.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            finish()
            // True tells the WebView not to load the redirect itself.
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker_login)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val webView = findViewById<WebView>(R.id.login_web_view)
        val url = intent.getStringExtra(AuthPickerCoordinator.EXTRA_PICKER_LOGIN_URL)
        // With no login URL extra the WebView shows an empty page.
        webView.loadUrl(url ?: "about:blank")

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        // Levels below API 24 use the String-URL callback; API 24 and up use the request-based one. Both
        // go through overrideUsing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            webView.webViewClient = object: WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return overrideUsing(url)
                }
            }
        }
        else {
            webView.webViewClient = object: WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return overrideUsing(request.url.toString())
                }
            }
        }
    }
}
