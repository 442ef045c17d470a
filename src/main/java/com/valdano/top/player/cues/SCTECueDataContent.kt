/*
 * SCTE cue content that adds SCTE metadata to the common cue fields and converts to and from a
 * map.
 */
package com.valdano.top.player.cues

import com.valdano.top.player.metadata.scte.SCTEMetadata

class SCTECueDataContent(
    subType: String? = null,
    attributes: Map<String, Any>? = null,
    payload: Map<String, Any>? = null,
    val metadata: SCTEMetadata? = null
) : CueDataContent(subType, attributes, payload) {

    override fun toMap() = mapOf(
        "subType" to subType,
        "attributes" to attributes,
        "payload" to payload,
        "metadata" to metadata?.toMap()
    )

    companion object {
        // Unlike the ID3 variant, this reads payload. Metadata stays null when the map has no
        // metadata map. A missing subType or attributes still becomes an empty value.
        fun fromMap(data: Map<*, *>) = SCTECueDataContent(
            subType = data["subType"] as? String ?: "",
            attributes = data["attributes"] as? Map<String, Any> ?: mapOf(),
            payload = data["payload"] as? Map<String, Any>,
            metadata = (data["metadata"] as? Map<*, *>)?.let { SCTEMetadata.fromMap(it) }
        )
    }
}
