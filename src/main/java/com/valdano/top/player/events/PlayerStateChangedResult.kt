package com.valdano.top.player.events

import com.valdano.top.player.common.PlayerState
import com.valdano.top.std.events.BaseEventResult

/**
 * Event result for a state change: the state before and after. An unknown current state reads as
 * PENDING.
 */
data class PlayerStateChangedResult(
    val previousState: PlayerState?,
    val currentState: PlayerState
) : BaseEventResult<PlayerEventType>() {
    companion object {
        fun fromMap(map: Map<*, *>): PlayerStateChangedResult = PlayerStateChangedResult(
            previousState = PlayerState.findByValue(map["previousState"] as? String),
            currentState = PlayerState.findByValue(map["currentState"] as? String) ?: PlayerState.PENDING
        )
    }
}
