/*
 * Log levels, each paired with an integer code: NONE is 0, VERBOSE is 1.
 */
package com.alvoto.analytics.constants

enum class DebugLog(val logType: Int){
    NONE(0),
    VERBOSE(1)
}
