// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): told when the render surface is ready.
package com.bitmovin.player.vr

import android.view.Surface

interface VrSurfaceCallback {
    fun onSurfaceReady(surface: Surface?)
}
