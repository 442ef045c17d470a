// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): the render surface; the stand-in reports no surface and has no VR controller.
package com.bitmovin.player.vr

import android.content.Context
import android.view.View
import com.bitmovin.player.BitmovinPlayer

class VrSurfaceView(context: Context, private var player: BitmovinPlayer?) : View(context) {
    private var listener: VrSurfaceCallback? = null
    val vrController: Any? = null

    fun setBitmovinSurfaceListener(listener: VrSurfaceCallback?) {
        this.listener = listener
    }

    fun setPlayerApi(player: BitmovinPlayer?) {
        this.player = player
    }

    fun destroy() {
        listener = null
        player = null
    }

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}
}
