// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): the player with SSAI. The stand-in
// inserts no ads: there is never an active ad or break, and the ad timeline is empty.
package com.bitmovin.player.integration.yospace

import android.content.Context
import com.bitmovin.player.BitmovinPlayer
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.integration.yospace.config.YospaceConfiguration
import com.bitmovin.player.integration.yospace.config.YospaceSourceConfiguration

open class BitmovinYospacePlayer(
    context: Context,
    playerConfiguration: PlayerConfiguration?,
    val yospaceConfiguration: YospaceConfiguration?,
) : BitmovinPlayer(context, playerConfiguration) {
    val activeAd: Ad? = null
    val activeAdBreak: AdBreak? = null
    val adTimeline: AdTimeline? = null

    override val isAd: Boolean get() = activeAd != null

    fun load(source: SourceConfiguration, yospaceSourceConfiguration: YospaceSourceConfiguration?) {
        load(source)
    }
}
