/*
 * Hosts the web UI in a WebView. config loads the page and pushes settings, attachPlayer wires the
 * JavaScript bridge and forwards raw player events into the page, and detach undoes that wiring.
 */
package com.valdano.top.player.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import com.google.gson.Gson
import com.valdano.top.player.PlayerBlockImpl
import com.valdano.top.player.config.ResourcePaths
import com.valdano.top.player.config.UIConfig
import com.valdano.top.std.events.SignalBinding

/**
 * The web UI: a WebView that loads the UI page, gets the player's events through
 * WebViewEventForwarder and sends commands back through WebViewInterface.
 */
class TopUi(context: Context) {
    val webView: WebView = WebView(context)
    private val forwarder = WebViewEventForwarder(webView)
    private var binding: SignalBinding? = null

    fun config(config: UIConfig, resources: ResourcePaths?) {
        resources?.ui?.let { webView.loadUrl(it) }
        updateConfig(config)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun attachPlayer(player: PlayerBlockImpl) {
        webView.settings.javaScriptEnabled = true
        // The page calls native code as TOPNative; the interface's load callback tells the
        // forwarder that the page is ready.
        webView.addJavascriptInterface(WebViewInterface(player) { forwarder.onWebViewLoaded() }, "TOPNative")
        binding = player.rawEvent.listen { forwarder.onRawEvent(it.data) }
    }

    fun attachToContainer(container: ViewGroup) {
        (webView.parent as? ViewGroup)?.removeView(webView)
        container.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun updateConfig(config: UIConfig) {
        // The guard makes this call do nothing until the page defines window.updateConfig.
        webView.evaluateJavascript("window.updateConfig && window.updateConfig(${Gson().toJson(config.toMap())})", null)
    }

    fun detach() {
        binding?.detach()
        binding = null
        forwarder.close()
        (webView.parent as? ViewGroup)?.removeView(webView)
    }
}
