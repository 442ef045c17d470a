/*
 * Holds a cue's sub-type, attributes and payload, and converts them to and from a map. toMap is
 * open so subclasses can replace it.
 */
package com.valdano.top.player.cues

open class CueDataContent(
    val subType: String? = null,
    val attributes: Map<String, Any>? = null,
    val payload: Map<String, Any>? = null
) {
    open fun toMap() = mapOf(
        "subType" to subType,
        "attributes" to attributes,
        "payload" to payload
    )

    companion object {
        // Missing or wrongly typed entries become an empty string or an empty map, so no parsed
        // field is null.
        fun fromMap(data: Map<*, *>): CueDataContent = CueDataContent(
            subType = data["subType"] as? String ?: "",
            attributes = data["attributes"] as? Map<String, Any> ?: emptyMap(),
            payload = data["payload"] as? Map<String, Any> ?: emptyMap()
        )
    }
}
