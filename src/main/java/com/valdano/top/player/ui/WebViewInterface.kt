/*
 * Exposes two methods to JavaScript in a WebView: handleLoaded runs the load callback at most once
 * per instance, and processCommand parses a JSON object string into a map with Gson and passes it
 * to the player.
 */
package com.valdano.top.player.ui

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valdano.top.player.Player

class WebViewInterface(private val player: Player, private val loadedCallback: () -> Unit) {
    private var handleLoadedCalled = false
    private val token = object : TypeToken<Map<String, Any>>() {}
    private val gson = Gson()

    @JavascriptInterface
    fun handleLoaded() {
        if (!handleLoadedCalled) {
            handleLoadedCalled = true
            loadedCallback()
        }
    }

    @JavascriptInterface
    fun processCommand(command: String) {
        val data = gson.fromJson<Map<String, Any>>(command, token.type)

        player.processCommand(data)
    }
}
