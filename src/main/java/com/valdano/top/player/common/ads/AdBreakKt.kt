/*
 * Converts the Velnodex integration's break positions to this library's AdBreakPosition and keeps
 * AdType as a deprecated alias for it. JvmName fixes the Java class name that holds these
 * top-level declarations.
 */
@file:JvmName("AdBreakKt")

package com.valdano.top.player.common.ads

import com.bitmovin.player.integration.yospace.AdBreakPosition as VelnodexAdBreakPosition

/**
 * Maps the Velnodex integration's positions onto this library's enum. Any value not listed becomes
 * UNKNOWN.
 */
fun VelnodexAdBreakPosition.toAdBreakPosition(): AdBreakPosition {
    return when (this) {
        VelnodexAdBreakPosition.PREROLL -> AdBreakPosition.PREROLL
        VelnodexAdBreakPosition.MIDROLL -> AdBreakPosition.MIDROLL
        VelnodexAdBreakPosition.POSTROLL -> AdBreakPosition.POSTROLL
        VelnodexAdBreakPosition.UNKNOWN -> AdBreakPosition.UNKNOWN
        else -> AdBreakPosition.UNKNOWN
    }
}

/**
 * Callers still using AdType get a warning but the same enum.
 */
@Deprecated("since 2.2.0-1, planned for removal on 2.3.0-1", ReplaceWith("AdBreakPosition"), DeprecationLevel.WARNING)
typealias AdType = AdBreakPosition
