package com.valdano.top.player.config

import android.view.ViewGroup

/**
 * What setup needs: the view the player lives in and its play config.
 */
data class PlayerConfig(
    var container: ViewGroup? = null,
    var config: PlayConfig = PlayConfig()
) {
    fun toMap(): Map<String, Any?> {
        return buildMap {
            container?.let { put("container", it) }
            put("config", config.toMap())
        }
    }

    companion object {
        fun fromMap(data: Map<*, *>): PlayerConfig {
            return PlayerConfig(
                container = data["container"] as? ViewGroup,
                config = PlayConfig.fromMap(data["config"] as? Map<*, *>)
            )
        }
    }
}
