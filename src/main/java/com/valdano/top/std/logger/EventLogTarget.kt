package com.valdano.top.std.logger

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The target that owns the manager's events. Messages themselves are not turned into events.
 */
class EventLogTarget : LogTarget {
    override val id: String = "event"

    override val serialQueue: ExecutorService = Executors.newSingleThreadExecutor { r -> Thread(r, "com.wm.logger.target.${this.id}") }

    private val logEvents = LogEvents()

    fun getLogEvents(): LogEvents = logEvents

    override fun dispatch(message: LogMessage) {
    }
}
