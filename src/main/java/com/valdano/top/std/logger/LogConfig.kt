/*
 * Logging settings for one source or for the global scope. defaultGlobal is a single shared,
 * mutable instance that starts disabled, with levels taken from LogMessage.Level.getDefault().
 */
package com.valdano.top.std.logger

data class LogConfig(
    var context: List<String>? = null,
    var categories: MutableMap<String, Boolean> = mutableMapOf(),
    var allowedLevels: MutableMap<LogMessage.Level, Boolean> = mutableMapOf(),
    var enabled: Boolean,
) {
    companion object {
        val defaultGlobal: LogConfig = LogConfig(
            allowedLevels = LogMessage.Level.getDefault(),
            enabled = false
        )
    }
}
