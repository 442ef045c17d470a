// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): reads player settings from layout attributes; the stand-in knows none.
package com.bitmovin.player.util

import android.content.Context
import android.util.AttributeSet
import com.bitmovin.player.config.PlayerConfiguration

object PlayerAttributes {
    @JvmStatic
    fun hasAttributes(context: Context, attrs: AttributeSet?, defStyle: Int): Boolean = false

    @JvmStatic
    fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int, config: PlayerConfiguration) {}
}
