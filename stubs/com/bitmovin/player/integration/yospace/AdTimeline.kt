// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): the ad breaks of the loaded stream.
package com.bitmovin.player.integration.yospace

class AdTimeline(val adBreaks: List<AdBreak>)
