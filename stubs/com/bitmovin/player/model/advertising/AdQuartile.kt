// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): ad progress quartiles.
package com.bitmovin.player.model.advertising

enum class AdQuartile {
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
}
