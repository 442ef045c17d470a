package com.valdano.top.player.events

import com.valdano.top.player.cues.Cue
import com.valdano.top.std.events.BaseEventResult

/**
 * Event result for cue activated events.
 * Contains the activated cue.
 */
data class CueActivatedResult(override val cue: Cue) : BaseEventResult<PlayerEventType>(), CueDataEventResult {
    companion object {
        /**
         * Creates a CueActivatedResult from a map.
         * 
         * @param map The map containing the cue data.
         * @return The created CueActivatedResult.
         */
        @Suppress("UNCHECKED_CAST")
        fun fromMap(map: Map<*, *>): CueActivatedResult {
            // A missing or non-map cue value becomes an empty map instead of throwing. The cast is
            // unchecked, so it never verifies that the keys are Strings.
            val cueMap = map["cue"] as? Map<String, Any?> ?: emptyMap()
            
            return CueActivatedResult(
                cue = Cue.fromMap(cueMap)
            )
        }
    }
}
