/*
 * Device kinds, each paired with its lowercase string value.
 */
package com.valdano.top.player.helpers

enum class DeviceType(val value: String) {
    PHONE("phone"),
    TABLET("tablet"),
    TV("tv"),
    UNKNOWN("unknown")
}
