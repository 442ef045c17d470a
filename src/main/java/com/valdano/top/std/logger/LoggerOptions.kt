package com.valdano.top.std.logger

// /// A wrapper for optional values when creating or modifying a `Logger`.
//
class LoggerOptions (
    val context         : String? = null,
    var source          : Pair<String, Boolean>? = null,
    val contextDetail   : String? = null,
    val canBeEnabled    : Boolean? = null,
    val categories      : Map<String, Boolean>? = null,
    val allowedLevels   : Map<LogMessage.Level, Boolean>? = null,
    val filters         : List<String>? = null
)
