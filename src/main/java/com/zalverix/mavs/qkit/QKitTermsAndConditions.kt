/*
 * Shows terms and conditions in a WebView and records the user's answer. onCreate binds the views,
 * then reads the terms URL through MavsTagManager under the QKIT_TERMS_URL key with the
 * qkit_terms_url string passed in, then hands view, URL and loading fragment to AppWebViewClient,
 * then attaches the button handlers. Accept reports a tap, stores the agreement through
 * GlobalUtils and opens QKitActivity. Decline reports a tap and just finishes.
 */
package com.zalverix.mavs.qkit

import acm.zalverix.com.tixanalytics.TixAnalytics
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsTagManager
import com.zalverix.mavs.WebViews.AppWebViewClient
import com.zalverix.mavs.loading.LoadingAnimation

class QKitTermsAndConditions : AppCompatActivity() {

    var termsAndConditionsURL: String? = null
    var btnAccept: Button? = null
    var btnDecline: Button? = null
    var webview: WebView? = null
    var loadingAnimation: LoadingAnimation? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qkit_terms_and_conditions)
        TixAnalytics.sharedInstance().reportViewEvent("QKIT_TERMS_AND_CONDITIONS")
        init()
        initACM()
        // Must follow init and initACM, because AppWebViewClient is given webview,
        // termsAndConditionsURL and loadingAnimation at construction. Called earlier, it would
        // receive the fields' initial nulls.
        initWebView()
        clickListeners()
    }

    private fun initWebView() {
        val appWebViewClient =
            AppWebViewClient(this, webview, termsAndConditionsURL, loadingAnimation)
        appWebViewClient.Initialize()
    }

    private fun clickListeners() {
        btnAccept?.setOnClickListener {
            TixAnalytics.sharedInstance().reportTapEvent("AGREE", "QKIT_TERMS_AND_CONDITIONS")
            GlobalUtils.setQKitAggrement(AnalyticsSampleApp.appContext)
            launchQKitActivity()
        }
        btnDecline?.setOnClickListener {
            TixAnalytics.sharedInstance().reportTapEvent("CANCEL", "QKIT_TERMS_AND_CONDITIONS")
            finish()
        }
    }

    private fun launchQKitActivity() {
        val qkitActivity = Intent(this@QKitTermsAndConditions, QKitActivity::class.java)
        startActivity(qkitActivity)
        // Finishing removes this screen from the back stack, so Back from QKitActivity does not
        // return to the terms.
        finish()
    }

    private fun initACM() {
        termsAndConditionsURL = MavsTagManager(
            this,
            "QKIT_TERMS_URL",
            getString(R.string.qkit_terms_url)
        ).initTagManager()
    }

    private fun init() {
        btnAccept = findViewById(R.id.btnAccept)
        btnDecline = findViewById(R.id.btnDecline)
        webview = findViewById(R.id.webview)
        // Uses the platform fragmentManager. The cast throws if no fragment has this id or it is
        // of another type.
        loadingAnimation =
            fragmentManager.findFragmentById(R.id.termsLoadingAnimation) as LoadingAnimation
    }
}
