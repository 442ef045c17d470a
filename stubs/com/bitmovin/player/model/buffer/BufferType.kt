// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): buffer directions.
package com.bitmovin.player.model.buffer

enum class BufferType {
    FORWARD_DURATION,
    BACKWARD_DURATION,
}
