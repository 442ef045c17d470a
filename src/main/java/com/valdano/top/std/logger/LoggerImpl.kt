package com.valdano.top.std.logger

// A concrete implementation of `Logger`, handles filtering, and message creation.
// This class manages enabled state, categories, allowed log levels,
// and sends log messages to a listener.
//
class LoggerImpl (
    context: String,
    contextDetail: String,
    enabled: Boolean,
    categories: Map<String, Boolean>,
    allowedLevels: Map<LogMessage.Level,Boolean>,
    source: Pair<String, Boolean>,
    private val listener: LogMessageListener,
    filters: List<String>
) : Logger
{
    // -------------------------------------------------------------------------
    // region Public State
    // -------------------------------------------------------------------------

    /** A broad context, typically the file name or class name. */
    override var context: String = context

    /** A more specific detail about the log's context, like a method name. */
    override var contextDetail: String = contextDetail

    /** Whether logger if enabled. */
    override var enabled: Boolean = true

    /** The current filter criteria hierarchy. */
    override var filters: List<String> = filters

    /** A user typed filter criteria hierarchy. */
    override var categories: Map<String, Boolean> =
        categories

        // reapply filters whenever the value changes
        set(value) {
            field = value
            applyFiltersAndToggle()
        }

    /** A flag to temporarily enable/disable applying source filters logic */
    override var canBeEnabled: Boolean = false

        // reapply filters whenever the value changes
        set(value) {
            field = value
            applyFiltersAndToggle()
        }

    /** General on/off toggle & (on/off, level) source assigned. */
    override var source: Pair<String, Boolean>
        // reapply filters whenever the value changes
       = source
        set(value) {
            field = value
            applyFiltersAndToggle()
        }

    /** Which log levels are allowed (verbose, debug, info, etc.). */
    override var allowedLevels =
        allowedLevels

    // stays false until init is done, so the setters above don't apply filters early
    private var canApplyFilters : Boolean = false

    // endregion



    // -------------------------------------------------------------------------
    // region Initialization
    // -------------------------------------------------------------------------



    init
    {
        // This value never survives construction, because the applyFiltersAndToggle call below
        // always overwrites it.
        this.enabled = true
        this.context = context
        this.contextDetail = contextDetail
        // The constructor's enabled argument sets canBeEnabled, not enabled. The setters called
        // here return early because canApplyFilters is still false.
        this.canBeEnabled = enabled
        this.categories = categories
        this.allowedLevels = allowedLevels
        this.source = source
        this.filters = filters
        // This must come after every assignment above, so the one filter pass below sees all
        // fields set.
        this.canApplyFilters = true
        this.applyFiltersAndToggle()
    }


    // endregion


    // -------------------------------------------------------------------------
    // region Public Logging Methods
    // -------------------------------------------------------------------------


    /**
     * Logs a message at the verbose level, applying any filters before delivering.

     * @param message The message text.
     * @param payload Optional metadata to attach.
     */
    override fun verbose(message: String, payload: HashMap<String, Any>?)
    {
        sendMessageWithType(message, LogMessage.Level.Verbose, payload)
    }


    /**
     * Logs a message at the debug level, applying any filters before delivering.

     * @param message The message text.
     * @param payload Optional metadata to attach.
     */
    override fun debug(message: String, payload: HashMap<String, Any>?)
    {
        sendMessageWithType(message, LogMessage.Level.Debug, payload)
    }


    /**
     * Logs a message at the info level, applying any filters before delivering.

     * @param message The message text.
     * @param payload Optional metadata to attach.
     */
    override fun info(message: String, payload: HashMap<String, Any>?)
    {
        sendMessageWithType(message, LogMessage.Level.Info, payload)
    }


    /**
     * Logs a message at the warning level, applying any filters before delivering.

     * @param message The message text.
     * @param payload Optional metadata to attach.
     */
    override fun warning(message: String, payload: HashMap<String, Any>?)
    {
        sendMessageWithType(message, LogMessage.Level.Warning, payload)
    }


    /**
     * Logs a message at the error level, applying any filters before delivering.

     * @param message The message text.
     * @param payload Optional metadata to attach.
     */
    override fun error(message: String, payload: HashMap<String, Any>?)
    {
        sendMessageWithType(message, LogMessage.Level.Error, payload)
    }


    // endregion

    // -------------------------------------------------------------------------
    // region Configuration Updates
    // -------------------------------------------------------------------------

    /**
     * Updates filters/enabled/level states after changes from LogManager.

     * @param allowedLevels Allowed levels to check.
     * @param categories Filter to check.
     * @param source source to check.
     */
    override fun updateConfig(
        allowedLevels: Map<LogMessage.Level, Boolean>?,
        categories: Map<String, Boolean>?,
        source: Pair<String, Boolean>?
    )
    {
        if ( allowedLevels != null) {
            // allowedLevels has no custom setter, so changing it does not reapply filters. Levels
            // are checked again each time a message is sent.
            this.allowedLevels = allowedLevels
        }
        if ( source != null) {
            // Both source and categories reapply filters in their setters, so updating both
            // evaluates the filters twice. The second pass sees both new values.
            this.source = source
        }
        if ( categories != null) {
            this.categories = categories
        }
    }

    // endregion

    // -------------------------------------------------------------------------
    // region Filtering & Child Loggers
    // -------------------------------------------------------------------------

    /**
     * Creates a new child logger that appends a filter.

     * @param criteria The new filter criteria.
     */
    override fun filter(criteria: String): Logger
    {
        // Each stored filter already holds its full dotted path, so only the last one is needed to
        // extend the chain.
        val lastFilter = this.filters.lastOrNull()

        var fullCriteria = criteria
        if ( lastFilter != null ) {
            // For example, filters ["player"] with criteria "ads" gives "player.ads".
            fullCriteria = "$lastFilter.$criteria"
        }

        LogManagerImpl.getShared().registerFilter (fullCriteria, this.source.first);

        // The list is copied, so this logger's own filters stay unchanged.
        val newFilters: MutableList<String> = filters.toMutableList()
        newFilters.add (fullCriteria)

        // Only filters is overridden. Every other option is inherited from this logger in
        // createChildLogger.
        return createChildLogger(
            LoggerOptions(
                null, null, null, null,
                null, null, newFilters
            )
        )
    }


    /**
     * Create child logger by adding new context detail to current context detail.

     * @param contextDetail New context detail.
     */
    override fun child (contextDetail: String?): Logger
    {
        val currentDetail = this.contextDetail
        // For example, "" plus "load" gives "load", and "setup" plus "load" gives "setup | load".
        val newDetail = if ( currentDetail.isEmpty() ) {
            contextDetail
        } else {
            "$currentDetail | $contextDetail"
        }
        return createChildLogger(
            LoggerOptions(null, null, newDetail, null, null, null, null))
    }

    // endregion

    // -------------------------------------------------------------------------
    // region Private Helpers
    // -------------------------------------------------------------------------

    /**
     * Applies filter matching and updates `enabled` accordingly.
     * If no filters are defined, simply uses the `source` toggle.
     */
    private fun applyFiltersAndToggle()
    {
        // Don't apply filters unless we've finished init
        if (!canApplyFilters)
            return

        // If this logger is not allowed to be enabled, disable it immediately.
        if ( !this.canBeEnabled ) {
            this.enabled = false
            return
        }

        // If no filters are set, just enable if `source` is true.
        if ( filters.isEmpty() ) {
            // With no filters, enabled simply mirrors the source toggle.
            enabled = this.source.second
            return
        }

        // Otherwise, check each filter, start from the source toggle
        var isEnabled = this.source.second

        // A filter missing from categories is skipped and cannot disable the chain. If none of the
        // filters are found, enabled follows source.second.
        for( filter in filters )
        {
            // Look up this filter in our categories map
            val category = this.categories[filter] ?: continue;

            // Combine categories’ boolean, then AND with source.second
            val categoryEnabled = category && this.source.second

            // If *any* filter is disabled, this entire chain is disabled
            if( !categoryEnabled ) {
                isEnabled = false
                break
            }
        }

        this.enabled = isEnabled
    }



    /**
     * Sends a message to the `listener`, if this logger is enabled
     * and the specified `level` is allowed.
     */
    private fun sendMessageWithType(
        message: String,
        level: LogMessage.Level,
        metadata: HashMap<String, Any>?
    )
    {
        // If `enabled` and this level is in `allowedLevels`, create and push a LogMessage
        val canSend = this.allowedLevels[level]

        // A level that has no entry in allowedLevels counts as not allowed, the same as false.
        if( this.enabled && canSend != null && canSend )
        {
            val sharedMessage = LogMessage(
                message = message,
                context = this.context,
                contextDetail = this.contextDetail,
                metadata = metadata,
                level = level
            )
            listener.loggerPushed( sharedMessage )
        }
    }

    /**
     * Creates a new logger by merging custom `options` with current properties (if `null` in `options`).
     * Then delegates creation to the `LogManager`.
     */
    private fun createChildLogger(options: LoggerOptions ): Logger {
        val newContext     = options.context ?: this.context
        val newSource      = options.source ?: this.source
        val newContextDet  = options.contextDetail ?: this.contextDetail
        val newCanBeEnabled= options.canBeEnabled ?: canBeEnabled
        val newCategories  = options.categories ?: categories
        // The levels map and the filters list are copied for the child. Categories and source are
        // passed as they are.
        val newAllowedLvls = options.allowedLevels ?: this.allowedLevels.toMutableMap()
        val newFilters     = options.filters ?: this.filters.toMutableList()

        return LogManagerImpl.getShared().getLogger(
            this.context,
            LoggerOptions(
                context         = newContext,
                source          = newSource,
                contextDetail   = newContextDet,
                canBeEnabled    = newCanBeEnabled,
                categories      = newCategories,
                allowedLevels   = newAllowedLvls,
                filters         = newFilters
            )
        )
    }



    // endregion
}
