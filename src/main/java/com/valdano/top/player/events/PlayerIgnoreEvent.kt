package com.valdano.top.player.events

import com.valdano.top.std.events.BaseEventResult

/**
 * Stands for events the player reads but does not pass on.
 */
object PlayerIgnoreEvent : BaseEventResult<PlayerEventType>()
