package com.valdano.top.std.logger

/**
 * Entry point of the logging SDK: loggers, the global switch and per-source config, all kept by
 * the shared LogManagerImpl.
 */
object TOPLog {
    val events: LogEvents
        get() = LogManagerImpl.getShared().getEvents()

    var enabled: Boolean
        get() = LogManagerImpl.getShared().currentConfig.enabled
        set(value) {
            LogManagerImpl.getShared().setEnabled(value)
        }

    fun getLogger(context: String): Logger = LogManagerImpl.getShared().getLogger(context)

    fun getConfig(source: String): LogConfig? = LogManagerImpl.getShared().config(source)

    fun updateConfig(
        source: String = "",
        enabled: Boolean? = null,
        allowedLevels: Map<LogMessage.Level, Boolean>? = null,
        categories: Map<String, Boolean>? = null,
    ) {
        LogManagerImpl.getShared().updateConfig(
            source,
            enabled,
            allowedLevels?.toMutableMap(),
            categories?.toMutableMap(),
        )
    }
}
