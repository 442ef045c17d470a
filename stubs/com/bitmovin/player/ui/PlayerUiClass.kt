// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): the player's built-in web UI (PlayerUi); the stand-in shows none.
package com.bitmovin.player.ui

import com.bitmovin.player.BitmovinPlayer
import com.bitmovin.player.BitmovinPlayerView

class PlayerUi(private val playerView: BitmovinPlayerView) {
    var player: BitmovinPlayer? = playerView.getPlayer()
    var isUiVisible: Boolean = false
        private set
    val uiHeadEndPosition: Float = 0f
    val uiBottomStartPosition: Float get() = playerView.height.toFloat()

    fun setCustomMessageHandler(handler: CustomMessageHandler?) {}

    fun setUiVisible(visible: Boolean) {
        isUiVisible = visible
    }

    fun destroy() {
        player = null
    }
}
