// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): the native subtitle view; it draws nothing.
package com.bitmovin.player

import android.content.Context
import android.view.View
import com.bitmovin.android.exoplayer2.text.CaptionStyleCompat

class BitmovinSubtitleView(context: Context) : View(context) {
    fun setPlayer(player: BitmovinPlayer?) {}

    fun setStyle(style: CaptionStyleCompat) {}

    fun setApplyEmbeddedStyles(apply: Boolean) {}

    fun setApplyEmbeddedFontSizes(apply: Boolean) {}

    fun setFixedTextSize(unit: Int, size: Float) {}
}
