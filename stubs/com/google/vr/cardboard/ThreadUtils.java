// Stand-in for ThreadUtils of the Google Cardboard VR SDK (com.google.vr:sdk-base, not in the Maven registry):
// only the member the app calls.
package com.google.vr.cardboard;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /** Posts the runnable to the main looper. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
