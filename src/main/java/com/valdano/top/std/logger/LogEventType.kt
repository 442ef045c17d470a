/*
 * Event types of the log manager's signals, here only ConfigChanged.
 */
package com.valdano.top.std.logger

enum class LogEventType {
    ConfigChanged,
}
