package com.valdano.top.player.events

import com.valdano.top.player.cues.Cue
import com.valdano.top.std.events.BaseEventResult

/**
 * Event result for cue processed events.
 * Contains the processed cue.
 */
data class CueProcessedResult(override val cue: Cue) : BaseEventResult<PlayerEventType>(),
  CueDataEventResult {
  companion object {
    /**
     * Creates a CueProcessedResult from a map.
     *
     * @param map The map containing the cue data.
     * @return The created CueProcessedResult.
     */
    @Suppress("UNCHECKED_CAST")
    fun fromMap(map: Map<*, *>): CueProcessedResult {
      // This uses the same fallback as CueActivatedResult: absent or non-map cue data becomes an
      // empty map, and its key types are never checked.
      val cueMap = map["cue"] as? Map<String, Any?> ?: emptyMap()

      return CueProcessedResult(
        cue = Cue.fromMap(cueMap)
      )
    }
  }
}
