/*
 * Ad break placements; each value string equals its constant name.
 */
package com.valdano.top.player.common.ads

enum class AdBreakPosition(val value: String) {
    PREROLL("PREROLL"),
    MIDROLL("MIDROLL"),
    POSTROLL("POSTROLL"),
    UNKNOWN("UNKNOWN"),
}
