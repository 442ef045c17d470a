package com.valdano.top.std.logger

import java.util.concurrent.ExecutorService

/**
 * A destination for log messages, found by id.
 */
interface LogTarget {
    val id: String
    val serialQueue: ExecutorService
    fun dispatch(message: LogMessage)
}
