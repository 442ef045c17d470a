/*
 * Overlay UI contract: attach to a container, update the config, detach, and expose the WebView
 * when there is one.
 */
package com.valdano.top.player.ui

import android.view.ViewGroup
import android.webkit.WebView
import com.valdano.top.player.config.UIConfig

/**
 * The player's overlay UI.
 */
interface PlayerUI {
    fun attachToContainer(container: ViewGroup)

    fun updateConfig(config: UIConfig)

    fun detach()

    fun getWebView(): WebView?
}
