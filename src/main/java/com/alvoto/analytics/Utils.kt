/*
 * Shared helpers for the SDK: a few settings kept in separate private SharedPreferences files
 * (logging type, session duration, last dispatch time), host resolution, framed debug logging, and
 * device and network queries. It also keeps two values that live only for the process: an
 * in-progress flag for event posting and an id fixed at load time. The context is captured from
 * PJGlobalContext when the object first initializes. Most preference methods dereference it with
 * !!, so it must be set before first use.
 */
package com.alvoto.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log

import com.alvoto.analytics.constants.DebugLog
import com.alvoto.analytics.models.PJGlobalContext

@SuppressLint("StaticFieldLeak")
internal object Utils {
    /**
     * Held only in memory, so it resets to false when the process restarts.
     */
    private var isPostEventRequestInProgress = false
    /**
     * Fixed when the object first loads, so getEventPrefId returns the same value for the life of
     * the process.
     */
    private val eventPrefId: Long = System.currentTimeMillis()
    private val context: Context? = PJGlobalContext.context
    private var host: String? = ""
    var scheme = "https://"
    var ANALYTICS_TAG = "PJDSDK"
    /**
     * Default that getSessionDuration returns when no duration has been saved.
     */
    var FALLBACK_REPORT_TIME = 60000F
    var SESSION_DISPATCHED_PREF = "SESSION_DISPATCHED_PREF"
    var DISPATCHED_TIME = "DISPATCHED_TIME"
    var SESSION_PREF = "SESSION_PREF"
    var SESSION_DURATION = "SESSION_DURATION"
    private var LOGGING_PREF = "LOGGING_PREF"
    private var LOGGING_TYPE = "LOGGING_TYPE"

    fun saveLoggingInPreference(loggingType: DebugLog) {
        context!!.getSharedPreferences(LOGGING_PREF, Context.MODE_PRIVATE).edit().apply {
            putInt(LOGGING_TYPE, loggingType.logType)
            apply()
        }
    }

    fun getLoggingType(): Int? {
        // Returns -1 if no logging type was ever saved, and null if the context is null.
        return context?.getSharedPreferences(LOGGING_PREF, Context.MODE_PRIVATE)?.getInt(LOGGING_TYPE, -1)
    }


    fun getSessionDuration(): Float {
        return context!!.getSharedPreferences(SESSION_PREF, Context.MODE_PRIVATE)
            .getFloat(SESSION_DURATION, FALLBACK_REPORT_TIME)
    }

    fun saveSessionDurationInPreference(sessionReportInterval: Float?) {
        context!!.getSharedPreferences(SESSION_PREF, Context.MODE_PRIVATE).edit().apply {
            // A null interval throws NullPointerException here.
            putFloat(SESSION_DURATION, sessionReportInterval!!)
            apply()
        }
    }

    fun setHost(host: String?) {
        this.host = host
    }

    fun getHost(): String {
        if (host?.trim().isNullOrEmpty()) return scheme + context?.getString(R.string.host)
        return scheme + host
    }

    fun setLastDispatchedTime(lastDispatchedTime: Long?) {
        context!!.getSharedPreferences(SESSION_DISPATCHED_PREF, Context.MODE_PRIVATE).edit().apply {
            putLong(DISPATCHED_TIME, lastDispatchedTime!!)
            apply()
        }

    }

    fun getLastDispatchedTime(): Long {
        // Returns 0 when no dispatch time has been recorded.
        return context!!.getSharedPreferences(SESSION_DISPATCHED_PREF, Context.MODE_PRIVATE).getLong(DISPATCHED_TIME, 0)
    }

    fun getEventPrefId(): Long {
        return eventPrefId
    }

    var LOG_TEXT =
        "\n\n**" +
                "\n**********************************************************************\n" +
                "\n                        PJDSDK Logs \n" +
                "\n***********************************************************************\n"

    fun displayVerboseLogMessage(message: String) {
        // Frames the message between the LOG_TEXT banner and a closing star line under the PJDSDK
        // tag.
        Log.d(ANALYTICS_TAG, LOG_TEXT + message + "\n***********************************************************************\n\n")
    }

    fun getAppVersion(): String? {
        // versionName can be null, so callers must handle a null result.
        val packageInfo: PackageInfo = context!!.packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.versionName
    }

    fun getNetworkType(): String {
        // With a null context the cast to ConnectivityManager fails and throws.
        val connectivityManager = PJGlobalContext.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (activeNetwork != null) {
            // Ethernet, VPN and other network types, like having no active network, fall through
            // to "".
            when (activeNetwork.type) {
                ConnectivityManager.TYPE_WIFI -> return "WiFI"
                ConnectivityManager.TYPE_MOBILE -> return "Cellular"
            }
        }
        return ""
    }

    fun getScreenWidth(): Int {
        // System resources give the full display metrics, not ones adjusted for this app's
        // configuration.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun setPostEventRequestInProgress(inProgress: Boolean) {
        isPostEventRequestInProgress = inProgress
    }

    fun isPostEventRequestInProgress(): Boolean {
        return isPostEventRequestInProgress
    }

    fun isInternetConnectionAvailable(context: Context?): Boolean {
        // This reads the context passed in, not the captured one; a null argument makes the cast
        // throw.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        if (activeNetwork != null) {
            // Only Wi-Fi or mobile as the active network type counts as available.
            when (activeNetwork.type) {
                ConnectivityManager.TYPE_WIFI -> return true
                ConnectivityManager.TYPE_MOBILE -> return true
            }

        }
        return false
    }
}
