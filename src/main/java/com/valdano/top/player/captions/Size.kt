package com.valdano.top.player.captions

/**
 * Caption size names; findByValue returns null for unknown names.
 */
enum class Size(val value: String) {
    DEFAULT("default"),
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large");

    /** Caption text size in pixels: 14 by default, 10 small, 18 medium, 24 large. */
    fun toPixelSize(): Int = when (this) {
        DEFAULT -> 14
        SMALL -> 10
        MEDIUM -> 18
        LARGE -> 24
    }

    companion object {
        private val types: Map<String, Size> = values().associateBy { it.value }

        fun findByValue(value: String?): Size? = types[value]
    }
}
