package com.valdano.top.player.events

import com.valdano.top.player.common.ContentState
import com.valdano.top.std.events.BaseEventResult

/**
 * Event result for a state change: the state before and after. An unknown current state reads as
 * PENDING.
 */
data class ContentStateChangedResult(
    val previousState: ContentState?,
    val currentState: ContentState
) : BaseEventResult<PlayerEventType>() {
    companion object {
        fun fromMap(map: Map<*, *>): ContentStateChangedResult = ContentStateChangedResult(
            previousState = ContentState.findByValue(map["previousState"] as? String),
            currentState = ContentState.findByValue(map["currentState"] as? String) ?: ContentState.PENDING
        )
    }
}
