/*
 * Shows the shop page in a WebView. Creation reports a view event to analytics, reads the shop URL
 * from resources, binds the views and the back icon, then hands the WebView and URL to
 * AppWebViewClient and calls its Initialize. Both the back icon and system back move through the
 * WebView's history first.
 */
package com.zalverix

import acm.zalverix.com.tixanalytics.TixAnalytics

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.WebViews.AppWebViewClient

class ShopActivity : BaseNavigationActivity() {
    private var tvBack : ImageView? = null
    var webView: WebView? = null
    var URL: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_SHOP))
        URL = getString(R.string.shop_url)
        // Must run before AppWebViewClient is built, since webView stays null until init binds it.
        init()
        clickListeners()
        val webViewClient = AppWebViewClient(this, webView, URL, loadingAnimation)
        webViewClient.Initialize()
    }

    private fun init(){
        webView = findViewById<View>(R.id.wv_shops) as WebView;
        tvBack = findViewById(R.id.tvBack);
    }
    private fun clickListeners() {
        tvBack?.setOnClickListener {view: View?->
            if (webView?.canGoBack() == true) webView?.goBack();
        };
    }

    override fun onBackPressed() {
        if (webView?.canGoBack() == true)
            webView?.goBack()
        else
            super.onBackPressed()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop;
    }
}
