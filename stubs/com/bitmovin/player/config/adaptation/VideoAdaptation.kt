// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): picks the video quality to download.
package com.bitmovin.player.config.adaptation

import com.bitmovin.player.config.adaptation.data.VideoAdaptationData

interface VideoAdaptation {
    fun onVideoAdaptation(event: VideoAdaptationData): String?
}
