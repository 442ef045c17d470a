/*
 * Pairs a required channel with optional content metadata and converts both to and from a
 * string-keyed map, handing the nested "metadata" entry to ContentMetadata.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

data class Content @JvmOverloads constructor(
    val channel: String,
    val metadata: ContentMetadata? = null
) : BridgeSerializable {
    companion object: BridgeDeserializable<Content> {
        override fun deserialized(map: Map<String, Any>?): Content? {
            return map?.let {
                // A missing or non-String channel makes deserialized return null, while a missing
                // metadata entry only leaves metadata null.
                Content(
                    channel = it["channel"] as? String ?: return null,
                    metadata = ContentMetadata.deserialized(it["metadata"] as? Map<String, String>)
                )
            }
        }
    }

    override fun serialized(): Map<String, Any?> {
        return mapOf(
            "channel" to channel,
            "metadata" to metadata?.serialized()
        )
    }

    override fun toString(): String {
        return this.serialized().toString()
    }
}
