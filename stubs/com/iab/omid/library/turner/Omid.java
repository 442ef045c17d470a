// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): SDK activation.
package com.iab.omid.library.turner;

import android.content.Context;

public final class Omid {
    private static boolean active;

    public static void activate(Context context) {
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
