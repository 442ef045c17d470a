package com.valdano.top.player

/**
 * Tears down and closes all internal references used by the player.
 */
internal class DestroyRunnable(val playerBlock: PlayerBlockImpl): Runnable {

    override fun run() {
        // Teardown runs inside the destroy callback, so player references stay live until the
        // target reports it is destroyed.
        if (!playerBlock.bridge.isClosed()) {
            playerBlock.bridge.invokeService("destroy", null) { _, _ ->
                playerBlock.logger.info("Target Destroyed")
                playerBlock.platformHelper.destroy()
                playerBlock.uiManager?.destroy()
                playerBlock.uiManager = null

                // Remove all event listeners
                playerBlock.events.removeAllListeners()
                playerBlock.playerHooks.close()

                // Remove video engine
                playerBlock.videoEngine.close()

                //Remove references
                playerBlock.fullscreenHandler = null
                playerBlock.adTrackingProvider = null
                playerBlock.bridgeProcessorHandler = null
                // The handler is nulled first so LogEntryPoster stops posting; quitSafely still
                // runs tasks already queued.
                playerBlock.bridgeProcessingThread.quitSafely()

                // Close down the bridge after the player has been destroyed
                playerBlock.bridge.close()
            }
        }
    }
}
