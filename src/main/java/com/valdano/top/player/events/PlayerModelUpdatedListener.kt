package com.valdano.top.player.events

/**
 * Told about each model update.
 */
interface PlayerModelUpdatedListener {
    fun onModelUpdated(result: ModelUpdatedResult)
}
