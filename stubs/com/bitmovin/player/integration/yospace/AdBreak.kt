// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): an SSAI ad break.
package com.bitmovin.player.integration.yospace

data class AdBreak(
    val id: String,
    val relativeStart: Double,
    val duration: Double,
    val absoluteStart: Double,
    val absoluteEnd: Double,
    val position: AdBreakPosition,
    val ads: List<com.bitmovin.player.model.advertising.Ad>,
)
