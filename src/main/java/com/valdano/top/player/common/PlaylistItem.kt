/*
 * A read-only view of the reported playlist item, limited to whether it is live and its caption
 * sources and tracks. fromMap walks the nested map leniently: each missing level becomes an empty
 * map or list, and values of the wrong type are skipped. Any input therefore yields an item.
 */
package com.valdano.top.player.common

/**
 * The content entry the player is playing, as the player script describes it.
 */
data class PlaylistItem(
    val entry: Entry
) {
    data class Entry(
        val isLive: Boolean,
        val captions: Captions
    )

    data class Captions(
        val enabled: Boolean?,
        val sources: List<CaptionSource>
    )

    data class CaptionSource(
        val type: String?,
        val tracks: List<CaptionTrack>
    )

    data class CaptionTrack(
        val url: String?,
        val label: String?,
        val lang: String?
    )

    companion object {
        fun fromMap(data: Map<*, *>): PlaylistItem {
            // An absent or non-map entry becomes empty, which gives isLive false and no caption
            // sources.
            val entry = data["entry"] as? Map<*, *> ?: emptyMap<String, Any>()
            val captions = entry["captions"] as? Map<*, *> ?: emptyMap<String, Any>()
            // Non-map items are dropped silently, at both the source and the track level; a
            // missing list becomes an empty list.
            val sources = (captions["sources"] as? List<*>)?.mapNotNull { it as? Map<*, *> }?.map { source ->
                CaptionSource(
                    type = source["type"] as? String,
                    tracks = (source["tracks"] as? List<*>)?.mapNotNull { it as? Map<*, *> }?.map { track ->
                        CaptionTrack(
                            url = track["url"] as? String,
                            label = track["label"] as? String,
                            lang = track["lang"] as? String
                        )
                    } ?: emptyList()
                )
            } ?: emptyList()
            // enabled stays null when it is absent, unlike isLive, which defaults to false.
            return PlaylistItem(
                entry = Entry(
                    isLive = entry["isLive"] as? Boolean ?: false,
                    captions = Captions(enabled = captions["enabled"] as? Boolean, sources = sources)
                )
            )
        }
    }
}
