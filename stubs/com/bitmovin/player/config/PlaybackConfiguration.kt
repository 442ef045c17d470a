// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): playback configuration.
package com.bitmovin.player.config

class PlaybackConfiguration {
    var isAutoplayEnabled: Boolean = false
        private set

    fun setAutoplayEnabled(enabled: Boolean) {
        isAutoplayEnabled = enabled
    }
}
