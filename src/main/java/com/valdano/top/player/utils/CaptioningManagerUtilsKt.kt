/*
 * Converts the system caption values (ARGB color ints, edge-type constants, font scale and
 * typeface) into the player's caption enums. CaptioningManagerUtils.getSystemCaptionStyles tries
 * getColorNamed first and falls back to getColorHex, so every color ends up as a named or custom
 * value.
 */
@file:JvmName("CaptioningManagerUtilsKt")

package com.valdano.top.player.utils

import android.graphics.Color
import android.graphics.Typeface
import android.view.accessibility.CaptioningManager
import com.valdano.top.player.captions.Edge
import com.valdano.top.player.captions.FontType
import com.valdano.top.player.captions.Opacity
import com.valdano.top.player.captions.Size

/**
 * These typefaces are created once, in NORMAL style, when the file is first loaded, and
 * getFontType compares the user's typeface against them.
 */
@Suppress("MayBeConstant")
val sansSerifCondensed: Typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
@Suppress("MayBeConstant")
val sansSerifMonospace: Typeface = Typeface.create("monospace", Typeface.NORMAL)
@Suppress("MayBeConstant")
val sansSerif: Typeface = Typeface.create("sans-serif", Typeface.NORMAL)
@Suppress("MayBeConstant")
val serif: Typeface = Typeface.create("serif", Typeface.NORMAL)
@Suppress("MayBeConstant")
val serifMonospace: Typeface = Typeface.create("serif-monospace", Typeface.NORMAL)
@Suppress("MayBeConstant")
val casual: Typeface = Typeface.create("casual", Typeface.NORMAL)
@Suppress("MayBeConstant")
val cursive: Typeface = Typeface.create("cursive", Typeface.NORMAL)
@Suppress("MayBeConstant")
val smallCapitals: Typeface = Typeface.create("sans-serif-smallcaps", Typeface.NORMAL)

/**
 * Alpha is dropped here, so colors that differ only in opacity give the same triple; for example,
 * 0x80FF0000 gives (255, 0, 0).
 */
private fun Int.getColorComponentsRGB() : Triple<Int, Int, Int> {
    return Triple(Color.red(this), Color.green(this), Color.blue(this))
}

/**
 * Matching ignores alpha, so half-transparent red still gives RED; its opacity is read separately
 * by getOpacityFromColorInt. Any other RGB returns null, which sends the caller to the hex
 * fallback.
 */
internal fun Int.getColorNamed() : com.valdano.top.player.captions.Color? {
    return when (getColorComponentsRGB()) {
        Color.WHITE.getColorComponentsRGB() -> com.valdano.top.player.captions.Color.WHITE
        Color.BLACK.getColorComponentsRGB() -> com.valdano.top.player.captions.Color.BLACK
        Color.RED.getColorComponentsRGB() ->
            com.valdano.top.player.captions.Color.RED
        Color.YELLOW.getColorComponentsRGB() ->
            com.valdano.top.player.captions.Color.YELLOW
        Color.GREEN.getColorComponentsRGB() ->
            com.valdano.top.player.captions.Color.GREEN
        Color.CYAN.getColorComponentsRGB() ->
            com.valdano.top.player.captions.Color.CYAN
        Color.BLUE.getColorComponentsRGB() ->
            com.valdano.top.player.captions.Color.BLUE
        Color.MAGENTA.getColorComponentsRGB() ->
            com.valdano.top.player.captions.Color.MAGENTA
        else -> null
    }
}

/**
 * Each channel becomes two lowercase hex digits and alpha is dropped; for example, 0xFF0A8040
 * gives "#0a8040".
 */
internal fun Int.getColorHex() : com.valdano.top.player.captions.Color {
    return getColorComponentsRGB().run {
        val r = first.toString(16).padStart(2, '0')
        val g = second.toString(16).padStart(2, '0')
        val b = third.toString(16).padStart(2, '0')
        "#$r$g$b"
    }.let {
        com.valdano.top.player.captions.Color.CUSTOM(it)
    }
}


/**
 * Alpha is bucketed into quarters: 128 gives OPACITY_50 and 129 gives OPACITY_75.
 */
internal fun Int.getOpacityFromColorInt() : Opacity {
    return when (Color.alpha(this)) {
        0 -> Opacity.OPACITY_0
        in 1..64 -> Opacity.OPACITY_25
        in 65..128 -> Opacity.OPACITY_50
        in 129..192 -> Opacity.OPACITY_75
        in 193..255 -> Opacity.OPACITY_100
        else -> Opacity.DEFAULT
    }
}

/**
 * System drop shadow maps to DROP_SHADOW_LEFT and outline maps to UNIFORM; any other value falls
 * to DEFAULT.
 */
internal fun Int.getFontEdge() : Edge {
    return when (this) {
        CaptioningManager.CaptionStyle.EDGE_TYPE_DEPRESSED ->
            Edge.DEPRESSED
        CaptioningManager.CaptionStyle.EDGE_TYPE_RAISED ->
            Edge.RAISED
        CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW ->
            Edge.DROP_SHADOW_LEFT
        CaptioningManager.CaptionStyle.EDGE_TYPE_OUTLINE ->
            Edge.UNIFORM
        CaptioningManager.CaptionStyle.EDGE_TYPE_NONE ->
            Edge.NONE
        else -> Edge.DEFAULT
    }
}

/**
 * Scales are compared exactly, so 0.75 or 1.25 falls to DEFAULT, the same result as 1.0.
 */
internal fun Float.getFontSize() : Size {
    return when {
        this == 0.25f || this == 0.5f -> Size.SMALL
        this == 1.00f -> Size.DEFAULT
        this == 1.50f -> Size.MEDIUM
        this == 2.00f -> Size.LARGE
        else -> Size.DEFAULT
    }
}

/**
 * A null typeface gives DEFAULT, and both condensed and plain sans-serif map to the same
 * proportional type.
 */
internal fun Typeface?.getFontType() : FontType {
    return when (this) {
        sansSerifCondensed, sansSerif -> FontType.PROPORTIONAL_WITHOUT_SERIFS
        sansSerifMonospace -> FontType.MONOSPACED_WITHOUT_SERIFS
        serif -> FontType.PROPORTIONAL_WITH_SERIFS
        serifMonospace -> FontType.MONOSPACED_WITH_SERIFS
        casual -> FontType.CASUAL
        cursive -> FontType.CURSIVE
        smallCapitals -> FontType.SMALL_CAPITALS
        else -> FontType.DEFAULT
    }
}
