/*
 * Holds DRM settings: an enabled flag set after construction and optional Widevine license
 * settings kept as their own nested map. fromMap builds the Widevine part only when its entry is a
 * map, and toMap writes only the parts that are set.
 */
package com.valdano.top.player.config

@JsData
data class DrmConfig internal constructor(
    val widevine: WidevineConfig? = null,
) {
    @JsName("enabled")
    var enabled: Boolean? = null

    /**
     * Stores the inverse of disabled, so DrmConfig(disabled = false) sets enabled to true and
     * leaves widevine null.
     */
    constructor(disabled: Boolean) : this() {
        enabled = !disabled
    }

    /**
     * Where Widevine licenses come from and the headers sent with each request.
     */
    data class WidevineConfig(
        val licenseServer: String? = null,
        val headers: Map<String, String>? = null,
    ) {
        fun toMap(): Map<String, Any> {
            return buildMap {
                licenseServer?.let { put("licenseServer", it) }
                headers?.let { put("headers", it) }
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromMap(data: Map<*, *>): DrmConfig {
            // A missing or non-map "widevine" entry leaves widevine null; inside it, a
            // licenseServer that is not a String becomes null.
            val widevine = (data["widevine"] as? Map<*, *>)?.let {
                WidevineConfig(
                    licenseServer = it["licenseServer"] as? String,
                    headers = it["headers"] as? Map<String, String>
                )
            }
            return DrmConfig(widevine = widevine).also {
                it.enabled = data["enabled"] as? Boolean
            }
        }
    }

    fun toMap(): Map<String, Any> {
        return buildMap {
            enabled?.let { put("enabled", it) }
            widevine?.let { put("widevine", it.toMap()) }
        }
    }
}
