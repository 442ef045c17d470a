package com.valdano.top.std.logger

// /// A configuration object stored or managed by `LogManager` to control enabled state,
// /// allowed levels, and source assignments.
//
class ManagerConfig (
        var enabled: Boolean = false,

        // managed loggers controlled by the manager
        var loggers: MutableList<Logger> = mutableListOf(),

        // all (keys, toggles) for fast lookup at Logger
        var categories: Map<String, Boolean> = mutableMapOf(),

        // allowed log levels at Manager
        var allowedLevels: Map<LogMessage.Level, Boolean> =
                mapOf(
                        LogMessage.Level.Info           to true,
                        LogMessage.Level.Warning        to true,
                        LogMessage.Level.Error          to true
                ),

        // generated filters keys
        var filters: List<String> = mutableListOf(),

        // map-by-id
        var sources: MutableMap<String, LogConfig> = mutableMapOf()
)
{


    companion object {
        /**
         * Each read builds a new ManagerConfig, so callers never share its lists or maps. Its
         * default allowedLevels has no Verbose or Debug entry, so LoggerImpl treats those levels
         * as disabled.
         */
        val defaultData: ManagerConfig
            get() =
                ManagerConfig(

                    sources = mutableMapOf("" to LogConfig.defaultGlobal)
                )
    }


}
