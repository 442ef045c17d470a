package com.valdano.top.player.utils

/**
 * A library the player is built with, and its version.
 */
data class PlayerDependencyVersion(
    val name: String,
    val version: String
)
