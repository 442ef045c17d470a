package com.selvario.pushsdk.views

import com.google.android.exoplayer2.analytics.AnalyticsListener

/**
 * Starts the timer of the timed buttons once the first frame of the video is on screen.
 */
class PlayerAnalyticsListener(private val activity: PushSDKRootActivity) : AnalyticsListener {
    private var timerStarted = false

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        if (!timerStarted) {
            timerStarted = true
            activity.startVideoTimer()
        }
    }
}
