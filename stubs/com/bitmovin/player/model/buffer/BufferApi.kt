// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): the player's buffer levels; the stand-in buffers nothing.
package com.bitmovin.player.model.buffer

import com.bitmovin.player.model.MediaType

class BufferApi {
    fun getLevel(type: BufferType, media: MediaType): BufferLevel = BufferLevel(0.0)
}
