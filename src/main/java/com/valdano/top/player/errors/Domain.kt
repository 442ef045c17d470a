package com.valdano.top.player.errors

/**
 * Part of a PlayerError's code.
 */
enum class Domain(val domain: String) {
    Unknown("unknown");

    companion object {
        fun findByValue(value: String): Domain? = values().firstOrNull { it.domain == value }
    }
}
