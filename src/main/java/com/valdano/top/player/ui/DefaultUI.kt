/*
 * Adapts a TopUi to the PlayerUI interface: the constructor applies the UI config and resource
 * paths, then attaches the player, and each override forwards directly to the matching TopUi call
 * or property.
 */
package com.valdano.top.player.ui

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

import com.valdano.top.player.PlayerBlockImpl
import com.valdano.top.player.config.ResourcePaths
import com.valdano.top.player.config.UIConfig

class DefaultUI(var player: PlayerBlockImpl, var config: UIConfig, var resources: ResourcePaths?, context: Context): PlayerUI {
    private val ui = TopUi(context)
    init {
        ui.config(config, resources)
        ui.attachPlayer(player)
    }
    override fun attachToContainer(container: ViewGroup) {
        ui.attachToContainer(container)
    }

    override fun updateConfig(config: UIConfig) {
        ui.updateConfig(config)
    }

    override fun detach() {
        ui.detach()
    }

    override fun getWebView(): WebView? = ui.webView
}
