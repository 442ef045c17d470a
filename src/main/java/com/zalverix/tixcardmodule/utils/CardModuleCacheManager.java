/*
 * Caches JSON strings in SharedPreferences, one private file per tag, each saved with its save
 * time in milliseconds and, separately, a card version. isObjectExists judges freshness from that
 * time alone, and getJSONObject returns the string or the NO_DATA_FOUND marker whether or not it
 * is fresh, so callers check first and then read.
 */
package com.zalverix.tixcardmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CardModuleCacheManager {

    private Context context;
    private SharedPreferences sharedPreferences;
    private String jsonString;
    private String NO_DATA_FOUND = "NO_DATA_FOUND";
    private long savedTime;
    private final String TIME_STAMP = "TIME_STAMP";
    private final String JSON_OBJECT = "JSON_OBJECT";
    private final String CARD_VERSION_NUMBER = "CARD_VERSION_NUMBER";

    public CardModuleCacheManager(Context context) {
        // Keeps the application context, so the cache holds no reference to the Activity that
        // created it.
        this.context = context.getApplicationContext();
    }

    public void saveObjectToPreference(String tag,String jsonObject,long timeStamp){

        SharedPreferences.Editor sharedPreferencecsEditor =
                context.getSharedPreferences(tag,Context.MODE_PRIVATE).edit();
        sharedPreferencecsEditor.putLong(TIME_STAMP, timeStamp);
        sharedPreferencecsEditor.putString(JSON_OBJECT,jsonObject);
        // commit writes to disk before it returns, so a read straight after sees the new data.
        sharedPreferencecsEditor.commit();
    }

    @SuppressWarnings("All")
    public boolean isObjectExists(String tag,int MAX_AGE){
        boolean isDataExists =  false;

        sharedPreferences = context.getSharedPreferences(tag,Context.MODE_PRIVATE);

        // Only the timestamp is checked, not whether a JSON string was stored with it.
        if(sharedPreferences.contains(TIME_STAMP)){
            savedTime = sharedPreferences.getLong(TIME_STAMP, -1);
            // The test is strict and uses the absolute gap. Example: saved at 1,000 ms and now
            // 4,000 ms gives 3,000, which is fresh for MAX_AGE 5,000 but stale for MAX_AGE 3,000.
            if(Math.abs(System.currentTimeMillis() - savedTime) < MAX_AGE){
                isDataExists = true;
            }
        }
        return  isDataExists;
    }


    public String getJSONObject(String tag){

        jsonString = context.getSharedPreferences(tag,Context.MODE_PRIVATE).getString(JSON_OBJECT,"");
        // A stored empty string is treated like a missing one and returns NO_DATA_FOUND.
        if(!jsonString.isEmpty())
            return jsonString;
        else {
            return NO_DATA_FOUND;
        }
    }

    public void  SAVE_CARD_VERSION(String tag,int version){
         context.getSharedPreferences(tag,Context.MODE_PRIVATE).edit().putInt(CARD_VERSION_NUMBER,version).commit();
    }

    public int GET_CARD_VERSION(String tag){
        // Returns 1 when no version was ever saved for this tag.
        return context.getSharedPreferences(tag,Context.MODE_PRIVATE).getInt(CARD_VERSION_NUMBER,1);
    }

}
