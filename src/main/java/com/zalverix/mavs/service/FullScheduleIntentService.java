/*
 * Fetches two schedule feeds one after the other, turns each game into a FullScheduleService, and
 * caches the next unplayed game and the latest finished game in the SCHEDULE_PREF shared
 * preferences. Each intent resolves both feed URLs, queues the pre-season request and returns, so
 * the rest runs in Volley callbacks and short-lived threads. The pre-season response is parsed on
 * a new thread, and the season request starts only when that parse ends, so pre-season games come
 * before season games in the two shared lists. After the season parse, a further thread writes the
 * preferences and sends a local broadcast. A failed request or an unparsable response sends that
 * same broadcast, with no extras.
 */
package com.zalverix.mavs.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.Util.MavsTagManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FullScheduleIntentService extends IntentService {
    /**
     * Both requests parse into these two fields, and the season response overwrites the pre-season
     * one. The thread started in each response handler reads the array field when it runs, not a
     * value captured when it started.
     */
    JSONObject preSeasonObject;
    JSONArray preSeasonObjArray;
    /**
     * Kept as fields so that getURLsFromACM can pass them on; nothing else in this class reads
     * them.
     */
    String PRE_SEASON_URL = "http://data.nba.com/data/10s/v2015/json/mobile_teams/nba/2018/teams/mavericks_schedule_01.json";
    String SEASON_GAMES_URL = "http://data.nba.com/data/10s/v2015/json/mobile_teams/nba/2018/teams/mavericks_schedule_02.json";
    /**
     * Tags passed to parseData, which compares them ignoring case. PRE_SEASON_METHOD makes it
     * start the season request next, and any other value, here SEASON_METHOD, makes it cache the
     * results.
     */
    final String PRE_SEASON_METHOD = "PRE_SEASON_METHOD";
    final String SEASON_METHOD = "SEASON_METHOD";

    /**
     * Per-game scratch values that parseData overwrites for each array entry before copying them
     * into a new FullScheduleService. They are instance fields, so their values outlast the loop
     * and are seen by every thread that runs parseData.
     */
    String gameDate, venue, vTeam, hTeam, vPoints, hPoints, homeTA, visitorTA, utcTime, stt, gameID, utcTm, gdUtc;

    Date currentDate = new Date();
    /**
     * Filled by parseData from both feeds in feed order: games whose stt is final go to
     * pastDataList and all others go to upcomingDataList. cacheDataForMatchup reads the first
     * upcoming entry and the last past entry.
     */
    ArrayList<FullScheduleService> upcomingDataList = new ArrayList<>();
    ArrayList<FullScheduleService> pastDataList = new ArrayList<>();
    String TM_PRE_SEASON_URL,TM_SEASON_URL;
    DateFormat scheduleDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The name is given to the IntentService worker thread that calls onHandleIntent.
     */
    public FullScheduleIntentService() {
        super("FullScheduleWorkerThread");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The URLs must be resolved first, because the request built next reads TM_PRE_SEASON_URL
        // when it is constructed.
        getURLsFromACM();
        // Returns as soon as the request is queued; the response is handled later in a Volley
        // callback, not on this worker thread.
        preSeasonServiceCall();
    }

    /**
     * Sets the pre-season and season schedule URLs
     */
    private void getURLsFromACM() {
        // The requests read only the TM_ fields: the tag manager's values under the keys
        // FullScheduleActivity reads, with the fixed feeds as defaults.
        TM_PRE_SEASON_URL = new MavsTagManager(this, "kTeamSchedulePreSeasonURL", PRE_SEASON_URL).initTagManager();
        TM_SEASON_URL = new MavsTagManager(this, "kTeamScheduleURL", SEASON_GAMES_URL).initTagManager();
    }

    /**
     * Pre season service call using Volley and parsing it using org.json
     */
    private void preSeasonServiceCall() {
        StringRequest preSeasonStringRequest = new StringRequest(Request.Method.GET, TM_PRE_SEASON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {
                            // The response is already a String, so toString returns it unchanged.
                            // Malformed JSON throws JSONException and lands in the catch below.
                            preSeasonObject = new JSONObject(response.toString());
                            // Games are expected under gscd.g. A missing key throws JSONException,
                            // which sends the same broadcast as the error path, and the season
                            // request never starts.
                            preSeasonObjArray = preSeasonObject.getJSONObject("gscd").getJSONArray("g");

                            // Parsing moves to a new thread so the callback returns at once; from
                            // inside parseData, that thread later queues the season request.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    parseData(preSeasonObjArray, PRE_SEASON_METHOD);
                                    // Logs the name of the spawned thread, so the log shows the
                                    // parse is not running on the callback thread.
                                    Log.d("INTENT-PARSE_PRE_SEASON", Thread.currentThread().getName());
                                }
                            }).start();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The intent carries no extras, so a receiver can tell only that the
                            // run ended, not whether it succeeded. The preferences keep whatever
                            // an earlier run wrote.
                            LocalBroadcastManager.getInstance(AnalyticsSampleApp.Companion.getAppContext()).sendBroadcast(new Intent("fullScheduleIntentServiceBroadcastReceiver"));
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error on the pre-season feed ends the run like a parse
                // failure: no season request, no preference writes and one broadcast.
                Log.d("ScheduleIntentError", error.toString());
                Intent intent = new Intent("fullScheduleIntentServiceBroadcastReceiver");
                LocalBroadcastManager.getInstance(AnalyticsSampleApp.Companion.getAppContext()).sendBroadcast(intent);
            }
        }) {

            // Only this request sets a JSON content type; the season request keeps Volley's
            // default.
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };

        // The queue comes from LiveVolleyRequest, built with the application context rather than
        // the service itself.
        RequestQueue requestQueue = LiveVolleyRequest.getInstance(getApplicationContext()).getRequestQueue();
        requestQueue.add(preSeasonStringRequest);


    }

    /**
     * Turns each game object in the array into a FullScheduleService and sorts it into
     * pastDataList or upcomingDataList, then uses method to pick the next step. It runs on a
     * thread started by a response handler.
     */
    public void parseData(JSONArray objectArray, String method) {
        /**
         * method tells whether the pre-season or the season list is being parsed
         */

        for (int k = 0; k < objectArray.length(); k++) {
            FullScheduleService fullScheduleService = new FullScheduleService();
            try {
                gameDate = objectArray.getJSONObject(k).getString("htm");
                venue = objectArray.getJSONObject(k).getString("ac");
                vTeam = objectArray.getJSONObject(k).getJSONObject("v").getString("tn");
                hTeam = objectArray.getJSONObject(k).getJSONObject("h").getString("tn");
                vPoints = objectArray.getJSONObject(k).getJSONObject("v").getString("s");
                hPoints = objectArray.getJSONObject(k).getJSONObject("h").getString("s");
                homeTA = objectArray.getJSONObject(k).getJSONObject("h").getString("ta");
                visitorTA = objectArray.getJSONObject(k).getJSONObject("v").getString("ta");
                // Joins the UTC date and time with a literal T, so a gdtutc of d and a utctm of t
                // give d + "T" + t. The two halves are also kept separately in gdUtc and utcTm.
                utcTime = objectArray.getJSONObject(k).getString("gdtutc") + "T" + objectArray.getJSONObject(k).getString("utctm");

                stt = objectArray.getJSONObject(k).getString("stt");
                gameID = objectArray.getJSONObject(k).getString("gid");

                gdUtc = objectArray.getJSONObject(k).getString("gdtutc");
                utcTm = objectArray.getJSONObject(k).getString("utctm");

                fullScheduleService.setVenue(venue);
                /*Team names are normalized for Trail Blazers & Timberwolves*/

                if (hTeam.equalsIgnoreCase("Trail Blazers")) {
                    fullScheduleService.setHomeTeamName("Trailblazers");
                } else if (hTeam.equalsIgnoreCase("Timberwolves")) {
                    fullScheduleService.setHomeTeamName("Timberwolves");
                } else {
                    fullScheduleService.setHomeTeamName(hTeam);
                }

                if (vTeam.equalsIgnoreCase("Trail Blazers")) {
                    fullScheduleService.setVisitorTeamName("Trailblazers");
                } else if (vTeam.equalsIgnoreCase("Timberwolves")) {
                    fullScheduleService.setVisitorTeamName("Timberwolves");
                } else {
                    fullScheduleService.setVisitorTeamName(vTeam);
                }

                if (vTeam.equalsIgnoreCase("Trail Blazers")) {
                    fullScheduleService.setVisitorTeamName("Trailblazers");
                } else if (vTeam.equalsIgnoreCase("Timberwolves")) {
                    fullScheduleService.setVisitorTeamName("Timberwolves");
                } else {
                    fullScheduleService.setVisitorTeamName(vTeam);
                }


                // Only the home team name decides the type. A game whose home team is Mavericks,
                // in any casing, is "home"; every other game, including one where neither side
                // matches, is "away".
                if (hTeam.equalsIgnoreCase("Mavericks")) {
                    fullScheduleService.setGameType("home");
                } else {
                    fullScheduleService.setGameType("away");
                }

                fullScheduleService.setGameID(gameID);
                fullScheduleService.setDate(gameDate);
                fullScheduleService.setVisitorTeamPoints(vPoints);
                fullScheduleService.setHomeTeamPoints(hPoints);
                fullScheduleService.setHomeTeamAbbreviation(homeTA);
                fullScheduleService.setVisitorTeamAbbreviation(visitorTA);
                fullScheduleService.setUTCTime(utcTime);
                fullScheduleService.setGdUtc(gdUtc);
                fullScheduleService.setUtcTm(utcTm);

                /*
                 * If the stt is final add the service object to pastDataList else to upcomingDataList
                 * */
                if (stt != null && stt.equalsIgnoreCase("final")) {
                    pastDataList.add(fullScheduleService);
                } else {
                    upcomingDataList.add(fullScheduleService);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /*
         * After the completion of parsing preseason schedule then the season schedule list will be parsed
         * */
        if (method.equalsIgnoreCase(PRE_SEASON_METHOD)) {
            seasonGamesServiceCall();
        } else {
            /*
             * After the Schedule is parsed the data for the matchup will be cached in the application SharedPref
             * */

            new Thread(new Runnable() {
                @Override
                public void run() {
                    cacheDataForMatchup();
                }
            }).start();
        }

    }

    /**
     * Stores the first entry of upcomingDataList and the last entry of pastDataList in
     * SCHEDULE_PREF, then broadcasts. Suppose the pre-season has two games, both final, and the
     * first three season games are final while the rest are unplayed. Then pastDataList holds five
     * games, size becomes 4, the fifth final game is stored as the past matchup, and the first
     * unplayed season game is stored as the upcoming one.
     */
    private void cacheDataForMatchup() {
        Log.d("INTENT_CACHEMATCHUP", Thread.currentThread().getName());

        int size;
        SharedPreferences.Editor ed = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE).edit();
        if (!upcomingDataList.isEmpty()) {
            // Index 0 is the first non-final game met, with pre-season games counted before season
            // games.
            ed.putString("FULL_SCHEDULE_GAME_ID", upcomingDataList.get(0).getGameID());
            ed.putString("FULL_SCHEDULE_DATE", upcomingDataList.get(0).getUTCTime());
            ed.putString("FULL_SCHEDULE_VISITOR", upcomingDataList.get(0).getVisitorTeamName());
            ed.putString("FULL_SCHEDULE_HOMETEAM", upcomingDataList.get(0).getHomeTeamName());
            ed.putString("FULL_SCHEDULE_HOME_CLUB_NAME", upcomingDataList.get(0).getHomeTeamClubName());
            ed.putString("FULL_SCHEDULE_AWAY_CLUB_NAME", upcomingDataList.get(0).getAwayTeamClubName());
            ed.putString("VENUE", upcomingDataList.get(0).getVenue());
            ed.putString("FULL_SCHEDULE_HOMETEAM_ABR", upcomingDataList.get(0).getHomeTeamAbbreviation());
            ed.putString("FULL_SCHEDULE_VISITOR_ABR", upcomingDataList.get(0).getVisitorTeamAbbreviation());
            ed.putString("FULL_SCHEDULE_VISITOR", upcomingDataList.get(0).getVisitorTeamName());
            ed.putString("FULL_SCHEDULE_GAMETYPE", upcomingDataList.get(0).getGameType());
            ed.putString("FULL_SCHEDULE_HTA", upcomingDataList.get(0).getHomeTeamAbbreviation());
            ed.putString("FULL_SCHEDULE_VTA", upcomingDataList.get(0).getVisitorTeamAbbreviation());
            // TIME_STAMP records when this cache was written, in epoch milliseconds, on both
            // branches.
            ed.putLong("TIME_STAMP", System.currentTimeMillis());
            ed.putString("FULL_SCHEDULE_GD_UTC", upcomingDataList.get(0).getGdUtc());
            ed.putString("FULL_SCHEDULE_UTC_TM", upcomingDataList.get(0).getUtcTm());
        }
        else {
            // With no upcoming game, each key is written as null, which SharedPreferences treats
            // as removing the key; TIME_STAMP still gets the current time.
            ed.putString("FULL_SCHEDULE_GAME_ID", null);
            ed.putString("FULL_SCHEDULE_DATE", null);
            ed.putString("FULL_SCHEDULE_VISITOR", null);
            ed.putString("FULL_SCHEDULE_HOMETEAM", null);
            ed.putString("VENUE", null);
            ed.putString("FULL_SCHEDULE_HOME_CLUB_NAME", null);
            ed.putString("FULL_SCHEDULE_AWAY_CLUB_NAME", null);
            ed.putString("FULL_SCHEDULE_HOMETEAM_ABR", null);
            ed.putString("FULL_SCHEDULE_VISITOR_ABR", null);
            ed.putString("FULL_SCHEDULE_GAMETYPE", null);
            ed.putString("FULL_SCHEDULE_HTA", null);
            ed.putString("FULL_SCHEDULE_VTA", null);
            ed.putLong("TIME_STAMP", System.currentTimeMillis());
            ed.putString("FULL_SCHEDULE_GD_UTC", null);
            ed.putString("FULL_SCHEDULE_UTC_TM", null);
        }
        // apply puts the upcoming values in memory at once and writes them to disk in the
        // background. The same editor is reused below for the past game and applied a second time.
        ed.apply();

        /*
         * Copy the past match array in to shared preference
         * */
        if (!pastDataList.isEmpty()) {
            // Uses the last index because games are added in feed order, so the last final game in
            // the feed is at the end. When no game is final, the _PAST keys keep whatever an
            // earlier run stored.
            size = pastDataList.size() - 1;
            ed.putString("FULL_SCHEDULE_GAME_ID_PAST", pastDataList.get(size).getGameID());
            ed.putString("FULL_SCHEDULE_DATE_PAST", pastDataList.get(size).getUTCTime());
            ed.putString("FULL_SCHEDULE_VISITOR_PAST", pastDataList.get(size).getVisitorTeamName());
            ed.putString("FULL_SCHEDULE_HOMETEAM_PAST", pastDataList.get(size).getHomeTeamName());
            ed.putString("FULL_SCHEDULE_VISITOR_PAST", pastDataList.get(size).getVisitorTeamName());
            // These two club-name keys have no _PAST suffix. When past games exist, they hold the
            // past game's values after the second apply, not the upcoming game's.
            ed.putString("FULL_SCHEDULE_HOME_CLUB_NAME", pastDataList.get(size).getHomeTeamClubName());
            ed.putString("FULL_SCHEDULE_AWAY_CLUB_NAME", pastDataList.get(size).getAwayTeamClubName());
            ed.putString("FULL_SCHEDULE_HOMETEAM_PAST_ABR", pastDataList.get(size).getHomeTeamAbbreviation());
            ed.putString("FULL_SCHEDULE_VISITOR_PAST_ABR", pastDataList.get(size).getVisitorTeamAbbreviation());
            ed.putString("FULL_SCHEDULE_GAMETYPE_PAST", pastDataList.get(size).getGameType());
            ed.putString("FULL_SCHEDULE_HTA_PAST", pastDataList.get(size).getHomeTeamAbbreviation());
            ed.putString("FULL_SCHEDULE_VTA_PAST", pastDataList.get(size).getVisitorTeamAbbreviation());
            ed.putString("FULL_SCHEDULE_PAST_GD_UTC", pastDataList.get(size).getGdUtc());
            ed.putString("FULL_SCHEDULE_PAST_UTC_TM", pastDataList.get(size).getUtcTm());
            ed.apply();
        }
        /*
         * Notify listeners that the schedule has been cached
         * */
        Intent intent = new Intent("fullScheduleIntentServiceBroadcastReceiver");
        // Sent from the caching thread after both apply calls, so a receiver reading SCHEDULE_PREF
        // sees the new in-memory values even if a disk write is still pending.
        LocalBroadcastManager.getInstance(AnalyticsSampleApp.Companion.getAppContext()).sendBroadcast(intent);


    }


    private void checkIfTodayIsGameDay(ArrayList<FullScheduleService> dataList, int position) {
        scheduleDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateUnformated = dataList.get(position).getUTCTime();

        try {
            Date dateFromatted = scheduleDateFormatter.parse(dateUnformated);
            if (DateUtils.isSameDay(dateFromatted, currentDate)) {
                SharedPreferences.Editor ed = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("SCHEDULE_GAME_DAY_PREF", Context.MODE_PRIVATE).edit();

                ed.putString("FULL_SCHEDULE_GAME_ID", dataList.get(position).getGameID());
                ed.putString("FULL_SCHEDULE_DATE", dataList.get(position).getUTCTime());
                ed.putString("FULL_SCHEDULE_VISITOR", dataList.get(position).getVisitorTeamName());
                ed.putString("FULL_SCHEDULE_HOMETEAM", dataList.get(position).getHomeTeamName());
                ed.putString("FULL_SCHEDULE_HOME_CLUB_NAME", dataList.get(position).getHomeTeamClubName());
                ed.putString("FULL_SCHEDULE_AWAY_CLUB_NAME", dataList.get(position).getAwayTeamClubName());
                ed.putString("FULL_SCHEDULE_HOMETEAM_ABR", dataList.get(position).getHomeTeamAbbreviation());
                ed.putString("FULL_SCHEDULE_VISITOR_ABR", dataList.get(position).getVisitorTeamAbbreviation());
                ed.putString("FULL_SCHEDULE_VISITOR", dataList.get(position).getVisitorTeamName());
                ed.putString("FULL_SCHEDULE_GAMETYPE", dataList.get(position).getGameType());
                ed.putString("FULL_SCHEDULE_HTA", dataList.get(position).getHomeTeamAbbreviation());
                ed.putString("FULL_SCHEDULE_VTA", dataList.get(position).getVisitorTeamAbbreviation());
                ed.putLong("TIME_STAMP", System.currentTimeMillis());
                ed.putString("FULL_SCHEDULE_GD_UTC", dataList.get(position).getGdUtc());
                ed.putString("FULL_SCHEDULE_UTC_TM", dataList.get(position).getUtcTm());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        currentDate.getTime();

    }

    /**
     * Get the Season Game List
     */

    public void seasonGamesServiceCall() {


        // Request a string response from the provided URL.
        StringRequest preSeasonStringRequest = new StringRequest(Request.Method.GET, TM_SEASON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Reuses the pre-season fields, so the pre-season JSON is no longer
                            // held here; its games are already in the two lists.
                            preSeasonObject = new JSONObject(response.toString());
                            preSeasonObjArray = preSeasonObject.getJSONObject("gscd").getJSONArray("g");

                            // To cache the json in preference manager
                            CacheManager cache = new CacheManager(getApplicationContext());
                            // Only the raw season JSON is saved through CacheManager, with the
                            // current time. It is saved before parsing begins, so it is stored
                            // even if individual games are later skipped.
                            cache.saveJSONToPreference("FULL_SCHEDULE_OBJECT_2", preSeasonObject.toString(), System.currentTimeMillis());

                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // SEASON_METHOD makes parseData cache the results instead of
                                    // starting another request, which ends the chain.
                                    parseData(preSeasonObjArray, SEASON_METHOD);
                                }
                            }).start();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed season response broadcasts without caching. Games
                            // already parsed from the pre-season stay in the lists but are not
                            // written to preferences.
                            LocalBroadcastManager.getInstance(AnalyticsSampleApp.Companion.getAppContext()).sendBroadcast(new Intent("fullScheduleIntentServiceBroadcastReceiver"));
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed season request ends the run the same way: no preference writes and one
                // broadcast.
                Log.d("Error", error.toString());
                Intent intent = new Intent("fullScheduleIntentServiceBroadcastReceiver");
                LocalBroadcastManager.getInstance(AnalyticsSampleApp.Companion.getAppContext()).sendBroadcast(intent);
            }
        });


        // Uses the same shared queue as the pre-season request.
        RequestQueue requestQueue = LiveVolleyRequest.getInstance(getApplicationContext()).getRequestQueue();
        requestQueue.add(preSeasonStringRequest);

    }


    @Override
    public void onDestroy() {
        // This log can appear before the schedule is cached. The service may be destroyed once
        // onHandleIntent returns, while the queued request and its threads, which hold references
        // to this instance through their anonymous classes, are still running.
        super.onDestroy();
        Log.d("onDestroyService", "onDestroy");

    }

}
