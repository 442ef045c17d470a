package com.alvoto.analytics

import com.alvoto.analytics.models.MessagesUtil

import java.text.SimpleDateFormat

object PJDateUtils {

    val dobFormat = SimpleDateFormat("yyyy-MM-dd")

    fun parseDOB(date: String): Boolean {
        // Strict parsing rejects month 13 or day 32 instead of rolling them over.
        dobFormat.isLenient = false
        return try {
            dobFormat.parse(date)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.displayVerboseLogMessage(MessagesUtil.ERROR_DOB)
            false
        }

    }
}
