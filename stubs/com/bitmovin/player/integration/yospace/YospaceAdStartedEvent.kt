// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): an ad start with its companion ads.
package com.bitmovin.player.integration.yospace

import com.bitmovin.player.api.event.data.AdStartedEvent

class YospaceAdStartedEvent(
    ad: Ad?,
    clickThroughUrl: String?,
    duration: Double,
    val companionAds: List<CompanionAd>,
) : AdStartedEvent(ad, clickThroughUrl, duration)
