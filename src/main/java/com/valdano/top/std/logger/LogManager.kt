package com.valdano.top.std.logger

/**
 * Implemented by LogManagerImpl. LogFactory registers sources with its shared instance and gets
 * loggers from it.
 */
interface LogManager {
    /**
     * Sets the configuration for the Logger Manager.
     *
     * @param enabled A boolean indicating whether logging is enabled. Default is null.
     * @param sources A map of source-specific log configurations. Default is null.
     * @param targets A list of log targets to be used. Default is null.
     */
    fun set(
        enabled: Boolean? = null,
        sources: Map<String, LogConfig>? = null,
        targets: List<LogTarget>? = null
    )

    /**
     * Registers a filter for the LogManager.
     *
     * @param filter The filter to register.
     * @param value The value registered for the filter.
     */
    fun registerFilter(filter: String, value: String)

    /**
     * Registers a log source with the given options.
     *
     * @param options The LoggerOptions object containing the configuration for the source.
     */
    fun registerSource(options: LoggerOptions)

    /**
     * Sets the enabled status of the logger manager.
     *
     * @param enabled A boolean indicating whether the logger manager should be enabled or disabled.
     */
    fun setEnabled(enabled: Boolean)

    /**
     * Retrieves a Logger instance with the specified context and options.
     *
     * @param context The context for the log messages.
     * @param options LoggerOptions that specify the default behavior of the Logger. Default is null.
     * @return A Logger instance with the specified context and options.
     */
    fun getLogger(context: String, options: LoggerOptions? = null): Logger

    /**
     * Returns a list of log targets.
     *
     * @return A list of LogTarget objects.
     */
    fun getTargets(): List<LogTarget>

    /**
     * Updates the config for a specific source in the LogManager.
     *
     * @param source The source for which the configuration is being updated. Default is an empty string.
     * @param enabled Whether logging is enabled for the source. Default is null.
     * @param allowedLevels Map of allowed log levels for the source. Default is null.
     * @param categories Map of categories to enable or disable for the source. Default is null.
     */
    fun updateConfig(
        source: String = "",
        enabled: Boolean? = null,
        allowedLevels: MutableMap<LogMessage.Level, Boolean>? = null,
        categories: MutableMap<String, Boolean>? = null
    )
}
