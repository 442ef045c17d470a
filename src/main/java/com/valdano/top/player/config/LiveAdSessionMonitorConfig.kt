/*
 * Reads and writes the live ad session monitor's enabled flag; fromMap returns null for a null
 * map, and toMap omits a null flag.
 */
package com.valdano.top.player.config

@JsData
data class LiveAdSessionMonitorConfig(
    val enabled: Boolean? = null,
) {
    companion object {
        fun fromMap(data: Map<*, *>?): LiveAdSessionMonitorConfig? {

            data ?: return null

            return LiveAdSessionMonitorConfig(
                enabled = data["enabled"] as? Boolean,
            )
        }
    }

    fun toMap(): Map<String, Any> {
        return buildMap {
            enabled?.let {
                put("enabled", it)
            }
        }
    }
}
