// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): a companion ad of an ad.
package com.bitmovin.player.integration.yospace

class CompanionAd(
    val id: String?,
    val adSlotId: String?,
    val clickThroughUrl: String?,
    val resource: CompanionAdResource?,
)
