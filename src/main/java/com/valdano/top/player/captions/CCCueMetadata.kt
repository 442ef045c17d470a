package com.valdano.top.player.captions

/**
 * Cue position and alignment; toMap nests position as its own map.
 */
data class CCCueMetadata(
    val position: CCCuePosition,
    val align: String
) {
    fun toMap(): Map<String, Any> = mapOf("position" to position.toMap(), "align" to align)
}
