package com.valdano.top.player.events

import com.valdano.top.player.lifecycle.PlayerLifecycleState
import com.valdano.top.std.events.BaseEventResult

/**
 * Event result for a state change: the state before and after. An unknown current state reads as
 * Continue.
 */
data class LifecycleStateChangedResult(
    val previousState: PlayerLifecycleState?,
    val currentState: PlayerLifecycleState
) : BaseEventResult<PlayerEventType>() {
    companion object {
        fun fromMap(map: Map<*, *>): LifecycleStateChangedResult = LifecycleStateChangedResult(
            previousState = PlayerLifecycleState.findByValue(map["previousState"] as? String),
            currentState = PlayerLifecycleState.findByValue(map["currentState"] as? String) ?: PlayerLifecycleState.Continue
        )
    }
}
