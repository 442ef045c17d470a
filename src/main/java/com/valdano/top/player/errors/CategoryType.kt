/*
 * Finds a CategoryType by its type string; findByValue returns null when no constant matches.
 */
package com.valdano.top.player.errors

/**
 * Part of a PlayerError's code.
 */
enum class CategoryType(val type: String) {
    Unknown("unknown");

    companion object {
        fun findByValue(value: String): CategoryType? = values().firstOrNull { it.type == value }
    }
}
