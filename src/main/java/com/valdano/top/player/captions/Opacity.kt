package com.valdano.top.player.captions

/**
 * Opacity percentages held as strings; withOpacity turns 50 into alpha 128, while DEFAULT keeps
 * the colour's own alpha.
 */
enum class Opacity(val value: String) {
    DEFAULT("default"),
    OPACITY_0("0"),
    OPACITY_25("25"),
    OPACITY_50("50"),
    OPACITY_75("75"),
    OPACITY_100("100");

    companion object {
        private val types: Map<String, Opacity> = values().associateBy { it.value }

        fun findByValue(value: String?): Opacity? = types[value]
    }
}
