/*
 * Static helpers that store coupon state in the "COUPON_PREF" SharedPreferences file of the
 * application context: a flag saying data exists and a millisecond timestamp kept as a string.
 * checkIfCouponIsStillValid treats that timestamp as an expiry time and compares it with the
 * current clock.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalverix.mavs.AnalyticsSampleApp;

public class CouponUtils {

    private static String EPOCH_TIME = "EPOCH_TIME";
    private static String IS_COUPON_DATA_AVAILABLE = "IS_COUPON_DATA_AVAILABLE";
    private static String COUPON_PREF = "COUPON_PREF";

    public static void saveCouponInPreference(String currentTime) {

        SharedPreferences sharedPreferences = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(COUPON_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The flag and the time are written in one apply, so they become visible together.
        editor.putBoolean(IS_COUPON_DATA_AVAILABLE, true);
        editor.putString(EPOCH_TIME, currentTime);
        editor.apply();
    }

    public static Boolean isCouponDataAvailable() {

        SharedPreferences sharedPreferences = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(COUPON_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_COUPON_DATA_AVAILABLE, false);
    }

    public static String getEpochTime() {

        SharedPreferences sharedPreferences = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(COUPON_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString(EPOCH_TIME, "");
    }

    public static void clearCouponData() {

        SharedPreferences sharedPreferences = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(COUPON_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit writes synchronously on the calling thread, unlike the asynchronous apply used
        // when saving.
        editor.commit();
    }

    public static boolean checkIfCouponIsStillValid() {

        String epochTime = CouponUtils.getEpochTime();
        if (null != epochTime && !epochTime.isEmpty()) {

            // Long.valueOf throws NumberFormatException on non-numeric text; for example, a saved
            // value of 5,000 returns true when now is 4,999 and false from 5,000 on.
            long saved_time = Long.valueOf(epochTime);
            if (System.currentTimeMillis() < saved_time) {
                return true;
            }
        }
        return false;

    }
}
