package com.valdano.top.player.errors

/**
 * Where a media error comes from.
 */
enum class MediaDomain(val value: String) {
    Content("content"),
    DRM("drm"),
    General("general")
}
