package com.valdano.top.player.videoEngine

import com.valdano.top.player.config.PlayerFriendlyObstruction
import java.io.Closeable

/**
 * The native side of the VideoEngine block: makes the engine when the player script asks.
 */
interface VideoEngineBlock : Closeable {
    fun create(config: Map<String, Any?>)

    fun setInternalFriendlyObstructions(friendlyObstructions: List<PlayerFriendlyObstruction>)
}
