/*
 * Finds a CategoryCode by its code string; findByValue returns null when no constant matches.
 */
package com.valdano.top.player.errors

/**
 * Part of a PlayerError's code.
 */
enum class CategoryCode(val code: String) {
    Unspecified("000");

    companion object {
        fun findByValue(value: String): CategoryCode? = values().firstOrNull { it.code == value }
    }
}
