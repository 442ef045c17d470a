package com.valdano.top.player.timeline

import com.valdano.top.player.common.model.PlayerModel

/**
 * The timeline part of the player model (ModelKeys.TIMELINE_*).
 */
class TimelineModel(private val playerModel: PlayerModel)
