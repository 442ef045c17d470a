package com.valdano.top.player

/**
 * Asked by the player to enter or leave fullscreen; returns whether it did.
 */
interface PlayerFullscreenHandler {
    fun onFullscreenRequested(): Boolean

    fun onFullscreenExitRequested(): Boolean
}
