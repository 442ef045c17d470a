/*
 * Converts the ad-start detection monitor settings between an untyped map and typed fields,
 * keeping only present, correctly typed values in both directions.
 */
package com.valdano.top.player.config

@JsData
data class AdStartDetectionMonitorConfig(
    val enabled: Boolean? = null,
    val timeout: Double? = null,
) {
    companion object {
        fun fromMap(data: Map<*, *>?): AdStartDetectionMonitorConfig? {

            data ?: return null

            return AdStartDetectionMonitorConfig(
                enabled = data["enabled"] as? Boolean,
                timeout = data["timeout"] as? Double,
            )
        }
    }

    fun toMap(): Map<String, Any> {
        return buildMap {
            enabled?.let {
                put("enabled", it)
            }
            timeout?.let {
                put("timeout", it)
            }
        }
    }
}
