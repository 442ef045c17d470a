/*
 * Keeps the process-wide logging configuration and hands out loggers bound to it. Sources are
 * keyed by name, and the empty name holds the global config. updateConfig merges level and
 * category changes into one source or all of them, then pushes the result into that source's
 * registered loggers. Loggers report messages back through loggerPushed, which passes them to a
 * LogProxy for queued delivery to its targets. set and updateConfig end by dispatching a
 * config-changed event through the event target when they changed anything.
 */
package com.valdano.top.std.logger

internal class LogManagerImpl private constructor() : LogManager, LogMessageListener {
    var data: ManagerConfig = ManagerConfig.defaultData

    private var eventTarget = EventLogTarget()
    fun getEventTarget(): EventLogTarget {
        // Looks up the target with id event and, if absent, appends a new one to the proxy so
        // later calls get the same instance. While proxy is still null, the new target is returned
        // without being stored.
        return proxy?.targets?.firstOrNull { it.id == "event" } as? EventLogTarget ?: EventLogTarget().also {
            this.proxy?.targets?.add(it)
        }
    }

    /**
     * Config-change events go through here, so a target list passed to set without an event target
     * gains one at the next notification.
     */
    fun getEvents(): LogEvents {
        return getEventTarget().getLogEvents()
    }

    private var consoleTarget = ConsoleLogTarget()
    fun getConsoleTarget(): ConsoleLogTarget {
        return proxy?.targets?.firstOrNull { it.id == "console" } as? ConsoleLogTarget ?: ConsoleLogTarget().also {
            this.proxy?.targets?.add(it)
        }
    }

    // Read by the target getters while still null during construction
    private var proxy: LogProxy? = LogProxy(mutableListOf(getEventTarget(), getConsoleTarget()))
    var globalConfig: LogConfig = LogConfig.defaultGlobal
        get() {
            // Reads the empty-name source and throws when it is absent; set re-adds that entry
            // whenever it replaces the sources.
            if (config("") == null) {
                throw Exception("Global config undefined.")
            }
            return config("")!!
        }

    val currentConfig: ManagerConfig
        get() = ManagerConfig(
            enabled = this.data.enabled,
            loggers = this.data.loggers,
            sources = this.data.sources
        )

    fun config(source: String): LogConfig? {
        return this.data.sources[source]
    }

    override fun getTargets(): List<LogTarget> {
        return proxy?.targets?.toList() ?: emptyList()
    }

    /**
     * Each non-null argument replaces its part wholesale, and new targets get a fresh LogProxy
     * with its own queue. Existing loggers are not reconfigured, and one change event is sent
     * however many parts changed.
     */
    override fun set(
        enabled: Boolean?,
        sources: Map<String, LogConfig>?,
        targets: List<LogTarget>?,
    ) {
        var notifyChanges = false

        if (enabled != null) {
            this.data.enabled = enabled
            notifyChanges = true
        }

        sources?.let {
            val newSources = sources.toMutableMap()

            if (newSources[""] == null) {
                newSources[""] = LogConfig.defaultGlobal
            }

            this.data.sources = newSources
            notifyChanges = true
        }

        targets?.let {
            this.proxy = LogProxy(targets.toMutableList())
            notifyChanges = true
        }

        if (notifyChanges) {
            notifyConfigChange()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        updateConfig(enabled = enabled)
    }

    /**
     * The empty source visits every configured source, while any other name visits only itself.
     * Levels merge per key, categories merge through updateCategoriesPrivate, and matching loggers
     * receive the result. Example: updateConfig("", false, null, null) with sources "" and "net"
     * turns the manager off, clears canBeEnabled on all loggers and disables only the global
     * entry, while net keeps its own flag.
     */
    override fun updateConfig(
        source: String,
        enabled: Boolean?,
        _allowedLevels: MutableMap<LogMessage.Level, Boolean>?,
        _categories: MutableMap<String, Boolean>?,
    ) {
        var notifyChanges = false
        val _source = source
        val _enabled = enabled

        val sourcesToUpdate: List<String>
        if (_enabled != null && _source == "") {
            this.data.enabled = _enabled
            this.data.loggers.forEach {
                it.canBeEnabled = _enabled
            }
            notifyChanges = true
        }

        if (_source == "") {
            sourcesToUpdate = this.data.sources.keys.toList()
        } else {
            sourcesToUpdate = listOf(_source)
        }
        // Ensure the source has a config, copied from the global one
        if (this.data.sources[_source] == null) {
            // For the empty source this runs only if the global entry is missing, and globalConfig
            // then throws.
            this.data.sources[_source] = this.globalConfig.copy()
        }

        sourcesToUpdate.forEach { confKey ->
            this.data.sources[confKey]?.let { sourceConfig ->
                if (_enabled != null && confKey == _source) {
                    sourceConfig.enabled = _enabled
                    notifyChanges = true
                }

                _allowedLevels?.let { _allowedLevels ->
                    val allowedLevels = sourceConfig.allowedLevels.toMutableMap()

                    _allowedLevels.entries.forEach { (level, value) ->
                        allowedLevels[level] = value
                    }

                    sourceConfig.allowedLevels = allowedLevels
                    notifyChanges = true
                }

                _categories?.let { categories ->
                    sourceConfig.categories = updateCategoriesPrivate(
                        sourceConfig.categories,
                        categories,
                    )
                    notifyChanges = true
                }

                // getLogger copies config at creation, so loggers that already exist for this
                // source need the merged settings pushed in.
                this.data.loggers.filter {
                    it.source.first == confKey
                }.forEach {
                    it.updateConfig(
                        allowedLevels = sourceConfig.allowedLevels,
                        categories = sourceConfig.categories,
                        source = Pair<String, Boolean>(
                            first = confKey,
                            second = sourceConfig.enabled,
                        ),
                    )
                }
                this.data.sources[confKey] = sourceConfig
            } ?: run {
                return
            }
        }

        if (notifyChanges) {
            notifyConfigChange()
        }
    }

    /**
     * The All composite key sets every existing category to its value and is kept as an entry
     * itself, and the result also becomes data.categories. Without All, parents and children stay
     * independent: setting social to false leaves social.fb true.
     */
    private fun updateCategoriesPrivate(
        _categories: Map<String, Boolean>,
        _categoriesToUpdate: Map<String, Boolean>,
    ): MutableMap<String, Boolean> {
        var containsAll = false

        val categoriesToUpdate = (_categories + _categoriesToUpdate).toMutableMap()
        val categories = _categories

        _categoriesToUpdate.entries.forEach { (category, value) ->
            if (category == LogCategoryCompositeType.All.toString()) {
                categories.keys.forEach { k ->
                    categoriesToUpdate[k] = value
                }
                containsAll = true
            } else {
                // category could be something like "social.fb";

                categoriesToUpdate[category] = value
            }
        }

        this.data.categories = categoriesToUpdate

        // Each requested key is then re-applied to its descendants. With social and social.fb both
        // true, an update of All false plus social true ends with both true, even though the loop
        // left social.fb false.
        if (containsAll) {
            return getUpdatedCategoriesWithParents(
                categoriesToUpdate,
                _categoriesToUpdate,
            )
        }

        return categoriesToUpdate
    }

    /**
     * Ignored when options carry no source. The source's flag is ANDed with the global one, so a
     * source registered while global logging is off starts disabled.
     */
    override fun registerSource(options: LoggerOptions) {
        options.source?.let({ (source, enabled) ->
            TOPLog.updateConfig(
                source,
                enabled && this.globalConfig.enabled,
                options.allowedLevels,
                options.categories,
            )
        })
    }

    /**
     * Adds an unknown filter to a configured source's categories, with visibility inherited from
     * its nearest ancestor. Loggers are not updated and no change event is sent.
     */
    override fun registerFilter(
        filter: String,
        source: String,
    ) {
        this.data.sources[source]?.let { config ->
            if (config.categories.keys.contains(filter)) {
                return
            }
            val enabled = getFilterVisibility(filter, source)

            // New category is created with given visibility calculated
            this.data.sources[source]?.categories = updateCategoriesPrivate(
                config.categories,
                mapOf(filter to enabled),
            )
        }
    }

    private fun notifyConfigChange() {
        getEvents().configChanged.dispatch(
            LogConfigChangedEventResult(
                eventType = LogEventType.ConfigChanged,
                data = this.data,
            ),
        )
    }

    /**
     * Walks up the dotted name until an entry exists. With social true, social.fb.post checks
     * itself, then social.fb, then social, and returns true. No match or an unknown source gives
     * false.
     */
    private fun getFilterVisibility (filter: String, source: String): Boolean {
        this.data.sources[source]?.let { config ->

            val filterParts = filter.split(".")
            val hasParent = filterParts.size > 1
            val parentCategory = filterParts.dropLast(1).joinToString(".")

            // Check for current category
            val currentCategoryEnable = config.categories[filter]

            // The lambda returns from the method, so the run branch executes only when the exact
            // category is missing.
            currentCategoryEnable?.let { enabled ->
                return enabled
            }  ?: run {
                if (hasParent) {
                    return this.getFilterVisibility(parentCategory, source)
                }
            }
        }
        return false
    }

    /**
     * Shallowest keys are applied first so deeper ones win: social false with social.fb true sets
     * everything under social to false, then sets social.fb back to true. The dot prefix keeps
     * social from matching socialx, and requested keys not already present are not added.
     */
    private fun getUpdatedCategoriesWithParents(
        categories: Map<String, Boolean>,
        categoriesToUpdate: Map<String, Boolean>,
    ): MutableMap<String, Boolean> {
        val _categories = categories.toMutableMap()

        val _categoriesToUpdate = categoriesToUpdate.entries.sortedBy { (category, _) ->
            category.split(".").size
        }

        _categoriesToUpdate.forEach {
            // Get all keys having requested Category
            val keys = _categories.keys.filter { category ->
                return@filter category == it.key || category.startsWith(it.key + ".")
            }.toList()

            keys.forEach { catKey ->
                _categories[catKey] = it.value
            }
        }

        return _categories
    }

    /**
     * Loggers get this manager as their listener, and each message is queued for every current
     * target.
     */
    override fun loggerPushed(message: LogMessage) {
        this.proxy?.push(message = message)
    }

    /**
     * Unknown sources fall back to the global config without being registered. Option categories
     * override per key, option levels replace the source's levels outright, and the source flag
     * comes from the config, not from options.
     */
    override fun getLogger(context: String, options: LoggerOptions?): Logger {
        // needs to register into correct source
        val sourceId = options?.source?.first ?: ""
        val sourceConfig = this.data.sources[sourceId] ?: this.globalConfig
        val categories = sourceConfig.categories.toMutableMap()

        options?.categories?.let { _categories ->
            categories.putAll(_categories)
        }

        // supply base config to source
        return LoggerImpl(
            context = context,
            contextDetail = options?.contextDetail ?: "",
            enabled = this.data.enabled,
            categories = categories,
            allowedLevels = options?.allowedLevels ?: sourceConfig.allowedLevels,
            source = Pair(sourceId, sourceConfig.enabled),
            listener =this,
            filters = options?.filters ?: mutableListOf(),
        ).also {
            this.data.loggers.add(it)
        }
    }

    companion object {
        @Volatile
        private var sharedInstance: LogManagerImpl? = null

        fun getShared(): LogManagerImpl {
            synchronized(this) {
                if (sharedInstance == null) {
                    sharedInstance = LogManagerImpl()
                }
                return sharedInstance!!
            }
        }

        /**
         * Replaces the instance with a fresh default one; references taken earlier keep the old
         * manager and its proxy.
         */
        fun reset() {
            synchronized(this) {
                sharedInstance = LogManagerImpl()
            }
        }
    }

    fun sendSharedMessage(sharedMessage: SharedLogMessage) {
        this.proxy?.push(sharedMessage.toLogMessage)
    }
}
