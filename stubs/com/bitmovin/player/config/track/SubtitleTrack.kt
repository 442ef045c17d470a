// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a subtitle track.
package com.bitmovin.player.config.track

class SubtitleTrack(
    val url: String? = null,
    val label: String? = null,
    val id: String? = null,
    val isForced: Boolean = false,
    srclang: String? = null,
    val mimeType: String? = null,
) {
    val language: String? = srclang
}
