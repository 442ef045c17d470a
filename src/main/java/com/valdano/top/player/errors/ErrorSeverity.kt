/*
 * Finds an ErrorSeverity by its level string; findByValue returns null when no constant matches.
 */
package com.valdano.top.player.errors

/**
 * How bad a PlayerError is.
 */
enum class ErrorSeverity(val level: String) {
    Warning("warning"),
    Fatal("fatal");

    companion object {
        fun findByValue(value: String): ErrorSeverity? = values().firstOrNull { it.level == value }
    }
}
