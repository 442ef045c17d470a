/*
 * Holds log settings, keyed in code by LogMessage.Level and in the map by lowercase level names,
 * and converts between the two forms.
 */
package com.valdano.top.player.config

import com.valdano.top.std.logger.LogMessage

data class DebugLogConfig(
    var enabled: Boolean?,
    var allowedLevels: Map<LogMessage.Level,Boolean>? = null,
    var categories: Map<String,Boolean>? = null
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromMap(data: Map<*, *>): DebugLogConfig {

            // Only levels set to true are kept. Names are capitalized before the case-sensitive
            // lookup, so "info" is looked up as "Info"; "warn", as toMap writes it, is "Warning".
            return DebugLogConfig(
                enabled = data["enabled"] as? Boolean ?: false,
                allowedLevels = (data["levels"] as? Map<*, *>)?.filter { it.value as Boolean }
                    ?.mapNotNull {
                        // A non-String key, or a name with no matching Level constant, throws here
                        // and is dropped rather than failing the whole read.
                        try {
                            LogMessage.Level.valueOf((it.key as String).let { key -> if (key == "warn") "Warning" else key.replaceFirstChar(Char::titlecase) }) to (it.value as Boolean)
                        } catch (_: Exception) {
                            null
                        }
                    }?.toMap(),
                categories = data["categories"] as? Map<String,Boolean>,
            )

        }
    }

    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        enabled?.let { map["enabled"] = it }
        // Writes each level's lowercased text, turning warning into warn, which is the spelling
        // fromMap maps back to Warning; entries written as false are skipped when read back.
        allowedLevels?.let { map["levels"] = it.mapKeys { (key, _) -> key.toString().lowercase().let { name -> if (name == "warning") "warn" else name } } }
        categories?.let { map["categories"] = it }
        return map
    }
}
