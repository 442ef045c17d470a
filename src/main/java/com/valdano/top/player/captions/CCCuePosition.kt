package com.valdano.top.player.captions

/**
 * A cue's line and position, which toMap turns into a two-entry map.
 */
data class CCCuePosition(
    val line: Int,
    val position: Int
) {
    fun toMap(): Map<String, Any> = mapOf("line" to line, "position" to position)
}
