package com.valdano.top.player.videoEngine

import android.content.Context
import android.view.ViewGroup
import com.valdano.nexus.BlockBridge
import com.valdano.top.player.config.PlayConfig

/**
 * Makes the TUB (Bitmovin) engine from the config map of "videoEngine::create".
 */
fun createBitmovinEngine(
    context: Context,
    container: ViewGroup,
    config: Map<String, Any?>,
    bridge: BlockBridge
): VideoEngine = TubEngine(context, container, PlayConfig.fromMap(config), bridge)
