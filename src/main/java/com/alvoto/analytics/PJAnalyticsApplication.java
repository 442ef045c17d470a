/*
 * Keeps a static flag saying whether any of the app's activities is started, and calls
 * PJDSDK.INSTANCE.upload() on the move to background. onCreate registers a ForegroundTracker that
 * counts activity starts against stops: a rise from 0 sets the flag true, and a fall to 0 sets it
 * false and uploads.
 */
package com.alvoto.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class PJAnalyticsApplication extends Application {
    /**
     * Starts true, so the app reads as foreground before the first activity start arrives.
     */
    public static boolean isAppInForeground = true;

    public static void setAppForegroundStatus(boolean status) {
        isAppInForeground = status;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    public class ForegroundTracker implements ActivityLifecycleCallbacks {
        public int numStarted = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (numStarted == 0) {
                // app went to foreground
                setAppForegroundStatus(true);
            }
            numStarted++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            numStarted--;
            // A rotation stops the old activity with isChangingConfigurations() true, so that
            // brief count of 0 is not taken as background; the new activity's start brings the
            // count back to 1.
            if (numStarted == 0 && !activity.isChangingConfigurations()) {
                // app went to background
                setAppForegroundStatus(false);
                PJDSDK.INSTANCE.upload();
                Log.d("APP_LIFECYCLER", "BACKGROUNDDD!!");
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
