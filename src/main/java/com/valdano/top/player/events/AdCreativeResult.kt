package com.valdano.top.player.events

import com.valdano.top.std.events.BaseEventResult

/**
 * Event result for ad creative events, carrying the payload as the player script sent it.
 */
open class AdCreativeResult(val data: Map<*, *>) : BaseEventResult<PlayerEventType>() {
    companion object {
        fun fromMap(map: Map<*, *>): AdCreativeResult = AdCreativeResult(map)
    }
}
