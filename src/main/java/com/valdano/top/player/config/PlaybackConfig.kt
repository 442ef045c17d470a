/*
 * Holds volume and mute settings; volume takes any Number and is stored as Double, so 1 is written
 * back as 1.0, and null settings are left out of toMap.
 */
package com.valdano.top.player.config

@JsData
data class PlaybackConfig(
    var volume: Double? = null,
    var muted: Boolean? = null,
) {
    companion object {
        fun fromMap(data: Map<*, *>): PlaybackConfig {
            return PlaybackConfig(
                volume = (data["volume"] as? Number)?.toDouble(),
                muted = data["muted"] as? Boolean,
            )
        }
    }

    fun toMap(): Map<String, Any> {
        return buildMap {
            volume?.let { put("volume", it) }
            muted?.let { put("muted", it) }
        }
    }
}
