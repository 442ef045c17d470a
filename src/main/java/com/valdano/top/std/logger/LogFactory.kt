package com.valdano.top.std.logger

/**
 * A Factory object that provides easy access to a Logger instance with predefined options.
 *
 * The LogFactory class is responsible for creating Logger instances with a shared set of options.
 *
 * @param options The LoggerOptions object defining the behavior of the loggers created by this LogFactory.
 *
 * @see LoggerOptions
 * @see Logger
 *
 */
class LogFactory(val options: LoggerOptions) {
    /**
     * Building a factory registers its options with the shared manager, even if no logger is ever
     * requested.
     */
    init {
        LogManagerImpl.getShared().registerSource(options)
    }

    fun getLogger(
            context: String
    ): Logger {
        // Loggers come from the shared manager and always use this factory's options.
        return LogManagerImpl.getShared().getLogger(context, this.options)
    }
}
