package com.valdano.top.player.captions

/**
 * A caption colour: a named one, the default, or a custom "#rrggbb".
 */
sealed class Color(val value: String) {
    object DEFAULT : Color("default")
    object WHITE : Color("white")
    object BLACK : Color("black")
    object RED : Color("red")
    object YELLOW : Color("yellow")
    object GREEN : Color("green")
    object CYAN : Color("cyan")
    object BLUE : Color("blue")
    object MAGENTA : Color("magenta")
    class CUSTOM(hex: String) : Color(hex)

    /** The colour as an Android colour int; the default is null. */
    fun toColorInt(): Int? = when (this) {
        DEFAULT -> null
        is CUSTOM -> android.graphics.Color.parseColor(value)
        else -> android.graphics.Color.parseColor(value)
    }

    companion object {
        private val named = listOf(DEFAULT, WHITE, BLACK, RED, YELLOW, GREEN, CYAN, BLUE, MAGENTA)

        fun fromValue(value: String?): Color? = when {
            value == null -> null
            value.startsWith("#") -> CUSTOM(value)
            else -> named.firstOrNull { it.value == value }
        }
    }
}
