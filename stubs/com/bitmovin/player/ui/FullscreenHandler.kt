// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): the app's fullscreen handler.
package com.bitmovin.player.ui

interface FullscreenHandler {
    fun onFullscreenRequested()
    fun onFullscreenExitRequested()
    fun isFullScreen(): Boolean
    fun onDestroy()
    fun onPause()
    fun onResume()
}
