package com.valdano.top.player.captions

/**
 * Whether a cue entered or exited, sent with handleCaptionCue; findByValue returns null for any
 * other string.
 */
enum class CaptionCueAction(val value: String) {
    ENTERED("entered"),
    EXITED("exited");

    companion object {
        private val types: Map<String, CaptionCueAction> = values().associateBy { it.value }

        fun findByValue(value: String?): CaptionCueAction? = types[value]
    }
}
