package com.valdano.top.player.events

import com.valdano.top.player.common.MediaState
import com.valdano.top.std.events.BaseEventResult

/**
 * Event result for a state change: the state before and after. An unknown current state reads as
 * PENDING.
 */
data class MediaStateChangedResult(
    val previousState: MediaState?,
    val currentState: MediaState
) : BaseEventResult<PlayerEventType>() {
    companion object {
        fun fromMap(map: Map<*, *>): MediaStateChangedResult = MediaStateChangedResult(
            previousState = MediaState.findByValue(map["previousState"] as? String),
            currentState = MediaState.findByValue(map["currentState"] as? String) ?: MediaState.PENDING
        )
    }
}
