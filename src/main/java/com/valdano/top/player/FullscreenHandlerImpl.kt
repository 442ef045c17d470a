/*
 * Enters and leaves fullscreen by posting work to the stored decor view that sets system UI flags,
 * then tells the bridge. Both methods return true at once, before that work runs; with no decor
 * view stored, nothing is posted and no message is sent.
 */
package com.valdano.top.player

import android.view.View

/**
 * Translates fullscreen requests into messages that are sent
 * over the bridge.
 */
internal class FullscreenHandlerImpl(private val playerBlock: PlayerBlockImpl) : PlayerFullscreenHandler {

    override fun onFullscreenRequested(): Boolean {
        playerBlock.decorView?.post(object : Runnable {
            override fun run() {
                // Hides the status and navigation bars, with sticky immersive mode letting a swipe
                // show them only briefly.
                playerBlock.decorView?.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_FULLSCREEN
                playerBlock.bridge.send("PlatformHelper::onFullscreen", null)
            }
        })
        return true
    }

    override fun onFullscreenExitRequested(): Boolean {
        playerBlock.decorView?.post(object : Runnable {
            override fun run() {
                playerBlock.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                playerBlock.bridge.send("PlatformHelper::onFullscreenExit", null)
            }
        })
        return true
    }

}
