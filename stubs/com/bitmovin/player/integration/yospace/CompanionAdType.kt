// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): companion ad resource kinds.
package com.bitmovin.player.integration.yospace

enum class CompanionAdType {
    STATIC,
    HTML,
}
