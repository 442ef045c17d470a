package com.valdano.top.player.captions

/**
 * Kinds of track change reported through handleCaptionTrack as lowercase strings; findByValue
 * gives null for anything else.
 */
enum class CaptionTrackAction(val value: String) {
    ADDED("added"),
    REMOVED("removed"),
    SELECTED("selected"),
    DESELECTED("deselected");

    companion object {
        private val types: Map<String, CaptionTrackAction> = values().associateBy { it.value }

        fun findByValue(value: String?): CaptionTrackAction? = types[value]
    }
}
