package com.valdano.top.player.helpers.fullscreen

/**
 * Screen orientation asked for while fullscreen.
 */
enum class Orientation {
    PREFER_LANDSCAPE,
}
