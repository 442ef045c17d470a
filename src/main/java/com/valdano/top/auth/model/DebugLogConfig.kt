/*
 * Logging switches for debugging, held per level and per category, and converted to and from a
 * plain map whose level keys are lowercase strings. toMap and fromMap use the same spellings, so
 * the "warn" key maps back to the Warning level.
 */
package com.valdano.top.auth.model

import com.valdano.top.std.logger.LogMessage
import java.util.Locale

data class DebugLogConfig(
    var enabled: Boolean?,
    var allowedLevels: Map<LogMessage.Level, Boolean>? = null,
    var categories: Map<String, Boolean>? = null
) {
    fun toMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            enabled?.let { put("enabled", it) }
            allowedLevels?.let { levels ->
                put("levels", mutableMapOf<String, Boolean>().apply {
                    // Each level name is lowercased with the root locale so the keys do not vary
                    // with the device language; "warning" is written as "warn".
                    levels.forEach { (level, enabled) ->
                        var value = level.toString().lowercase(locale = Locale.ROOT)
                        if (value == "warning") value = "warn"
                        put(value, enabled)
                    }
                })
            }
            categories?.let { put("categories", it) }
        }
    }

    companion object {
        fun fromMap(data: Map<*, *>): DebugLogConfig {
            // A missing or non-Boolean enabled defaults to false.
            val isEnabled = (data["enabled"] as? Boolean) ?: false
            var logLevels: Map<LogMessage.Level, Boolean>? = null
            data["levels"].let { levels ->
                if (levels is Map<*, *>) {
                    logLevels = mutableMapOf<LogMessage.Level, Boolean>().apply {
                        levels.forEach {
                            // Only entries set to true are kept, so a level stored as false is
                            // absent after reading.
                            if (it.value as Boolean) {
                                try {
                                    // The key's first letter is uppercased to match the constant
                                    // name, e.g. "debug" becomes "Debug"; "warn", as toMap writes
                                    // it, is "Warning". Names with no matching level are skipped.
                                    val logLevel = LogMessage.Level.valueOf((it.key as String).let { key -> if (key == "warn") "Warning" else key.capitalize() })
                                    put(logLevel, it.value as Boolean)
                                } catch (e: Exception) {}
                            }
                        }
                    }
                }
            }
            // Category flags are taken as given, without checking their types.
            val categories = data["categories"] as? Map<String, Boolean>

            return DebugLogConfig(isEnabled, logLevels, categories)
        }
    }
}
