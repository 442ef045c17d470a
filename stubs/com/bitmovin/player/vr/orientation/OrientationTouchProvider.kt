// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): turns the VR view by touch.
package com.bitmovin.player.vr.orientation

import android.view.MotionEvent

class OrientationTouchProvider {
    private var enabled = false

    fun enable() {
        enabled = true
    }

    fun handleTouchEvent(event: MotionEvent): Boolean = false
}
