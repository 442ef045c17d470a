/*
 * Holds an ID3 cue's id and message and converts them to and from a map. fromMap turns a missing
 * or non-string field into an empty string.
 */
package com.valdano.top.player.cues

data class ID3CueMetadata(var id: String? = null, var message: String? = null) {
    fun toMap() = mapOf("id" to id, "message" to message)

    companion object {
        fun fromMap(data: Map<*, *>): ID3CueMetadata {
            return ID3CueMetadata(
                id = data["id"] as? String ?: "",
                message = data["message"] as? String ?: "",
            )
        }
    }
}
