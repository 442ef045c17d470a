/*
 * Caches JSON strings in SharedPreferences, one preference file per reference name, with the text
 * under JSON_OBJECT and its save time in milliseconds under TIME_STAMP. saveObjectToPreference
 * writes both entries. isObjectExists checks presence, and isObjectExistsWithTime also checks age
 * in seconds. getJSONObject reads the text back, and getProjectSettingObject turns it into a
 * ProjectSettingsDTO. The check methods keep what they read in the jsonString, savedTime and
 * sharedPreferences fields, so these values change with each call.
 */
package com.alvoto.analytics

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.GsonBuilder
import com.alvoto.analytics.constants.DebugLog
import com.alvoto.analytics.models.MessagesUtil
import com.alvoto.analytics.models.projectsettingsdto.ProjectSettingsDTO

internal class CacheManager(classContext: Context?) {
    val JSON_OBJECT = "JSON_OBJECT"
    val TIME_STAMP = "TIME_STAMP"
    var jsonString: String? = null
    var objectDuration: Int = 0
    /**
     * One minute in milliseconds. It is the fallback expiry, 60 seconds after the division by
     * 1000, and also the string default in getJSONObject.
     */
    val DEFAULT_REPORT_DURATION = 1000 * 60
    var savedTime: Long = 0
    var sharedPreferences: SharedPreferences? = null
    var context: Context? = classContext

    //Get JSON String
    fun getJSONObject(preferenceReference: String): String {
        // A missing JSON_OBJECT entry gives the default "60000", not an empty string, so only a
        // stored empty string makes this return "".
        jsonString =
            context?.getSharedPreferences(preferenceReference, Context.MODE_PRIVATE)?.getString(JSON_OBJECT, "" + DEFAULT_REPORT_DURATION)
        return if (jsonString!!.isEmpty()) {
            ""
        } else jsonString as String
    }

    //Get Project Settings Object
    fun getProjectSettingObject(response: String): ProjectSettingsDTO? {
        val gson = GsonBuilder().serializeNulls().create()
        var projectSettings: ProjectSettingsDTO? = null
        try {
            // Malformed JSON throws and is caught below, so any unparsable input ends as a null
            // result.
            projectSettings = gson.fromJson(
                response,
                ProjectSettingsDTO::class.java
            )
        } catch (e: Exception) {
            // An unparsable response yields null
        }

        return projectSettings
    }

    //Check if response exists by key
    fun isObjectExists(preferenceReference: String): Boolean {
        sharedPreferences = context?.getSharedPreferences(preferenceReference, Context.MODE_PRIVATE)
        // The empty default makes a missing entry report false.
        jsonString = sharedPreferences?.getString(JSON_OBJECT, "")
        return jsonString!!.isNotEmpty()
    }

    //Check if response exists by key after a specifc time interval defined
    fun isObjectExistsWithTime(preferenceReference: String, expiryDuration: Int?): Boolean {
        // A null duration falls back to DEFAULT_REPORT_DURATION, converted from milliseconds to
        // seconds. The fallback is logged only at verbose level.
        val expirayDuration = if (expiryDuration == null) {
            if (Utils.getLoggingType() != null && Utils.getLoggingType() == DebugLog.VERBOSE.logType) {
                Utils.displayVerboseLogMessage(MessagesUtil.ERROR_EXPIRY_DURATION_NULL)
            }
            // 60000 / 1000 = 60, so entries without an explicit expiry stay fresh for 60 seconds.
            DEFAULT_REPORT_DURATION / 1000
        } else {
            expiryDuration
        }
        val MILI_SECONDS = 1000
        sharedPreferences = context?.getSharedPreferences(preferenceReference, Context.MODE_PRIVATE)
        jsonString = sharedPreferences?.getString(JSON_OBJECT, "")
        // Without a TIME_STAMP entry the cache counts as stale even if JSON is stored.
        return if (sharedPreferences != null && sharedPreferences!!.contains(TIME_STAMP)) {
            savedTime = sharedPreferences!!.getLong(TIME_STAMP, -1)
            val currentTime = System.currentTimeMillis()
            // Both times are truncated to whole seconds before subtracting. For example, saved
            // 10000900 ms and now 10045100 ms gives 10045 - 10000 = 45, which is below 60, so the
            // entry is fresh if its text is non-empty. abs makes a future saved time count by its
            // distance.
            Math.abs(currentTime / MILI_SECONDS - savedTime / MILI_SECONDS) < expirayDuration && jsonString!!.isNotEmpty()
        } else {
            false
        }
    }

    //Save Object to preference
    fun saveObjectToPreference(preferenceReference: String, jsonObject: String, dateTime: Long) {
        val sharedPreferences = context?.getSharedPreferences(preferenceReference, Context.MODE_PRIVATE)
        val prefsPrivateEditor = sharedPreferences?.edit()
        prefsPrivateEditor?.putLong(TIME_STAMP, dateTime)
        prefsPrivateEditor?.putString(JSON_OBJECT, jsonObject)
        // commit writes synchronously, so the entry is stored before this method returns.
        prefsPrivateEditor?.commit()
    }
}
