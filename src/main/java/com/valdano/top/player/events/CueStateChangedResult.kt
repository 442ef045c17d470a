package com.valdano.top.player.events

import com.valdano.top.player.cues.CueState
import com.valdano.top.std.events.BaseEventResult

/**
 * Event result for cue state changed events.
 * Contains the cue id and the previous and current states.
 */
data class CueStateChangedResult(
  val id: String,
  val previousState: CueState?,
  val currentState: CueState
) : BaseEventResult<PlayerEventType>() {
  companion object {
    /**
     * Creates a CueStateChangedResult from a map.
     *
     * @param map The map containing the cue state data.
     * @return The created CueStateChangedResult.
     */
    fun fromMap(map: Map<*, *>): CueStateChangedResult {
      // Bad input never throws. A missing id becomes empty, an unmatched previousState stays null,
      // and an unmatched currentState falls back to PENDING so it is never null.
      return CueStateChangedResult(
        id = map["id"] as? String ?: "",
        previousState = CueState.findByValue(map["previousState"] as? String ?: ""),
        currentState = CueState.findByValue(map["currentState"] as? String ?: "")
          ?: CueState.PENDING
      )
    }
  }
}
