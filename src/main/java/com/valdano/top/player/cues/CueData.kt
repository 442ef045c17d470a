/*
 * Holds one cue's receive time, time range and content, and converts it to and from string-keyed
 * maps. Each fromMap form parses the same keys; they differ only in how the content is built.
 */
package com.valdano.top.player.cues

import com.valdano.top.player.utils.TimeRange

data class CueData(
    val timeReceived: Number? = null,
    val range: TimeRange? = null,
    val content: CueDataContent? = null
) {
    fun toMap() = mapOf(
        "timeReceived" to timeReceived,
        "range" to range?.toMap(),
        "content" to content?.toMap()
    )

    companion object {
        // A missing or non-map "range" or "content" becomes an empty map before parsing, so both
        // are still built. A non-number timeReceived becomes null.
        fun fromMap(data: Map<*, *>): CueData = CueData(
            timeReceived = data["timeReceived"] as? Number,
            range = TimeRange.fromMap(data["range"] as? Map<*, *> ?: emptyMap<Any, Any>()),
            content = CueDataContent.fromMap(data["content"] as? Map<*, *> ?: emptyMap<Any, Any>())
        )

        // ID3 and SCTE get their own content parsers; any other type falls back to plain
        // CueDataContent.
        fun fromMap(data: Map<*, *>, type: CueType): CueData = when (type) {
            CueType.ID3 -> fromMap(data, ID3CueDataContent.Companion::fromMap)
            CueType.SCTE -> fromMap(data, SCTECueDataContent.Companion::fromMap)
            else -> fromMap(data)
        }

        fun <T : CueDataContent> fromMap(data: Map<*, *>, mapper: (Map<*, *>) -> T): CueData = CueData(
            timeReceived = data["timeReceived"] as? Number,
            range = TimeRange.fromMap(data["range"] as? Map<*, *> ?: emptyMap<Any, Any>()),
            content = mapper(data["content"] as? Map<*, *> ?: emptyMap<Any, Any>())
        )
    }
}
