// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): the items to load.
package com.bitmovin.player.config.media

class SourceConfiguration {
    private val items = mutableListOf<SourceItem>()

    val firstSourceItem: SourceItem? get() = items.firstOrNull()

    fun addSourceItem(item: SourceItem) {
        items.add(item)
    }
}
