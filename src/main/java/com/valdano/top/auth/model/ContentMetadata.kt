/*
 * Holds four optional descriptive strings for a piece of content and converts them to and from a
 * map whose keys match the property names.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

/**
 * The constructor defaults are empty strings, but deserialized passes null for any key that is
 * missing or not a String. So an empty map gives four nulls, not four empty strings.
 */
data class ContentMetadata @JvmOverloads constructor(
    val title: String? = "",
    val guid: String? = "",
    val rating: String? = "",
    val ratingScheme: String? = ""
) : BridgeSerializable {
    companion object: BridgeDeserializable<ContentMetadata> {
        override fun deserialized(map: Map<String, Any>?): ContentMetadata? {
            return map?.let {
                ContentMetadata(
                    title = it["title"] as? String,
                    guid = it["guid"] as? String,
                    rating = it["rating"] as? String,
                    ratingScheme = it["ratingScheme"] as? String
                )
            }
        }
    }

    /**
     * Null properties stay in the map as null values, so every key is always present.
     */
    override fun serialized(): Map<String, Any?> {
        return mapOf(
            "title" to title,
            "guid" to guid,
            "rating" to rating,
            "ratingScheme" to ratingScheme
        )
    }

    override fun toString(): String {
        return this.serialized().toString()
    }
}
