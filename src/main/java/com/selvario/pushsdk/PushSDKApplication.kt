/*
 * Tracks foreground sessions for the whole process. On start it stores the current time under
 * "startTime" in PushSDK.notificationObject and refreshes cached content. On stop it reads that
 * time back and reports the start and the time spent through APIController.startSession. The
 * observer is registered in onCreate, so neither callback runs unless the app uses this class or a
 * subclass as its Application.
 */
package com.selvario.pushsdk

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.notification.NotificationCacheHandler

import java.util.Date

open class PushSDKApplication : Application(), LifecycleObserver {

    companion object {
        /**
         * Set to true on every stop; this class never sets it back to false.
         */
        var ON_APP_BACKGROUNDED = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {

        var endTime: Long = 0
        try {
            endTime = Date().time
        } catch (e: Exception) {
        }

        var startTime: Long = 0
        try {
            if (PushSDK.notificationObject.get("startTime") != null) {
                startTime = PushSDK.notificationObject.get("startTime") as Long
            }
        } catch (e: Exception) {
        }

        var timeInApp = endTime - startTime
        // Clamps a start time later than the stop time to zero, e.g. start 5000 and end 4000
        // report 0 instead of -1000.
        if (timeInApp < 0) {
            timeInApp = 0
        }
        PushSDKApplication.ON_APP_BACKGROUNDED = true
        APIController.startSession(startTime, timeInApp)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        PushSDK.notificationObject.put("startTime", Date().time)
        NotificationCacheHandler.downloadAnyPendingContent(applicationContext)
        NotificationCacheHandler.removeExpiredContents(applicationContext)
    }

    override fun onCreate() {
        super.onCreate()
        // ProcessLifecycleOwner dispatches ON_START when the first activity becomes visible and
        // ON_STOP after the last one stops, so these fire once per app-level transition, not once
        // per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
