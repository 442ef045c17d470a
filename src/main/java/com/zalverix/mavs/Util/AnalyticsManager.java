/*
 * Lazily created singleton that forwards view and tap events to the shared TixAnalytics instance,
 * labelling each with the static activityName that callers set beforehand.
 */
package com.zalverix.mavs.Util;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;

public class AnalyticsManager {

    private static AnalyticsManager instance;
    public static String activityName;

    private AnalyticsManager() {

    }

    public static AnalyticsManager getInstance() {

        if (instance == null) {
            instance = new AnalyticsManager();
        }

        return instance;
    }

    public synchronized void reportView(Context context) {
        TixAnalytics.sharedInstance().reportViewEvent(activityName);
    }

    public synchronized void reportEvent(Context context, String buttonName) {
        // The tapped element's name goes first and the current activityName second, as its screen.
        TixAnalytics.sharedInstance().reportTapEvent(buttonName, activityName);
    }
}
