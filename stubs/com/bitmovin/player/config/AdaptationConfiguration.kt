// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): adaptive bitrate configuration.
package com.bitmovin.player.config

import com.bitmovin.player.config.adaptation.VideoAdaptation

class AdaptationConfiguration {
    var startupBitrate: Int = 0
    var videoAdaptation: VideoAdaptation? = null
}
