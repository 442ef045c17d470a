/*
 * ID3 cue content that adds ID3 metadata to the common cue fields and converts to and from a map.
 */
package com.valdano.top.player.cues

class ID3CueDataContent(
    subType: String? = null,
    attributes: Map<String, Any>? = null,
    payload: Map<String, Any>? = null,
    val metadata: ID3CueMetadata? = null
) : CueDataContent(subType, attributes, payload) {

    override fun toMap() = mapOf(
        "subType" to subType,
        "attributes" to attributes,
        "payload" to payload,
        "metadata" to metadata?.toMap()
    )

    companion object {
        // A missing or wrongly typed subType or attributes becomes an empty value. Metadata is
        // always built, from an empty map if needed. Payload is not read, so it stays null.
        fun fromMap(data: Map<*, *>) = ID3CueDataContent(
            subType = data["subType"] as? String ?: "",
            attributes = data["attributes"] as? Map<String, Any> ?: mapOf(),
            metadata = ID3CueMetadata.fromMap(data["metadata"] as? Map<*, *> ?: mapOf<Any, Any>())
        )
    }
}
