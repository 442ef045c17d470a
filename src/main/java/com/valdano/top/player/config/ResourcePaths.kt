package com.valdano.top.player.config

/**
 * Where the UI loads its page from.
 */
data class ResourcePaths(
    val ui: String? = null
)
