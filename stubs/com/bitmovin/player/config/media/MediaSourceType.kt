// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): source types.
package com.bitmovin.player.config.media

enum class MediaSourceType {
    DASH,
    HLS,
    SMOOTH,
    PROGRESSIVE,
}
