package com.valdano.top.std.logger

/**
 * Receives the messages a logger lets through.
 */
interface LogMessageListener {
    fun loggerPushed(message: LogMessage)
}
