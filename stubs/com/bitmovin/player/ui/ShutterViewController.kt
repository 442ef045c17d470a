// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): shows the shutter until the player renders; the stand-in only keeps the player.
package com.bitmovin.player.ui

import android.view.View
import com.bitmovin.player.BitmovinPlayer

class ShutterViewController(private var player: BitmovinPlayer?, private val shutter: View?) {
    fun setPlayer(player: BitmovinPlayer?) {
        this.player = player
    }
}
