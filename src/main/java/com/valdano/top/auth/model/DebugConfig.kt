/*
 * Debug settings that convert to and from plain maps, handing the logging part to DebugLogConfig.
 */
package com.valdano.top.auth.model

data class DebugConfig(
    var enabled: Boolean? = null,
    var logging: DebugLogConfig? = null
) {
    fun toMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            // Null fields are omitted, not written as null.
            enabled?.let { put("enabled", it) }
            logging?.let { put("logging", it.toMap()) }
        }
    }

    companion object {
        fun fromMap(data: Map<*, *>): DebugConfig {
            // An absent or non-Boolean flag reads back as false.
            val enabled = (data["enabled"] as? Boolean) ?: false
            val loggingConfig = (data["logging"] as? Map<*, *>)?.let { DebugLogConfig.fromMap(it) }

            return DebugConfig(enabled, loggingConfig)
        }
    }
}
