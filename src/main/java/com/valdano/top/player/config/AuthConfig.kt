/*
 * Holds auth settings as the raw map they came from, plus an enabled flag set after construction;
 * toMap rebuilds that map with the flag on top.
 */
package com.valdano.top.player.config

@JsData
data class AuthConfig internal constructor(
    var data: Map<String, Any?>? = null,
) {
    @JsName("enabled")
    var enabled: Boolean? = null

    constructor(disabled: Boolean) : this() {
        enabled = !disabled
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromMap(data: Map<*, *>): AuthConfig {
            return AuthConfig(data = data as Map<String, Any?>).also {
                it.enabled = data["enabled"] as? Boolean
            }
        }
    }

    fun toMap(): Map<String, Any?> {
        return buildMap {
            data?.let { putAll(it) }
            // The flag is put after the raw map, so a non-null enabled replaces any "enabled"
            // entry the map held, and a null flag leaves the map's own entry.
            enabled?.let { put("enabled", it) }
        }
    }
}
