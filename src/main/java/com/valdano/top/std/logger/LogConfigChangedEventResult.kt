/*
 * Event result carrying a ManagerConfig together with its log event type.
 */
package com.valdano.top.std.logger

import com.valdano.top.std.events.BaseEventResult

data class LogConfigChangedEventResult(
    override val eventType: LogEventType,
    val data: ManagerConfig
) : BaseEventResult<LogEventType>()
