package com.valdano.top.std.logger

import java.util.Date

/**
 * One log entry as the targets receive it.
 */
class LogMessage(
    message: String,
    val context: String,
    val contextDetail: String?,
    metadata: HashMap<String, Any>?,
    val level: Level,
    val timestamp: Date = Date(),
) {
    val text: String = message
    val payload: HashMap<String, Any>? = metadata

    enum class Level {
        Verbose,
        Debug,
        Info,
        Warning,
        Error;

        companion object {
            /** Info, Warning and Error on; Verbose and Debug off. */
            fun getDefault(): MutableMap<Level, Boolean> = mutableMapOf(
                Verbose to false,
                Debug to false,
                Info to true,
                Warning to true,
                Error to true,
            )

            /** Reads a level name as the scripts send it ("warn" is Warning); unknown names are Info. */
            fun from(value: String): Level = when (value.lowercase()) {
                "verbose" -> Verbose
                "debug" -> Debug
                "warn", "warning" -> Warning
                "error" -> Error
                else -> Info
            }
        }
    }
}
