/*
 * Builds a cue from a map; its data is parsed with the cue's type when that type is found, and
 * with the untyped CueData.fromMap otherwise.
 */
package com.valdano.top.player.cues

/**
 * A timed metadata cue kept in the player model.
 */
data class Cue(
    val id: String? = null,
    val type: CueType? = null,
    val state: CueState? = null,
    val data: CueData? = null
) {
    companion object {
        fun fromMap(data: Map<String, Any?>): Cue {
            val type = CueType.findByValue(data["type"] as? String)
            val cueData = data["data"] as? Map<*, *>
            return Cue(
                id = data["id"] as? String,
                type = type,
                state = (data["state"] as? String)?.let { CueState.findByValue(it) },
                data = cueData?.let { if (type != null) CueData.fromMap(it, type) else CueData.fromMap(it) }
            )
        }
    }
}
