// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): how live sessions start.
package com.bitmovin.player.integration.yospace

enum class YospaceLiveInitialisationType {
    DIRECT,
}
