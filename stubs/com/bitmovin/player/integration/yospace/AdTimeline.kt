// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): the ad breaks of the loaded stream.
package com.bitmovin.player.integration.yospace

class AdTimeline(val adBreaks: List<AdBreak>) {
    /** The first break starting after the time (seconds of content). */
    fun nextAdBreak(time: Double): AdBreak? = adBreaks.filter { it.relativeStart > time }.minByOrNull { it.relativeStart }

    /** The last break starting at or before the time. */
    fun previousAdBreak(time: Double): AdBreak? = adBreaks.filter { it.relativeStart <= time }.maxByOrNull { it.relativeStart }
}
