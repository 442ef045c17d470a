package com.valdano.top.player.common

/**
 * Options of Player.detach.
 */
data class DetachOptions(
    val exitFullscreenOnDetach: Boolean = true
)
