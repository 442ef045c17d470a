/*
 * Caches one JSON string per named SharedPreferences file together with the time it was saved, and
 * reports it as usable only while its age stays within a lifetime in milliseconds. Callers save
 * with saveJSONToPreference, then call isObjectExists, which on success loads the string into
 * jsonString for getJSONObject to return, so isObjectExists must precede getJSONObject.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheManager {

    Context context;

    SharedPreferences sharedPreferences;
    final String JSON_OBJECT = "JSON_OBJECT";
    final String TIME_STAMP = "TIME_STAMP";
    String jsonString;
    long savedTime;
    /**
     * Left at 0 until setObjectDuration runs; isObjectExists then fills in the default and keeps
     * it for later checks.
     */
    int objectDuration;


    public CacheManager(Context context) {
        this.context = context;
    }

    public void saveJSONToPreference(String preferenceName, String json_object, long time_stamp) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(TIME_STAMP, time_stamp);
        editor.putString(JSON_OBJECT, json_object);
        editor.apply();
    }

    public void removeObjectFromPreference(String preferenceName) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * @return true if a not yet expired object is found in cache
     */
    public boolean isObjectExists(String preferenceName) {

        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        if (sharedPreferences.contains(TIME_STAMP)) {
            savedTime = sharedPreferences.getLong(TIME_STAMP, -1);
            if (objectDuration == 0) {
                // default lifetime of one hour
                objectDuration = 3600000;
            }
            // Uses the absolute difference, so a timestamp more than objectDuration in the future
            // also counts as expired; for example, saved 1,000,000 and now 4,700,000 gives
            // 3,700,000 > 3,600,000, so it returns false and leaves the entry in place.
            if (Math.abs(System.currentTimeMillis() - savedTime) > objectDuration) {
                return false;
            } else {
                jsonString = sharedPreferences.getString(JSON_OBJECT, "");
                return true;
            }
        }
        return false;
    }

    public String getJSONObject() {
        return jsonString;
    }

    public int getObjectDuration() {
        return objectDuration;
    }

    /**
     * Integer.valueOf throws NumberFormatException on non-numeric text such as "1h".
     */
    public void setObjectDuration(String milliSeconds) {
        objectDuration = Integer.valueOf(milliSeconds);
    }
}
