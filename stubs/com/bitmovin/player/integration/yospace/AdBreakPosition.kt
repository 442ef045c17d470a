// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): where an ad break sits.
package com.bitmovin.player.integration.yospace

enum class AdBreakPosition {
    PREROLL,
    MIDROLL,
    POSTROLL,
    UNKNOWN,
}
