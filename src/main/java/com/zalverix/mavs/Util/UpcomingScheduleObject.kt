/*
 * Stores one schedule entry as a JSON string in a private SharedPreferences file and reads it back
 * as ScheduleData through Gson. isGameStarted builds on that read to compare the stored start time
 * with the clock. A team map is also kept in companion state shared across the process.
 * saveUpcomingObject must run before the readers, and setTeamMap before getTeamMap.
 */
package com.zalverix.mavs.Util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.activities.scheduleactivity.IMDateUtils
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class UpcomingScheduleObject {

    companion object {

        private val imDateUtils = MavsDateUtils()

        private const val UPCOMING_OBJECT_PREFERENCE = "UPCOMING_OBJECT_PREFERENCE"
        private const val UPCOMING_OBJECT = "UPCMING_OBJECT"

        /**
         * Held only in memory, so it is lost when the process ends and must be set again.
         */
        private var teamMap: HashMap<String, String>? = null

        private val cal: Calendar? = null
        private val currentDate: Date? = null


        /**
         * Writes through AnalyticsSampleApp.appContext, which must already be set; apply saves to
         * disk in the background.
         */
        fun saveUpcomingObject(context: Context?, `object`: String?) {

            val preferences: SharedPreferences? = AnalyticsSampleApp.appContext!!
                .getSharedPreferences(UPCOMING_OBJECT_PREFERENCE, Context.MODE_PRIVATE)
            val editor = preferences!!.edit()
            editor.putString(UPCOMING_OBJECT, `object`)
            editor.apply()

        }

        fun getScheduleData(): ScheduleData? {
            val data: String = getDataFromPref(AnalyticsSampleApp.appContext!!)!!
            val gson: Gson = GsonBuilder().create()
            return gson.fromJson(data, ScheduleData::class.java)
        }

        private fun getDataFromPref(context: Context): String? {
            val preferences = context.getSharedPreferences(
                UPCOMING_OBJECT_PREFERENCE,
                Context.MODE_PRIVATE
            )
            return preferences.getString(
                UPCOMING_OBJECT,
                ""
            )!!
        }

        /**
         * Clears every key in this preferences file, and commit writes synchronously before
         * returning.
         */
        fun removeSchedulePrefData(context: Context) {
            val prefs: SharedPreferences =
                context.getSharedPreferences(UPCOMING_OBJECT_PREFERENCE, Context.MODE_PRIVATE)
            val e = prefs.edit()
            e.clear()
            e.commit()
        }

        fun setTeamMap(map: HashMap<String, String>) {
            teamMap = map
        }

        fun getTeamMap(): HashMap<String, String> {
            return teamMap!!
        }

        /**
         * True only when utcDateTime is non-empty and the current time is after it once parsed.
         * For example, a start of 19:30 gives true at 19:31 and false at 19:29. The stored JSON is
         * read and parsed afresh for each getScheduleData call.
         */
        fun isGameStarted(): Boolean {
            if (getScheduleData() != null) {
                val utcDateTime = getScheduleData()!!.utcDateTime
                val date = Date()
                if (!utcDateTime.isNullOrEmpty()
                    && date.after(IMDateUtils.parseScheduleDateToDateFormat(getScheduleData()!!.utcDateTime))
                ) {
                    return true
                }
            }
            return false
        }
    }

}
