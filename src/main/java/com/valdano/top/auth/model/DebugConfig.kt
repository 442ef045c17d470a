package com.valdano.top.auth.model

data class DebugConfig(
    var enabled: Boolean? = null,
    var logging: DebugLogConfig? = null
) {
    fun toMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            enabled?.let { put("enabled", it) }
            logging?.let { put("logging", it.toMap()) }
        }
    }

    companion object {
        fun fromMap(data: Map<*, *>): DebugConfig {
            // A missing or non-Boolean flag becomes false, not null.
            val enabled = (data["enabled"] as? Boolean) ?: false
            // Logging fields are read from the top level of this same map.
            val loggingConfig = DebugLogConfig.fromMap(data)

            return DebugConfig(enabled, loggingConfig)
        }
    }
}
