/*
 * A caption track converts to and from a flat string map. Its source, channel and lang travel as
 * their enum value strings.
 */
package com.valdano.top.player.captions

/**
 * A caption track the engine found.
 */
data class CCTrack(
    val id: String,
    val active: Boolean,
    val source: CCSource,
    val channel: CCChannel,
    val lang: CCLang,
    val label: String
) {
    /**
     * No field is nullable, so all six keys are always present.
     */
    fun toMap(): Map<String, Any> = mapOf(
        "id" to id,
        "active" to active,
        "source" to source.value,
        "channel" to channel.value,
        "lang" to lang.value,
        "label" to label
    )

    companion object {
        // Missing or wrong-typed values become an empty string, false or the Unknown entry, so a
        // malformed map still yields a track.
        fun fromMap(data: Map<*, *>): CCTrack = CCTrack(
            id = data["id"] as? String ?: "",
            active = data["active"] as? Boolean ?: false,
            source = CCSource.findByValue(data["source"] as? String) ?: CCSource.Unknown,
            channel = CCChannel.findByValue(data["channel"] as? String) ?: CCChannel.Unknown,
            lang = CCLang.findByValue(data["lang"] as? String) ?: CCLang.Unknown,
            label = data["label"] as? String ?: ""
        )
    }
}
