/*
 * Declares what a logger exposes: its context and detail text, its source as a name paired with an
 * enabled flag, category and level switch maps, and the enabled and canBeEnabled flags.
 * Level-named methods take a message and an optional payload, filter and child return derived
 * loggers, and updateConfig lets the manager push source settings in.
 */
package com.valdano.top.std.logger

import kotlin.Pair

interface Logger {
    val context: String
    val contextDetail: String

    val source: Pair<String, Boolean>

    val categories: Map<String, Boolean>

    var allowedLevels: Map<LogMessage.Level, Boolean>

    var enabled: Boolean

    var canBeEnabled: Boolean

    val filters: List<String>

    fun verbose(
        message: String,
        payload: HashMap<String, Any>? = null,
    )

    fun filter(
        criteria: String,
    ): Logger

    fun child(
        contextDetail: String?,
    ): Logger

    fun error(
        message: String,
        payload: HashMap<String, Any>? = null,
    )

    fun warning(
        message: String,
        payload: HashMap<String, Any>? = null,
    )

    fun info(
        message: String,
        payload: HashMap<String, Any>? = null,
    )

    fun debug(
        message: String,
        payload: HashMap<String, Any>? = null,
    )

    fun updateConfig(
        allowedLevels: Map<LogMessage.Level, Boolean>? = null,
        categories: Map<String, Boolean>? = null,
        source: Pair<String, Boolean>? = null,
    )
}
