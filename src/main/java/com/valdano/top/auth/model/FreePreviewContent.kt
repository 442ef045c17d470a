package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

/**
 * Gives details about the specific content that can be free viewed.
 * @property contentType Indicates what the [contentId] property contains.  See [ContentType].
 * @property contentId The id value for the content.  Usage depends on [contentType].
 */
data class FreePreviewContent(val contentType: ContentType, val contentId: String) : BridgeSerializable {

    override fun serialized(): Map<String, Any?> =
        mapOf(CONTENT_TYPE to contentType.value, CONTENT_ID to contentId)

    companion object : BridgeDeserializable<FreePreviewContent> {
        private const val CONTENT_TYPE = "contentType"
        private const val CONTENT_ID = "contentId"
        override fun deserialized(map: Map<String, Any>?): FreePreviewContent? {
            if (!map.isNullOrEmpty()) {
                // If ContentType.getValue returns null, the type falls back to STREAM_URL rather
                // than rejecting the map.
                val type = ContentType.getValue(map[CONTENT_TYPE] as? String) ?: ContentType.STREAM_URL
                val id = map[CONTENT_ID] as? String
                // Only a missing or non-string contentId rejects the map.
                return if (id != null) FreePreviewContent(type, id) else null
            } else {
                return null
            }
        }
    }
}
