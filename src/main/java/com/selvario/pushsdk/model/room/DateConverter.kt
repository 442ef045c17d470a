/*
 * Maps Date to epoch milliseconds and back so Room can store Date columns, passing null through
 * unchanged.
 */
package com.selvario.pushsdk.model.room

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun toDate(timestamp: Long?) = timestamp?.let { Date(it) }
    @TypeConverter
    fun toTimestamp(date: Date?) = date?.time
}
