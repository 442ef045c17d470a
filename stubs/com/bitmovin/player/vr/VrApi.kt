// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): the player's VR API.
package com.bitmovin.player.vr

class VrApi {
    fun setVrRenderer(renderer: Any?) {}
}
