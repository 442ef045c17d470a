// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): the player with SSAI. The stand-in
// inserts no ads: there is never an active ad or break, and the ad timeline is empty. Seeks go through the
// player policy when one is set.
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

    private var playerPolicy: BitmovinYospacePlayerPolicy? = null

    override val isAd: Boolean get() = activeAd != null

    fun setPlayerPolicy(policy: BitmovinYospacePlayerPolicy?) {
        playerPolicy = policy
    }

    override fun seek(time: Double) {
        val policy = playerPolicy
        super.seek(if (policy == null) time else policy.canSeekTo(time.toLong()).toDouble())
    }

    /** Seeks without asking the policy. */
    fun forceSeek(time: Double) {
        super.seek(time)
    }

    fun load(source: SourceConfiguration, yospaceSourceConfiguration: YospaceSourceConfiguration?) {
        load(source)
    }
}
