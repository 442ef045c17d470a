package com.bitmovin.player.integration.tub

import android.content.Context
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.integration.yospace.config.YospaceConfiguration

/**
 * What a Tub is built from: the player and SSAI settings.
 */
data class TubConfiguration(
    val context: Context,
    val playerConfiguration: PlayerConfiguration,
    val velnodexConfiguration: YospaceConfiguration?,
    val imaConfiguration: Any?,
    val isDebugMode: Boolean
)
