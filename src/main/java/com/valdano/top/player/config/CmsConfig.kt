/*
 * Wraps the CMS settings map as given; toMap returns that same map, or an empty map when none is
 * set.
 */
package com.valdano.top.player.config

@JsData
data class CmsConfig(
    var data: Map<String, Any?>? = null,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromMap(data: Map<*, *>): CmsConfig {
            return CmsConfig(data = data as Map<String, Any?>)
        }
    }

    fun toMap(): Map<String, Any?> {
        return data ?: emptyMap()
    }
}
