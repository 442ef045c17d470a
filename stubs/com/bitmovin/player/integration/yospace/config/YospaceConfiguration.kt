// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): SSAI session settings; only kept.
package com.bitmovin.player.integration.yospace.config

import com.bitmovin.player.integration.yospace.YospaceLiveInitialisationType

class YospaceConfiguration(
    val customUserAgent: String?,
    val defaultLinearTimeoutMs: Int,
    val defaultVodTimeoutMs: Int,
    val defaultLiveTimeoutMs: Int,
    val defaultLiveInitialisationType: YospaceLiveInitialisationType,
    val isLoggingEnabled: Boolean,
)
