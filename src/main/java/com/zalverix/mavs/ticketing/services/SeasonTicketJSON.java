/*
 * Loads season ticket plans and passes them to a TicketJSON. serviceRequest gets the feed URL and
 * a cache duration from MavsTagManager. When CacheManager.isObjectExists is true for the stored
 * key, it parses the cached text; otherwise it fetches the URL with Volley and parses the response
 * when it arrives. Parsing builds TXSeasonPlanItems, each with its own list of TXSeasonGames, and
 * hands the flat list of items from every season to ticketJSON.
 */
package com.zalverix.mavs.ticketing.services;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalverix.mavs.service.LiveVolleyRequest;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonEventObject;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonGames;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonPlanItems;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonPlans;
import com.zalverix.mavs.ticketing.events.ITicketEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeasonTicketJSON implements ITicketEvent {
    Context              context;
    TicketJSON           ticketJSON;
    JSONObject           jsonMainObject;
    /**
     * The response callback reads this field when it runs, so it uses the manager created by the
     * latest serviceRequest call.
     */
    CacheManager ticketsCacheManager;
    boolean              isObjectExists;

    /**
     * ticketJSON receives the parsed plan items, and context supplies resources, tag lookups and
     * the request queue.
     */
    public SeasonTicketJSON(Context context,TicketJSON ticketJSON){
        this.context = context;
        this.ticketJSON = ticketJSON;

    }
    ArrayList<TXSeasonEventObject> seasonEventObjects = new ArrayList<>();

    public ArrayList<TXSeasonEventObject> getSeasonEventObjects(){
        return seasonEventObjects;
    }

    @Override
    public void onError() {

    }

    public void serviceRequest(){
        String BASE_URL = new MavsTagManager(context, context.getResources().getString(R.string.SEASON_PLANS_JSON), context.getResources().getString(R.string.season_json_url)).initTagManager();
        // The expiry value goes to setObjectDuration as the string returned here and is not parsed
        // in this class.
        String EXPIRY_KEY = new MavsTagManager(context, "KEY", "180000").initTagManager();
        // Built from the application context of AnalyticsSampleApp, not from the context passed
        // in.
        ticketsCacheManager = new CacheManager(AnalyticsSampleApp.Companion.getAppContext());
        ticketsCacheManager.setObjectDuration(EXPIRY_KEY);
        isObjectExists = ticketsCacheManager.isObjectExists("SEASON_JSON_PREF_OBJECT");
        // A cache hit parses the stored text at once and returns with no network call, so
        // ticketJSON is updated before serviceRequest returns. On a miss, the update happens
        // later, in the response callback.
        if(isObjectExists){
            ParseSeasonEventsData(ticketsCacheManager.getJSONObject());
            return;
        }

        // Milliseconds per attempt, the unit DefaultRetryPolicy expects; the retry count and
        // backoff multiplier keep Volley's defaults.
        int MY_SOCKET_TIMEOUT_MS=10000;
        StringRequest request = new StringRequest(Request.Method.GET, BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parse first, then cache the raw response, if it parsed, stamped with the current time.
                if (ParseSeasonEventsData(response)) {
                    ticketsCacheManager.saveJSONToPreference("SEASON_JSON_PREF_OBJECT",response,System.currentTimeMillis());
                }
            }
        }, new Response.ErrorListener() {
            // A failed request is dropped: nothing is parsed or cached, and ticketJSON is not
            // called.
            @Override
            public void onErrorResponse(VolleyError error) {
                return;
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // All calls share the app's request queue.
        LiveVolleyRequest.getInstance(context.getApplicationContext()).getRequestQueue().add(request);

    }
    /**
     * Expects seasonPlans[] with seasonType and seasonPlanItem[], each item with plan fields and
     * games[]. Any missing key throws JSONException, which abandons the whole parse, and
     * ticketJSON is then not updated. Returns whether the parse succeeded.
     */
    boolean ParseSeasonEventsData(String output){
        // Flat list across all seasons in document order, season by season and then item by item.
        ArrayList<TXSeasonPlanItems> seasonPlanItems= new ArrayList<>();
        try{
            JSONArray jSeasonArray = new JSONObject(output).getJSONArray("seasonPlans");

            ArrayList<TXSeasonPlans> seasonPlans= new ArrayList<>() ;



            for (int i = 0; i < jSeasonArray.length(); i++) {
                TXSeasonPlans txSeasonPlans = new TXSeasonPlans();
                txSeasonPlans.seasonType = jSeasonArray.getJSONObject(i).getString("seasonType");
                JSONArray jSeasonPlanItemArray = jSeasonArray.getJSONObject(i).getJSONArray("seasonPlanItem");
                jSeasonArray.getJSONObject(i).getString("seasonType");

                ArrayList<TXSeasonPlanItems> seasonPlanItem= new ArrayList<>();

                for (int j = 0; j < jSeasonPlanItemArray.length(); j++) {
                    TXSeasonPlanItems txSeasonPlanItems = new TXSeasonPlanItems();

                    // Only the first item of each season carries its season type, so three items
                    // get the type, then "", then "".
                    if (j==0){
                        txSeasonPlanItems.seasonType = jSeasonArray.getJSONObject(i).getString("seasonType");

                    }else {
                        txSeasonPlanItems.seasonType = "";

                    }
                    txSeasonPlanItems.planName = jSeasonPlanItemArray.getJSONObject(j).getString("planName");
                    txSeasonPlanItems.planTMEventName = jSeasonPlanItemArray.getJSONObject(j).getString("planTMEventName");
                    txSeasonPlanItems.planEventsDescription = jSeasonPlanItemArray.getJSONObject(j).getString("planEventsDescription");
                    txSeasonPlanItems.planDetailDescription = jSeasonPlanItemArray.getJSONObject(j).getString("planDetailDescription");
                    txSeasonPlanItems.planBackgroundImage = jSeasonPlanItemArray.getJSONObject(j).getString("planBackgroundImage");
                    // The parkingId field is filled from the planTMParkingName key.
                    txSeasonPlanItems.parkingId = jSeasonPlanItemArray.getJSONObject(j).getString("planTMParkingName");
                    JSONArray jGamesArray = jSeasonPlanItemArray.getJSONObject(j).getJSONArray("games");

                    ArrayList<TXSeasonGames> games= new ArrayList<>() ;
                    // Android's getString turns non-string values such as numbers into text, so a
                    // numeric date or time still parses.
                    for (int k = 0; k < jGamesArray.length(); k++) {
                        TXSeasonGames txSeasonGames = new TXSeasonGames();
                        txSeasonGames.iconName = jGamesArray.getJSONObject(k).getString("iconName");
                        txSeasonGames.teamName = jGamesArray.getJSONObject(k).getString("teamName");
                        txSeasonGames.date = jGamesArray.getJSONObject(k).getString("date");
                        txSeasonGames.day = jGamesArray.getJSONObject(k).getString("day");
                        txSeasonGames.time = jGamesArray.getJSONObject(k).getString("time");
                        games.add(txSeasonGames);
                    }

                    txSeasonPlanItems.gamesList = games;
                    seasonPlanItem.add(txSeasonPlanItems);
                    // The same object goes into the season's list and the flat list, so a change
                    // made through either shows in both.
                    seasonPlanItems.add(txSeasonPlanItems);

                }

                txSeasonPlans.seasonPlanItem = seasonPlanItem;
                seasonPlans.add(txSeasonPlans);

            }
            // An empty seasonPlans array also reaches this point, passing an empty list and
            // returning true, so that response is cached as well.
            ticketJSON.setSeasonPlansItems(seasonPlanItems);
            return true;
        } catch (JSONException e) {
            // Returning false makes the response callback skip caching.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDataLoaded() {

    }

}
