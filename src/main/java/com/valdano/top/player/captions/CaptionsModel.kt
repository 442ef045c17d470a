package com.valdano.top.player.captions

import com.valdano.top.player.common.model.ModelKeys
import com.valdano.top.player.common.model.PlayerModel

/**
 * The captions part of the player model.
 */
class CaptionsModel(private val playerModel: PlayerModel) {
    /** The current caption settings; null until the model holds any. */
    val model: Snapshot?
        get() = (playerModel.data[ModelKeys.CAPTION_SETTINGS] as? CCSettings)?.let { Snapshot(it) }

    data class Snapshot(val settings: CCSettings)
}
