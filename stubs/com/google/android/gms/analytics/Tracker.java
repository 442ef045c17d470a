// Stands in for Google Analytics v4 (com.google.android.gms:play-services-analytics; its implementation
// play-services-analytics-impl is not served by the registry). Hits are logged, not sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("GoogleAnalytics", trackingId + " " + screenName + " " + hit);
    }
}
