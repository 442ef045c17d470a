package com.valdano.top.player.helpers.fullscreen

/**
 * Whether the device may rotate while fullscreen.
 */
enum class Rotation {
    LOCK,
}
