/*
 * Holds debug switches and nested log settings, converted from and to a map, with DebugLogConfig
 * handling the nested logging part through its own fromMap and toMap.
 */
package com.valdano.top.player.config

import com.valdano.top.std.blockcodable.BlockCodable

data class DebugConfig(
    var enabled: Boolean? = null,
    var logging: DebugLogConfig? = null,
    var enableMocks: Boolean? = null
) : BlockCodable {
    companion object {
        fun fromMap(data: Map<*, *>): DebugConfig {
            // Missing or non-Boolean flags become false, so a config read here always has both
            // flags and toMap writes them; logging stays null unless its value is a map.
            return DebugConfig(
                enabled = data["enabled"] as? Boolean ?: false,
                logging = (data["logging"] as? Map<*, *>)?.let { DebugLogConfig.fromMap(it) },
                enableMocks = data["enableMocks"] as? Boolean ?: false
            )

        }
    }

    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        enabled?.let { map["enabled"] = it }
        enableMocks?.let { map["enableMocks"] = it }
        logging?.let { map["logging"] = it.toMap() }
        return map
    }
}
