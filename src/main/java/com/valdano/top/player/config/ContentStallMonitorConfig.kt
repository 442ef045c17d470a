/*
 * Reads and writes the content stall monitor's enabled flag; fromMap returns null for a null map,
 * and toMap leaves the flag out when it is null.
 */
package com.valdano.top.player.config

@JsData
data class ContentStallMonitorConfig(
    val enabled: Boolean? = null,
) {
    companion object {
        fun fromMap(data: Map<*, *>?): ContentStallMonitorConfig? {

            data ?: return null

            return ContentStallMonitorConfig(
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
