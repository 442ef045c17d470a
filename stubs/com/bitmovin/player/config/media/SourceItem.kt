// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): one playable item: its source, subtitles and DRM.
package com.bitmovin.player.config.media

import com.bitmovin.player.config.drm.WidevineConfiguration
import com.bitmovin.player.config.track.SubtitleTrack
import com.bitmovin.player.config.vr.VRConfiguration

class SourceItem(val source: MediaSource) {
    val type: MediaSourceType get() = source.type
    val subtitleTracks: MutableList<SubtitleTrack> = mutableListOf()
    val drmConfigurations: MutableList<WidevineConfiguration> = mutableListOf()
    var posterSource: PosterSource? = null
    var isPosterPersistent: Boolean = false
    var vrConfiguration: VRConfiguration? = null

    fun addSubtitleTrack(track: SubtitleTrack) {
        subtitleTracks.add(track)
    }

    fun addDRMConfiguration(configuration: WidevineConfiguration) {
        drmConfigurations.add(configuration)
    }
}
