package com.valdano.top.player.events

import com.valdano.top.std.events.BaseEventResult

/**
 * Event result carrying the event's payload as the player script sent it.
 */
data class AdResult(val data: Map<*, *>) : BaseEventResult<PlayerEventType>() {
    companion object {
        fun fromMap(map: Map<*, *>): AdResult = AdResult(map)
    }
}
