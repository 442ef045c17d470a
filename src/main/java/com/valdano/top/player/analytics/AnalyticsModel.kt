package com.valdano.top.player.analytics

import com.valdano.top.player.common.model.PlayerModel

/**
 * The analytics part of the player model (marks and measures under ModelKeys.ANALYTIC_*).
 */
class AnalyticsModel(private val playerModel: PlayerModel)
