/*
 * Holds the UI enabled flag; fromMap reads it only when it is a Boolean, and toMap leaves it out
 * when it is null.
 */
package com.valdano.top.player.config

@JsData
data class UIConfig(
    var enabled: Boolean? = null,
) {
    companion object {
        fun fromMap(data: Map<*, *>): UIConfig {
            return UIConfig(
                enabled = data["enabled"] as? Boolean
            )
        }
    }

    fun toMap(): Map<String, Any> {
        return buildMap {
            enabled?.let { put("enabled", it) }
        }
    }
}
