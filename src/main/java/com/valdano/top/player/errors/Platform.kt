/*
 * Finds a Platform by its platform string; findByValue returns null when no constant matches.
 */
package com.valdano.top.player.errors

/**
 * Part of a PlayerError's code.
 */
enum class Platform(val platform: String) {
    Unknown("unknown");

    companion object {
        fun findByValue(value: String): Platform? = values().firstOrNull { it.platform == value }
    }
}
