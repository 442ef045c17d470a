/*
 * Carries caption styling two ways: toMap and fromMap convert it to and from the string map the
 * player script uses, and toCaptionStyleCompat builds the native subtitle style. Every field is
 * nullable. toMap leaves out null fields, and fromMap yields null for a missing or unrecognised
 * value. Size is written by toMap but plays no part in toCaptionStyleCompat. Colours pass through
 * withOpacity, which replaces the alpha byte only when a concrete opacity is chosen.
 */
package com.valdano.top.player.captions

import android.graphics.Typeface
import com.bitmovin.android.exoplayer2.text.CaptionStyleCompat

/**
 * How captions look. Unset parts keep the renderer's defaults.
 */
data class CCSettings(
    val fgColor: Color? = null,
    val fgOpacity: Opacity? = null,
    val bgColor: Color? = null,
    val bgOpacity: Opacity? = null,
    val typeface: FontType? = null,
    val edge: Edge? = null,
    val size: Size? = null
) {
    fun toMap(): Map<String, Any> {
        return buildMap {
            // Only fields that are set are written, so settings with nothing set give an empty
            // map.
            fgColor?.let { put("fgColor", it.value) }
            fgOpacity?.let { put("fgOpacity", it.value) }
            bgColor?.let { put("bgColor", it.value) }
            bgOpacity?.let { put("bgOpacity", it.value) }
            typeface?.let { put("typeface", it.value) }
            edge?.let { put("edge", it.value) }
            // The receiver is named because inside buildMap a bare size would refer to the map
            // builder's size.
            this@CCSettings.size?.let { put("size", it.value) }
        }
    }

    /** The style for the native subtitle view; default colours come from CaptionStyleCompat.DEFAULT. */
    fun toCaptionStyleCompat(): CaptionStyleCompat {
        // Supplies every part that the settings leave unset or that has no native equivalent, such
        // as the window and edge colours.
        val default = CaptionStyleCompat.DEFAULT
        // Color.DEFAULT's toColorInt is null, so it falls back to the default colour just like an
        // unset colour.
        return CaptionStyleCompat(
            withOpacity(fgColor?.toColorInt() ?: default.foregroundColor, fgOpacity),
            withOpacity(bgColor?.toColorInt() ?: default.backgroundColor, bgOpacity),
            default.windowColor,
            when (edge) {
                // DEFAULT and null fall through to the default edge type; UNIFORM becomes an
                // outline, and DROP_SHADOW_LEFT becomes the plain drop shadow.
                Edge.NONE -> CaptionStyleCompat.EDGE_TYPE_NONE
                Edge.RAISED -> CaptionStyleCompat.EDGE_TYPE_RAISED
                Edge.DEPRESSED -> CaptionStyleCompat.EDGE_TYPE_DEPRESSED
                Edge.UNIFORM -> CaptionStyleCompat.EDGE_TYPE_OUTLINE
                Edge.DROP_SHADOW_LEFT -> CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
                else -> default.edgeType
            },
            default.edgeColor,
            when (typeface) {
                // Both monospaced kinds give MONOSPACE; DEFAULT, CASUAL, CURSIVE, SMALL_CAPITALS
                // and null give no typeface.
                FontType.MONOSPACED_WITH_SERIFS, FontType.MONOSPACED_WITHOUT_SERIFS -> Typeface.MONOSPACE
                FontType.PROPORTIONAL_WITH_SERIFS -> Typeface.SERIF
                FontType.PROPORTIONAL_WITHOUT_SERIFS -> Typeface.SANS_SERIF
                else -> null
            }
        )
    }

    private fun withOpacity(color: Int, opacity: Opacity?): Int {
        // Maps a percentage to an alpha byte; for example 25 gives 64 and 75 gives 192.
        val alpha = when (opacity) {
            Opacity.OPACITY_0 -> 0
            Opacity.OPACITY_25 -> 64
            Opacity.OPACITY_50 -> 128
            Opacity.OPACITY_75 -> 192
            Opacity.OPACITY_100 -> 255
            else -> return color
        }
        // Clears the alpha byte and sets the new one; for example 0xFF112233 with OPACITY_50 gives
        // 0x80112233.
        return (color and 0x00FFFFFF) or (alpha shl 24)
    }

    companion object {
        /**
         * Opacities are read with toString, so a number 50 matches "50" just as the string does;
         * the other fields must be strings. A value starting with "#" becomes a custom colour.
         */
        fun fromMap(data: Map<*, *>): CCSettings {
            return CCSettings(
                fgColor = Color.fromValue(data["fgColor"] as? String),
                fgOpacity = Opacity.findByValue(data["fgOpacity"]?.toString()),
                bgColor = Color.fromValue(data["bgColor"] as? String),
                bgOpacity = Opacity.findByValue(data["bgOpacity"]?.toString()),
                typeface = FontType.findByValue(data["typeface"] as? String),
                edge = Edge.findByValue(data["edge"] as? String),
                size = Size.findByValue(data["size"] as? String)
            )
        }
    }
}
