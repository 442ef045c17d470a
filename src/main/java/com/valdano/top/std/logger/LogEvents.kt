package com.valdano.top.std.logger

import com.valdano.top.std.events.EventSignal

/**
 * Events of the log manager.
 */
class LogEvents {
    val configChanged = EventSignal.create<LogEventType, LogConfigChangedEventResult>(LogEventType.ConfigChanged)
}
