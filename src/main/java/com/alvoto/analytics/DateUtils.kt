/*
 * Formats and parses timestamps in the pattern yyyy-MM-dd'T'HH:mm:ss.SSS. It produces the current
 * UTC time, the current time shifted by an interval, the current time as a Date, parsed event
 * start strings, and the device's UTC offset as "+hh:mm". Each method builds its own formatter,
 * except event parsing, which uses the one shared instance.
 */
package com.alvoto.analytics

import android.util.Log

import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    var DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    /**
     * No time zone is set on this shared formatter, so parsed strings are read in the device's
     * default zone, unlike the UTC output of currentUTCTime.
     */
    val eventDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")

    val currentUTCTime: String
        get() {
            val formatter = SimpleDateFormat(DATE_FORMAT)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val date = formatter.format(Date())
            Log.d("FORMATTED_DATE", date)
            return date
        }

    fun getCurrentUTCTimeAfterAddingSessionTime(interval: String): String {
        // The interval is a millisecond count in text, truncated to seconds: "90500" adds 90
        // seconds. Non-numeric text throws NumberFormatException.
        val timeForDateAddition = interval.toLong() / 1000
        val formatter = SimpleDateFormat(DATE_FORMAT)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, timeForDateAddition.toInt())
        var date = formatter.format(calendar.time)
        Log.d("FORMATTED_DATE_END", date)
        return date

    }

    val currentUTCTimeInDateFormat: Date?
        get() {
            val dateString = currentUTCTime
            val formatter = SimpleDateFormat(DATE_FORMAT)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            // Formats now in UTC and parses it back with the same pattern and zone, so the result
            // is the current instant at millisecond precision. This parse overload returns null
            // instead of throwing.
            return formatter.parse(dateString, ParsePosition(0))
        }

    fun parseEventStartTimeToDate(dateString: String): Date? {
        var date: Date? = null
        try {
            date = eventDateFormatter.parse(dateString)

        } catch (e: Exception) {
            date = null
            e.printStackTrace()
        }

        return date

    }

    fun timeZone(): String {
        val tz = Calendar.getInstance(
            TimeZone.getTimeZone("GMT"),
            Locale.getDefault()
        )
        // The formatter uses the default zone, so "Z" yields the device offset at this instant,
        // such as "+0530". The substrings then split it into "+05" and "30", giving "+05:30". The
        // GMT calendar only supplies the instant.
        var dateFormat = SimpleDateFormat("Z")
        val date = dateFormat.format(tz.time)
        val hour = date.substring(0, 3)
        val minutes = date.substring(3, 5)
        val timezone = "$hour:$minutes"
        return timezone
    }

}
