package com.selvario.pushsdk.views

import android.webkit.WebViewClient

/**
 * Keeps the links of the in-app web page inside its WebView.
 */
class PushSDKWebViewClient : WebViewClient()
