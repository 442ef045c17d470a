package com.bitmovin.player.integration.tub

/**
 * The TV-provider ad trap: seconds between trap strands, and whether seeking over them is blocked.
 */
data class TubAdPolicy(
    val interStrandTrapDuration: Int,
    val disableSeekingOverTrapStrands: Boolean
)
