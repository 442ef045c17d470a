package com.valdano.top.player.events

import com.valdano.top.std.events.BaseEventResult

/**
 * Any player event, untyped, as received.
 */
data class PlayerRawEventResult(val data: Map<String, Any?>) : BaseEventResult<PlayerRawEventType>()
