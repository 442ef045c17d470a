// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): timed metadata parsed from a stream.
package com.bitmovin.player.model

class Metadata(val startTime: Double, private val entries: List<Entry>) {
    interface Entry {
        val type: String
    }

    fun length(): Int = entries.size

    operator fun get(index: Int): Entry = entries[index]
}
