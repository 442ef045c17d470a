/*
 * Stores and reads the latest live-game home score, away score, quarter and clock, plus an
 * app-launch date, as strings in two private SharedPreferences files reached through the
 * application context. Writers use apply, so other readers in the process see values at once while
 * disk writes happen in the background. Getters return fixed defaults for keys that were never
 * written.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalverix.mavs.AnalyticsSampleApp;

public class PreferenceUtils {

    /**
     * LIVE_GAME_PREF names the file that holds the four live-game keys; APP_LAUNCH_PREF is a
     * separate file for the launch date.
     */
    private static String LIVE_GAME_PREF = "LIVE_GAME_PREF";
    private static String LIVE_HOME_SCORE = "LIVE_HOME_SCORE";
    private static String LIVE_AWAY_SCORE = "LIVE_AWAY_SCORE";
    private static String LIVE_QUARTER = "LIVE_QUARTER";
    private static String LIVE_GAME_TIME = "LIVE_GAME_TIME";
    private static String APP_LAUNCH_PREF ="APP_LAUNCH_PREF";
    private static String APP_LAUNCH_DATE ="APP_LAUNCH_DATE";



    /**
     * A null score is ignored and the previous value is kept; saveAwayScore does the same.
     */
    public static void saveHomeScore(String score){

        if(score != null) {
            SharedPreferences preference = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(LIVE_GAME_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putString(LIVE_HOME_SCORE, score);
            editor.apply();
        }
    }

    public static void saveAwayScore(String score){
        if(score != null) {
            SharedPreferences preference = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(LIVE_GAME_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putString(LIVE_AWAY_SCORE, score);
            editor.apply();
        }
    }

    /**
     * No null check here: putString with null removes the key, so getQuarter falls back to "Q1".
     * saveGameTime behaves the same way.
     */
    public static void saveQuarter(String quarter){

        SharedPreferences preference = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(LIVE_GAME_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(LIVE_QUARTER, quarter);
        editor.apply();
    }

    public static void saveGameTime(String gameTime){

        SharedPreferences preference = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(LIVE_GAME_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(LIVE_GAME_TIME, gameTime);
        editor.apply();
    }

    /**
     * Stores the string as given; the format is up to the caller.
     */
    public static void setDateOfAppLaunch(String date){
        SharedPreferences preferences = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(APP_LAUNCH_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(APP_LAUNCH_DATE, date);
        editor.apply();
    }

    public static String getAppLaunchDate(){
        SharedPreferences preference = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(APP_LAUNCH_PREF, Context.MODE_PRIVATE);
        // Returns "" until a launch date has been saved.
        return preference.getString(APP_LAUNCH_DATE,"");
    }

    public static String getHomeScore(){
        SharedPreferences preference = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(LIVE_GAME_PREF, Context.MODE_PRIVATE);
        // "0" until a score has been saved; getAwayScore uses the same default.
        return preference.getString(LIVE_HOME_SCORE,"0");
    }

    public static String getAwayScore(){
        SharedPreferences preference = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(LIVE_GAME_PREF, Context.MODE_PRIVATE);
        return preference.getString(LIVE_AWAY_SCORE,"0");
    }

    public static String getQuarter(){
        SharedPreferences preference = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(LIVE_GAME_PREF, Context.MODE_PRIVATE);
        return preference.getString(LIVE_QUARTER,"Q1");
    }

    public static String getLiveGameTime(){
        SharedPreferences preference = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(LIVE_GAME_PREF, Context.MODE_PRIVATE);
        // The default is a single space, not an empty string.
        return preference.getString(LIVE_GAME_TIME," ");
    }

}
