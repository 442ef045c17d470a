// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a buffer level in seconds.
package com.bitmovin.player.model.buffer

class BufferLevel(val level: Double)
