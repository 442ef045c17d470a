// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): SSAI settings of one source.
package com.bitmovin.player.integration.yospace.config

import com.bitmovin.player.integration.yospace.YospaceAssetType

class YospaceSourceConfiguration(
    val assetType: YospaceAssetType,
    val timedMetadataEnabled: Boolean,
)
