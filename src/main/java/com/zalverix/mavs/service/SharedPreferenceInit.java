package com.zalverix.mavs.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A manager object that handles the storage of the first time to know the app is running.
 */
public class SharedPreferenceInit {

    private final String SHARED_PREF = "FIRST_INSTALL";
    SharedPreferences sharedPreferences;
    String PREF_ID = "PREF_ID";

    /**
     * Returns false on the first call only and writes a marker then, so every later call returns
     * true.
     */
    public boolean isPreferenceSet(Context context){

        sharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);

        String prefValue = sharedPreferences.getString(PREF_ID,"");
        if(prefValue.isEmpty())
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(PREF_ID,"Valued Added");
            // apply writes to disk in the background, but the in-memory value updates at once, so
            // the next read in this process sees it.
            editor.apply();
            return false;
        }
        else
        {
            return true;
        }

    }

}
