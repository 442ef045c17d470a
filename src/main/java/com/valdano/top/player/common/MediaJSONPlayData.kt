package com.valdano.top.player.common

/**
 * Plays a media JSON document; platform says which of its renditions fit this device.
 */
data class MediaJSONPlayData(
    val mediaJSON: Map<String, Any?>,
    var platform: String? = null
) {
    fun toMap(): Map<String, Any?> {
        return buildMap {
            put("mediaJSON", mediaJSON)
            platform?.let { put("platform", it) }
        }
    }
}
