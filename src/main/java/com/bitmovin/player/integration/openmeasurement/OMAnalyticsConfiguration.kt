package com.bitmovin.player.integration.openmeasurement

import android.content.Context
import com.bitmovin.player.BitmovinPlayerView
import com.bitmovin.player.integration.yospace.BitmovinYospacePlayer

/**
 * Open Measurement settings for a load: the player and its view, and the partner name.
 */
data class OMAnalyticsConfiguration(
    val context: Context,
    val player: BitmovinYospacePlayer,
    val playerView: BitmovinPlayerView,
    val partnerName: String,
    val isDebugMode: Boolean
)
