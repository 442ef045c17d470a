package com.valdano.top.player.captions

import com.valdano.top.player.utils.TimeRange

/**
 * A caption cue as the engine reports it: its text, when it shows and where.
 */
data class CCAnonymousCue(
    val trackId: String,
    val data: String?,
    val range: TimeRange,
    val metadata: CCCueMetadata? = null
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "trackId" to trackId,
        "data" to data,
        "range" to range.toMap(),
        "metadata" to metadata?.toMap()
    )

    companion object {
        fun fromMap(data: Map<*, *>): CCAnonymousCue = CCAnonymousCue(
            trackId = data["trackId"] as? String ?: "",
            data = data["data"] as? String,
            range = TimeRange.fromMap(data["range"] as? Map<*, *> ?: emptyMap<Any, Any>())
        )
    }
}
