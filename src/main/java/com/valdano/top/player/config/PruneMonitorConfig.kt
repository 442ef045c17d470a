/*
 * Reads and writes the prune monitor's enabled flag; fromMap returns null for a null map, and
 * toMap omits a null flag.
 */
package com.valdano.top.player.config

@JsData
data class PruneMonitorConfig(
    val enabled: Boolean? = null,
) {
    companion object {
        fun fromMap(data: Map<*, *>?): PruneMonitorConfig? {

            data ?: return null

            return PruneMonitorConfig(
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
