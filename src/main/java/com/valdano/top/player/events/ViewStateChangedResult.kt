package com.valdano.top.player.events

import com.valdano.top.player.common.ViewState
import com.valdano.top.std.events.BaseEventResult

/**
 * Event result for a state change: the state before and after. An unknown current state reads as
 * PENDING.
 */
data class ViewStateChangedResult(
    val previousState: ViewState?,
    val currentState: ViewState
) : BaseEventResult<PlayerEventType>() {
    companion object {
        fun fromMap(map: Map<*, *>): ViewStateChangedResult = ViewStateChangedResult(
            previousState = ViewState.findByValue(map["previousState"] as? String),
            currentState = ViewState.findByValue(map["currentState"] as? String) ?: ViewState.PENDING
        )
    }
}
