/*
 * Holds bitrate limits and a start offset, read from and written to a map; entries that are not
 * numbers read as null and are left out of toMap.
 */
package com.valdano.top.player.config

@JsData
data class MediaConfig(
    var startBitrate: Number? = null,
    var minBitrate: Number? = null,
    var maxBitrate: Number? = null,
    var offset: Double? = null,
) {
    companion object {
        fun fromMap(data: Map<*, *>): MediaConfig {
            return MediaConfig(
                startBitrate = data["startBitrate"] as? Number,
                minBitrate = data["minBitrate"] as? Number,
                maxBitrate = data["maxBitrate"] as? Number,
                offset = (data["offset"] as? Number)?.toDouble(),
            )
        }
    }

    fun toMap(): Map<String, Any> {
        return buildMap {
            startBitrate?.let { put("startBitrate", it) }
            minBitrate?.let { put("minBitrate", it) }
            maxBitrate?.let { put("maxBitrate", it) }
            offset?.let { put("offset", it) }
        }
    }
}
