/*
 * Checks that a date-of-birth string is a real calendar date in strict yyyy-MM-dd form. On failure
 * it returns false and logs a verbose message.
 */
package com.alvoto.analytics

import com.alvoto.analytics.models.MessagesUtil

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat

object PJDateUtils {

    val dobFormat = SimpleDateFormat("yyyy-MM-dd")

    fun parseDOB(date: String): Boolean {
        // The shared formatter holds mutable parse state, so every caller locks on it for the
        // whole check.
        synchronized(dobFormat) {
            // Non-lenient parsing rejects dates such as "2020-02-30" instead of rolling them into
            // March.
            dobFormat.isLenient = false
            return try {
                val pos = ParsePosition(0)
                dobFormat.parse(date, pos)
                // The whole string must be consumed. For "2020-01-01x" parsing stops at index 10
                // rather than 11, so it is rejected.
                if (pos.errorIndex >= 0 || pos.index != date.length) throw ParseException(date, pos.index)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.displayVerboseLogMessage(MessagesUtil.ERROR_DOB)
                false
            }
        }

    }
}
