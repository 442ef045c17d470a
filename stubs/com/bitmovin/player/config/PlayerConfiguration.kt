// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): player configuration.
package com.bitmovin.player.config

import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.config.network.NetworkConfiguration

open class PlayerConfiguration {
    var sourceItem: SourceItem? = null
    var styleConfiguration: StyleConfiguration? = StyleConfiguration()
    var adaptationConfiguration: AdaptationConfiguration? = AdaptationConfiguration()
    val playbackConfiguration: PlaybackConfiguration = PlaybackConfiguration()
    val tweaksConfiguration: TweaksConfiguration = TweaksConfiguration()
    val networkConfiguration: NetworkConfiguration = NetworkConfiguration()
}
