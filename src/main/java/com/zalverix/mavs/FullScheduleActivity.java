/*
 * Loads the team schedule from two remote JSON feeds and shows it in three tabs: all games, home
 * games and away games. onCreate starts AsyncFirstScheduleService. When that task finishes it
 * starts AsyncSecondScheduleService, so the two never run at once. Both tasks write to the same
 * scratch fields and append to the same past and upcoming lists, so the first feed's games come
 * before the second feed's. When the second task finishes, it saves the next and the most recent
 * game to SharedPreferences. It then builds one header-separated list per tab and passes each list
 * to a FullScheduleFragment through initFragments.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.material.tabs.TabLayout;
import com.zalverix.mavs.Adapter.TabViewPagerAdapter;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.fragments.FullScheduleFragment;
import com.zalverix.mavs.service.FullScheduleService;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXSectionData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header views and loadingAnimation used below belong to BaseNavigationActivity.
 * loadingAnimation stays visible from onCreate until the second task has built the tabs.
 */
public class FullScheduleActivity extends BaseNavigationActivity {
    private static final String TAG = FullScheduleActivity.class.getSimpleName();

    ListView listFragment;

    FullScheduleFragment allGamesFragment;
    FullScheduleFragment homeFragment;
    FullScheduleFragment awayFragment;

    TabLayout tabLayout;
    ViewPager viewPager;

    JSONArray jsonArray, broadcastersArray, data;
    JSONObject jsonObject, jsonMainObject;
    /**
     * Per-game scratch values. Each game's loop iteration overwrites them, and they are safe to
     * share only because the two tasks run one after the other.
     */
    String result, gameID, homeTeamClubName, awayTeamClubName, vTeam, hTeam, vPoints, gameDate, hPoints, stt, gdUtc, utcTm, utcTime, hLogo, vLogo;
    Calendar c;
    private String homeTA;
    private String visitorTA;

    CacheManager scheduleCacheManager;

    /**
     * Games whose stt is "final" go to the past lists and all other games go to the upcoming
     * lists. A game counts as home when its home team name equals "Mavericks", ignoring case. The
     * lists are only ever appended to, and one activity instance fills them once.
     */
    ArrayList<FullScheduleService> pastAllGamesList = new ArrayList<>();
    ArrayList pastHomeList = new ArrayList();
    ArrayList pastAwayList = new ArrayList();

    /**
     * Exposed through getSectionData.
     */
    TreeMap<String, TXSectionData> sectionData = new TreeMap<String, TXSectionData>();

    ArrayList<FullScheduleService> upcomingAllGamesList = new ArrayList<>();
    ArrayList<FullScheduleService> allGamesList = new ArrayList<>();
    /**
     * The three lists handed to the tabs: dataList for all games, homeDataList and awayDataList.
     * onPostExecute of the second task fills them with headers, games and placeholders.
     */
    ArrayList<FullScheduleService> dataList = new ArrayList<>();
    ArrayList<FullScheduleService> homeDataList = new ArrayList<>();
    ArrayList<FullScheduleService> awayDataList = new ArrayList<>();
    ArrayList<FullScheduleService> upcomingHomeList = new ArrayList<>();
    ArrayList<FullScheduleService> upcomingAwayList = new ArrayList<>();
    ArrayList<FullScheduleService> headerList = new ArrayList<>();

    TXCartModel cartDataContainer = TXCartModel.getInstance();

    DateFormat dateFormat = new SimpleDateFormat("yyyy-dd-MM", Locale.US);
    /**
     * Parses the leading yyyy-MM-dd part of each game's htm value. SimpleDateFormat is not
     * thread-safe, so it is shared only by the two background tasks, which never overlap.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured when the activity is constructed, not when each game is checked.
     */
    Date currentDateRaw = new Date();
    /**
     * Set in onCreate and cleared by the first onResume. This keeps loadingAnimation visible
     * through the launch resume while the downloads are still running.
     */
    boolean isFromOnCreate = false;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_full_schedule;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromOnCreate = true;
        headerLayout.setVisibility(View.VISIBLE);
        tvHeaderText.setVisibility(View.VISIBLE);
        tvHeaderText.setText("Full Schedule");

        c = Calendar.getInstance();

        tabLayout = findViewById(R.id.tabLayoutFullSchedule);
        viewPager = findViewById(R.id.tabViewPagerFullSchedule);

        loadingAnimation.setVisibility(View.VISIBLE);
        new AsyncFirstScheduleService(this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!isFromOnCreate) {
            loadingAnimation.setVisibility(View.INVISIBLE);
        }
        isFromOnCreate = false;
    }

    @Override
    protected void onStart() {
        // reportActivityStart here and reportActivityStop in onStop form the visible-period pair
        // that Google Analytics expects.
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the live map rather than a copy, so callers share its contents with this activity.
     */
    public TreeMap<String, TXSectionData> getSectionData(){
        return sectionData;
    }

    /**
     * Creates one FullScheduleFragment per tab, each with its own "scheduleData" bundle, and all
     * three share loadingAnimation. Adapter order sets the tab order: All Games, Home, Away. Call
     * it only after the bundles are complete, because each fragment gets its arguments once here.
     */
    private void initFragments(Bundle allGamesArgs, Bundle homeArgs, Bundle awayArgs){
        allGamesFragment = new FullScheduleFragment();
        homeFragment = new FullScheduleFragment();
        awayFragment = new FullScheduleFragment();

        allGamesFragment.setArguments(allGamesArgs);
        awayFragment.setArguments(awayArgs);
        homeFragment.setArguments(homeArgs);

        allGamesFragment.setLoadingAnimation(loadingAnimation);
        homeFragment.setLoadingAnimation(loadingAnimation);
        awayFragment.setLoadingAnimation(loadingAnimation);

        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragments(allGamesFragment,"All Games");
        adapter.addFragments(homeFragment,"Home");
        adapter.addFragments(awayFragment,"Away");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getText().equals("All Games")){
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_VIEW_SCHEDULE),getResources().getString(R.string.SCHEDULE_ALL));
                    FullScheduleActivity.this.addGoogleAnalytics(FullScheduleActivity.this.getResources().getString(R.string.ANALYTICS_VIEW_SCHEDULE),FullScheduleActivity.this.getResources().getString(R.string.SCHEDULE_ALL));

                }if(tab.getText().equals("Home")){
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_VIEW_SCHEDULE),getResources().getString(R.string.SCHEDULE_HOME));
                    FullScheduleActivity.this.addGoogleAnalytics(FullScheduleActivity.this.getResources().getString(R.string.ANALYTICS_VIEW_SCHEDULE),FullScheduleActivity.this.getResources().getString(R.string.SCHEDULE_HOME));

                }if(tab.getText().equals("Away")){
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_VIEW_SCHEDULE),getResources().getString(R.string.SCHEDULE_AWAY));
                    FullScheduleActivity.this.addGoogleAnalytics(FullScheduleActivity.this.getResources().getString(R.string.ANALYTICS_VIEW_SCHEDULE),FullScheduleActivity.this.getResources().getString(R.string.SCHEDULE_AWAY));

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * When the cache holds a LIVE_JSON_PREF entry, parses the cached JSON string into
     * jsonMainObject, which ParseEventsData reads. Malformed JSON only prints a stack trace and
     * leaves jsonMainObject as it was. The method returns null in every case.
     */
    public String getEventNameOfGame(String gameID){
        CacheManager cacheManager = new CacheManager(AnalyticsSampleApp.Companion.getAppContext());
        if(cacheManager.isObjectExists("LIVE_JSON_PREF")){
            try {
                String jsonString = cacheManager.getJSONObject();
                jsonMainObject = new JSONObject(jsonString);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Needs jsonMainObject to be set first. A null object throws NullPointerException, and a
     * missing events or name key throws JSONException to the caller. Each key under events.name
     * becomes a TXEventObject id, and its date, day and time strings are copied in.
     */
    void ParseEventsData() throws JSONException {
        JSONObject sym = jsonMainObject.getJSONObject("events").getJSONObject("name");
        Iterator keys = sym.keys();
        while (keys.hasNext()){
            TXEventObject eventObject = new TXEventObject();
            String key = (String) keys.next();
            JSONObject currentDynamicValue = sym.getJSONObject(key);

            eventObject.id = key;
            // As written, the day field takes the JSON "date" value and the date field takes
            // "day". The parse below reads the day field.
            eventObject.day = currentDynamicValue.getString("date");
            eventObject.date = currentDynamicValue.getString("day");
            eventObject.time = currentDynamicValue.getString("time");


            // The pattern expects text like "Oct 23 2019", and month names follow the device's
            // default locale. Formatting and then reparsing today's date drops the time of day. So
            // an event dated today is not "after"-compared as past, while yesterday's event is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d yyyy");
            Date eDate;
            try {
                eDate = simpleDateFormat.parse(eventObject.day);
                System.out.println(eDate);
                if (simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime())).after(eDate)) {

                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * First task in the chain. It loads the first schedule feed into the shared lists and then
     * hands off to AsyncSecondScheduleService.
     */
    public class AsyncFirstScheduleService extends AsyncTask<String, String, Void> {

        private Context mContext;
        public AsyncFirstScheduleService(Context context) {
            mContext = context;
        }

        @Override
        protected Void doInBackground(String... strings) {
            HttpURLConnection httpURLConnection = null;
            BufferedReader in = null;
            try {

                // The URL comes from MavsTagManager for the key kTeamSchedulePreSeasonURL, with
                // the literal URL given alongside it.
                String mUrl = new MavsTagManager(mContext,"kTeamSchedulePreSeasonURL","http://data.nba.com/data/10s/v2015/json/mobile_teams/nba/2019/teams/mavericks_schedule_01.json").initTagManager();

                URL url = new URL(mUrl);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("Content-length", "0");
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setAllowUserInteraction(false);
                httpURLConnection.connect();
                // The status code is not checked. An error status shows up as an IOException from
                // getInputStream, which is caught below.
                httpURLConnection.getResponseCode();
                in = new BufferedReader(
                        new InputStreamReader(httpURLConnection.getInputStream()));
                String inputLine;
                StringBuilder stringBuffer = new StringBuilder();

                // Re-adds the newline that readLine strips. Line breaks do not affect the JSON
                // parse.
                while ((inputLine = in.readLine()) != null) {
                    stringBuffer.append(inputLine + '\n');
                }
                in.close();
                String jsonString = stringBuffer.toString();
                Log.d("JSON_STRING ", jsonString);

                jsonObject = new JSONObject(jsonString);
                jsonArray = jsonObject.getJSONObject("gscd").getJSONArray("g");


                for(int i = 0 ; i< jsonArray.length() ; i++) {
                    FullScheduleService fullScheduleService = new FullScheduleService();
                    gameDate = jsonArray.getJSONObject(i).getString("htm");
                    vTeam = jsonArray.getJSONObject(i).getJSONObject("v").getString("tn");
                    hTeam = jsonArray.getJSONObject(i).getJSONObject("h").getString("tn");
                    vPoints = jsonArray.getJSONObject(i).getJSONObject("v").getString("s");
                    hPoints = jsonArray.getJSONObject(i).getJSONObject("h").getString("s");
                    broadcastersArray = jsonArray.getJSONObject(i).getJSONObject("bd").getJSONArray("b");
                    // Joins the UTC date and UTC time with a "T". For example, gdtutc "2019-10-24"
                    // and utctm "00:30" give "2019-10-24T00:30".
                    utcTime = jsonArray.getJSONObject(i).getString("gdtutc")+"T"+jsonArray.getJSONObject(i).getString("utctm");
                    stt = jsonArray.getJSONObject(i).getString("stt");
                    gameID =jsonArray.getJSONObject(i).getString("gid");
                    homeTeamClubName = jsonArray.getJSONObject(i).getJSONObject("h").getString("tc");
                    awayTeamClubName = jsonArray.getJSONObject(i).getJSONObject("v").getString("tc");
                    homeTA = jsonArray.getJSONObject(i).getJSONObject("h").getString("ta");
                    visitorTA = jsonArray.getJSONObject(i).getJSONObject("v").getString("ta");
                    gdUtc = jsonArray.getJSONObject(i).getString("gdtutc");
                    utcTm = jsonArray.getJSONObject(i).getString("utctm");

                    String broadcastersString = "";
                    // For a Mavericks home game, only broadcasters with scope "home" are kept.
                    // Their disp values are joined with ", ", so entries "A" and "B" give "A, B".
                    // When none match, the string stays empty.
                    if(hTeam.equalsIgnoreCase("Mavericks")){
                        for(int j = 0; j < broadcastersArray.length() ; j++ ){
                            if(jsonArray.getJSONObject(i).getJSONObject("bd").getJSONArray("b").getJSONObject(j).getString("scope").equalsIgnoreCase("home")){
                                 /*== check if a broadcaster is already appended to "broadcastersString"   */
                                if(broadcastersString.isEmpty()){
                                    /*== if there is none append directly to the empty string  */
                                    broadcastersString = broadcastersString.concat(broadcastersArray.getJSONObject(j).getString("disp"));
                                }else {
                                    /*== if multiple concat the new one with a comma  */
                                    broadcastersString = broadcastersString.concat(", "+broadcastersArray.getJSONObject(j).getString("disp"));
                                }
                            }
                        }
                        fullScheduleService.setBroadcasters(broadcastersString);
                    }

                    // For any other game, broadcasters with scope "away", "can" or "natl" are kept
                    // and joined the same way. Together the two branches set broadcasters on every
                    // game.
                    if(!hTeam.equalsIgnoreCase("Mavericks")){
                        for(int j = 0; j < broadcastersArray.length() ; j++ ){
                            String scope = jsonArray.getJSONObject(i).getJSONObject("bd").getJSONArray("b").getJSONObject(j).getString("scope");
                            if(scope.equalsIgnoreCase("away") || scope.equalsIgnoreCase("can") ||scope.equalsIgnoreCase("natl")){
                                /*== check if a broadcaster is already appended to "broadcastersString"   */
                                if(broadcastersString.isEmpty()){
                                    /*== if there is none append directly to the empty string  */
                                    broadcastersString = broadcastersString.concat(broadcastersArray.getJSONObject(j).getString("disp"));
                                }else {
                                    /*== if multiple concat the new one with a comma  */
                                    broadcastersString = broadcastersString.concat(", "+broadcastersArray.getJSONObject(j).getString("disp"));
                                }
                            }
                        }
                        fullScheduleService.setBroadcasters(broadcastersString);
                    }
                    Log.d(TAG, "doInBackground: " + broadcastersString);

                    // Gives a result only when both scores are non-empty and one side is the
                    // Mavericks. Here a win needs a strictly higher score. Mavericks visiting at
                    // 110 to 102 gives " W ", and a 100 to 100 tie gives " L ". A game without the
                    // Mavericks gets no result.
                    if(!vPoints.isEmpty() && !hPoints.isEmpty()) {
                        if (vTeam.equalsIgnoreCase("Mavericks")) {
                            if (Integer.parseInt(vPoints) > Integer.parseInt(hPoints)) {
                                fullScheduleService.setResult(" W ");
                            } else {
                                fullScheduleService.setResult(" L ");
                            }
                        } else if (hTeam.equalsIgnoreCase("Mavericks")) {
                            if (Integer.parseInt(hPoints) > Integer.parseInt(vPoints)) {
                                fullScheduleService.setResult(" W ");
                            } else {
                                fullScheduleService.setResult(" L ");
                            }
                        }
                    }

                    // Stores "Trail Blazers" as "Trailblazers". Because the check ignores case,
                    // any casing of "Timberwolves" is stored as "Timberwolves". Every other name
                    // is kept unchanged.
                    if(hTeam.equalsIgnoreCase("Trail Blazers")){
                        fullScheduleService.setHomeTeamName("Trailblazers");
                    } else if(hTeam.equalsIgnoreCase("Timberwolves")){
                        fullScheduleService.setHomeTeamName("Timberwolves");
                    }else {
                        fullScheduleService.setHomeTeamName(hTeam);
                    }
                    if(vTeam.equalsIgnoreCase("Trail Blazers")){
                        fullScheduleService.setVisitorTeamName("Trailblazers");
                    } else if(vTeam.equalsIgnoreCase("Timberwolves")){
                        fullScheduleService.setVisitorTeamName("Timberwolves");
                    }else {
                        fullScheduleService.setVisitorTeamName(vTeam);
                    }
                    if(vTeam.equalsIgnoreCase("Trail Blazers")){
                        fullScheduleService.setVisitorTeamName("Trailblazers");
                    } else if(vTeam.equalsIgnoreCase("Timberwolves")){
                        fullScheduleService.setVisitorTeamName("Timberwolves");
                    } else {
                        fullScheduleService.setVisitorTeamName(vTeam);
                    }
                    // Copies the parsed values onto the item. These getters are what the second
                    // task's onPostExecute saves to SharedPreferences.
                    fullScheduleService.setGameID(gameID);
                    fullScheduleService.setDate(gameDate);
                    fullScheduleService.setVisitorTeamPoints(vPoints);
                    fullScheduleService.setHomeTeamPoints(hPoints);
                    fullScheduleService.setUTCTime(utcTime);
                    fullScheduleService.setStt(stt);
                    fullScheduleService.setGdUtc(gdUtc);
                    fullScheduleService.setUtcTm(utcTm);
                    fullScheduleService.setHomeTeamAbbreviation(homeTA);
                    fullScheduleService.setVisitorTeamAbbreviation(visitorTA);
                    fullScheduleService.setHomeTeamClubName(homeTeamClubName);
                    fullScheduleService.setAwayTeamClubName(awayTeamClubName);
                    // gameType follows the same home rule as the list split below.
                    if(hTeam.equalsIgnoreCase("Mavericks")) {
                        fullScheduleService.setGameType("home");
                    }else {
                        fullScheduleService.setGameType("away");
                    }

                    // A "TBD" date skips the date parse. A ParseException from other text, or a
                    // missing key anywhere above, ends the whole loop.
                    if(!gameDate.equalsIgnoreCase("TBD")) {
                        Date d = sdf.parse(gameDate);
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");

                        if(fmt.format(d).equals(fmt.format(currentDateRaw))){
                        }
                    }
                    // A game goes to the all-games list and to exactly one of the home or away
                    // lists. The split is by feed order within each status, not by date.
                    if(stt != null && stt.equalsIgnoreCase("final")){
                        pastAllGamesList.add(fullScheduleService);
                        if (hTeam.equalsIgnoreCase("Mavericks")) {
                            pastHomeList.add(fullScheduleService);
                        }else {
                            pastAwayList.add(fullScheduleService);
                        }
                    }else {
                        upcomingAllGamesList.add(fullScheduleService);

                        if(hTeam.equalsIgnoreCase("Mavericks")){
                            upcomingHomeList.add(fullScheduleService);
                        }else {
                            upcomingAwayList.add(fullScheduleService);
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            // Returning normally, even after a caught failure, is what lets onPostExecute start
            // the second feed.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, which AsyncTask needs for execute. The second
            // task's games are therefore appended after this task's games.
            new AsyncSecondScheduleService(mContext).execute();
        }
    }

    /**
     * Second task in the chain. It loads the second feed into the same lists, then saves summary
     * preferences and builds the three tabs.
     */
    public class AsyncSecondScheduleService extends AsyncTask<String, String, Void> {

        private Context nContext;
        /**
         * Kept as a field so the finally block can disconnect it.
         */
        HttpURLConnection httpURLConnection;

        public AsyncSecondScheduleService(Context context) {
            nContext = context;
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // Fetched the same way as the first feed, under the key kTeamScheduleURL.
                String mUrl = new MavsTagManager(nContext,"kTeamScheduleURL","http://data.nba.com/data/10s/v2015/json/mobile_teams/nba/2019/teams/mavericks_schedule_02.json").initTagManager();
                URL url = new URL(mUrl);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("Content-length", "0");
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setAllowUserInteraction(false);
                httpURLConnection.connect();
                httpURLConnection.getResponseCode();
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(httpURLConnection.getInputStream()));
                String inputLine;
                StringBuilder stringBuffer = new StringBuilder();

                while ((inputLine = in.readLine()) != null) {
                    stringBuffer.append(inputLine + '\n');
                }
                in.close();
                String jsonString = stringBuffer.toString();
                Log.d("JSON_STRING ", jsonString);

                jsonObject = new JSONObject(jsonString);
                jsonArray = jsonObject.getJSONObject("gscd").getJSONArray("g");

                CacheManager cacheManager = new CacheManager(nContext);
                // Caches the whole feed with the current time before the per-game loop runs. The
                // cache is therefore written even if a later game fails to parse.
                cacheManager.saveJSONToPreference("FULL_SCHEDULE_OBJECT_2",jsonObject.toString(),System.currentTimeMillis());
                for(int i = 0 ; i< jsonArray.length() ; i++) {
                    FullScheduleService fullScheduleService = new FullScheduleService();
                    gameDate = jsonArray.getJSONObject(i).getString("htm");
                    vTeam = jsonArray.getJSONObject(i).getJSONObject("v").getString("tn");
                    hTeam = jsonArray.getJSONObject(i).getJSONObject("h").getString("tn");
                    vPoints = jsonArray.getJSONObject(i).getJSONObject("v").getString("s");
                    hPoints = jsonArray.getJSONObject(i).getJSONObject("h").getString("s");
                    broadcastersArray = jsonArray.getJSONObject(i).getJSONObject("bd").getJSONArray("b");
                    homeTA = jsonArray.getJSONObject(i).getJSONObject("h").getString("ta");
                    visitorTA = jsonArray.getJSONObject(i).getJSONObject("v").getString("ta");
                    utcTime = jsonArray.getJSONObject(i).getString("gdtutc")+"T"+jsonArray.getJSONObject(i).getString("utctm");
                    stt = jsonArray.getJSONObject(i).getString("stt");
                    gameID =jsonArray.getJSONObject(i).getString("gid");
                    gdUtc =jsonArray.getJSONObject(i).getString("gdtutc");
                    homeTeamClubName = jsonArray.getJSONObject(i).getJSONObject("h").getString("tc");
                    awayTeamClubName = jsonArray.getJSONObject(i).getJSONObject("v").getString("tc");
                    utcTm = jsonArray.getJSONObject(i).getString("utctm");

                    // Broadcasters are chosen by the same scope rules as in the first task.
                    String broadcastersString = "";
                    if(hTeam.equalsIgnoreCase("Mavericks")){
                        for(int j = 0; j < broadcastersArray.length() ; j++ ){
                            if(jsonArray.getJSONObject(i).getJSONObject("bd").getJSONArray("b").getJSONObject(j).getString("scope").equalsIgnoreCase("home")){
                                 /*== check if a broadcaster is already appended to "broadcastersString"   */
                                if(broadcastersString.isEmpty()){
                                    /*== if there is none append directly to the empty string  */
                                    broadcastersString = broadcastersString.concat(broadcastersArray.getJSONObject(j).getString("disp"));
                                }else {
                                    /*== if multiple concat the new one with a comma  */
                                    broadcastersString = broadcastersString.concat(", "+broadcastersArray.getJSONObject(j).getString("disp"));
                                }
                            }
                        }
                        fullScheduleService.setBroadcasters(broadcastersString);
                    }

                    if(!hTeam.equalsIgnoreCase("Mavericks")){
                        for(int j = 0; j < broadcastersArray.length() ; j++ ){
                            String scope = jsonArray.getJSONObject(i).getJSONObject("bd").getJSONArray("b").getJSONObject(j).getString("scope");
                            if(scope.equalsIgnoreCase("away") || scope.equalsIgnoreCase("can") ||scope.equalsIgnoreCase("natl")){
                                /*== check if a broadcaster is already appended to "broadcastersString"   */
                                if(broadcastersString.isEmpty()){
                                    /*== if there is none append directly to the empty string  */
                                    broadcastersString = broadcastersString.concat(broadcastersArray.getJSONObject(j).getString("disp"));
                                }else {
                                    /*== if multiple concat the new one with a comma  */
                                    broadcastersString = broadcastersString.concat(", "+broadcastersArray.getJSONObject(j).getString("disp"));
                                }
                            }
                        }
                        fullScheduleService.setBroadcasters(broadcastersString);
                    }

                    // The comparison here is inverted from the first task, so ties count as wins.
                    // With the Mavericks visiting at 100 to 100, vPoints is not less than hPoints,
                    // so the result is " W ".
                    if(!vPoints.isEmpty() && !hPoints.isEmpty()) {
                        if (vTeam.equalsIgnoreCase("Mavericks")) {
                            if (Integer.parseInt(vPoints) < Integer.parseInt(hPoints)) {
                                fullScheduleService.setResult(" L ");
                            } else {
                                fullScheduleService.setResult(" W ");
                            }
                        } else if (hTeam.equalsIgnoreCase("Mavericks")) {
                            if (Integer.parseInt(hPoints) < Integer.parseInt(vPoints)) {
                                fullScheduleService.setResult(" L ");
                            } else {
                                fullScheduleService.setResult(" W ");
                            }
                        }
                    }

                    if(hTeam.equalsIgnoreCase("Trail Blazers")){
                        fullScheduleService.setHomeTeamName("Trailblazers");
                    } else if(hTeam.equalsIgnoreCase("Timberwolves")){
                        fullScheduleService.setHomeTeamName("Timberwolves");
                    }else {
                        fullScheduleService.setHomeTeamName(hTeam);
                    }
                    if(vTeam.equalsIgnoreCase("Trail Blazers")){
                        fullScheduleService.setVisitorTeamName("Trailblazers");
                    } else if(vTeam.equalsIgnoreCase("Timberwolves")){
                        fullScheduleService.setVisitorTeamName("Timberwolves");
                    }else {
                        fullScheduleService.setVisitorTeamName(vTeam);
                    }
                    if(vTeam.equalsIgnoreCase("Trail Blazers")){
                        fullScheduleService.setVisitorTeamName("Trailblazers");
                    } else if(vTeam.equalsIgnoreCase("Timberwolves")){
                        fullScheduleService.setVisitorTeamName("Timberwolves");
                    } else {
                        fullScheduleService.setVisitorTeamName(vTeam);
                    }
                    fullScheduleService.setGameID(gameID);
                    fullScheduleService.setDate(gameDate);
                    fullScheduleService.setVisitorTeamPoints(vPoints);
                    fullScheduleService.setHomeTeamPoints(hPoints);
                    fullScheduleService.setHomeTeamAbbreviation(homeTA);
                    fullScheduleService.setVisitorTeamAbbreviation(visitorTA);
                    fullScheduleService.setUTCTime(utcTime);
                    fullScheduleService.setStt(stt);
                    fullScheduleService.setGdUtc(gdUtc);
                    fullScheduleService.setUtcTm(utcTm);
                    fullScheduleService.setHomeTeamClubName(homeTeamClubName);
                    fullScheduleService.setAwayTeamClubName(awayTeamClubName);
                    if(hTeam.equalsIgnoreCase("Mavericks")) {
                        fullScheduleService.setGameType("home");
                    }else {
                        fullScheduleService.setGameType("away");
                    }

                    // "TBD" in any casing has exactly three characters, so it fails both tests and
                    // skips the parse. Every other value passes the first test. The effect is the
                    // same as the first task's check, and an unparsable date ends the loop.
                    if(!gameDate.equalsIgnoreCase("TBD") || gameDate.length()>3){
                        Date d = sdf.parse(gameDate);
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");

                        if(fmt.format(d).equals(fmt.format(currentDateRaw))){

                        }
                    }

                    // These games are appended after any games from the first feed.
                    if(stt != null && stt.equalsIgnoreCase("final")){
                        pastAllGamesList.add(fullScheduleService);
                        if (hTeam.equalsIgnoreCase("Mavericks")) {
                            pastHomeList.add(fullScheduleService);
                        }else {
                            pastAwayList.add(fullScheduleService);
                        }
                    }else {
                        upcomingAllGamesList.add(fullScheduleService);

                        if(hTeam.equalsIgnoreCase("Mavericks")){
                            upcomingHomeList.add(fullScheduleService);
                        }else {
                            upcomingAwayList.add(fullScheduleService);
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (ParseException e) {
                e.printStackTrace();
            }finally {
                // Only the connection is released here. The reader was closed inside the try,
                // unless a failure happened while reading.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                SharedPreferences scheduleSharedPref = nContext.getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = scheduleSharedPref.edit();

                // Saves the first upcoming game in list order, which is the first feed's earliest
                // listed game when that feed has any.
                if (!upcomingAllGamesList.isEmpty()) {
                    editor.putString("FULL_SCHEDULE_GAME_ID", upcomingAllGamesList.get(0).getGameID());
                    editor.putString("FULL_SCHEDULE_DATE", upcomingAllGamesList.get(0).getUTCTime());
                    editor.putString("FULL_SCHEDULE_VISITOR", upcomingAllGamesList.get(0).getVisitorTeamName());
                    editor.putString("FULL_SCHEDULE_HOMETEAM", upcomingAllGamesList.get(0).getHomeTeamName());
                    editor.putString("FULL_SCHEDULE_VISITOR", upcomingAllGamesList.get(0).getVisitorTeamName());
                    editor.putString("FULL_SCHEDULE_HOMETEAM_ABR", upcomingAllGamesList.get(0).getHomeTeamAbbreviation());
                    editor.putString("FULL_SCHEDULE_VISITOR_ABR", upcomingAllGamesList.get(0).getVisitorTeamAbbreviation());
                    editor.putString("FULL_SCHEDULE_GAMETYPE", upcomingAllGamesList.get(0).getGameType());

                    editor.putString("FULL_SCHEDULE_HTA", upcomingAllGamesList.get(0).getHomeTeamAbbreviation());
                    editor.putString("FULL_SCHEDULE_VTA", upcomingAllGamesList.get(0).getVisitorTeamAbbreviation());
                    editor.putLong("TIME_STAMP", System.currentTimeMillis());

                    editor.putString("FULL_SCHEDULE_GD_UTC", upcomingAllGamesList.get(0).getGdUtc());
                    editor.putString("FULL_SCHEDULE_UTC_TM", upcomingAllGamesList.get(0).getUtcTm());
                }else {
                    // In SharedPreferences, putting null removes the key, so these keys disappear
                    // when there is no upcoming game. TIME_STAMP is still refreshed.
                    editor.putString("FULL_SCHEDULE_GAME_ID", null);
                    editor.putString("FULL_SCHEDULE_DATE", null);
                    editor.putString("FULL_SCHEDULE_VISITOR", null);
                    editor.putString("FULL_SCHEDULE_HOMETEAM", null);
                    editor.putString("FULL_SCHEDULE_VISITOR", null);
                    editor.putString("FULL_SCHEDULE_HOMETEAM_ABR", null);
                    editor.putString("FULL_SCHEDULE_VISITOR_ABR", null);
                    editor.putString("FULL_SCHEDULE_HOME_CLUB_NAME", null);
                    editor.putString("FULL_SCHEDULE_AWAY_CLUB_NAME", null);
                    editor.putString("FULL_SCHEDULE_GAMETYPE", null);
                    editor.putString("FULL_SCHEDULE_HTA",null);
                    editor.putString("FULL_SCHEDULE_VTA", null);
                    editor.putLong("TIME_STAMP", System.currentTimeMillis());
                    editor.putString("FULL_SCHEDULE_GD_UTC", null);
                    editor.putString("FULL_SCHEDULE_UTC_TM", null);
                }
                // apply writes in the background without blocking the main thread. The past-game
                // block below reuses the same editor and applies again.
                editor.apply();
                if (!pastAllGamesList.isEmpty()) {
                    // Takes the last past game in list order. That game comes from the second feed
                    // if it has any final games, otherwise from the first feed.
                    int index = pastAllGamesList.size() - 1;

                    editor.putString("FULL_SCHEDULE_GAME_ID_PAST", pastAllGamesList.get(index).getGameID());
                    editor.putString("FULL_SCHEDULE_DATE_PAST", pastAllGamesList.get(index).getUTCTime());
                    editor.putString("FULL_SCHEDULE_VISITOR_PAST", pastAllGamesList.get(index).getVisitorTeamName());
                    editor.putString("FULL_SCHEDULE_HOMETEAM_PAST", pastAllGamesList.get(index).getHomeTeamName());
                    editor.putString("FULL_SCHEDULE_VISITOR_PAST", pastAllGamesList.get(index).getVisitorTeamName());
                    editor.putString("FULL_SCHEDULE_HOMETEAM_PAST_ABR", pastAllGamesList.get(index).getHomeTeamAbbreviation());
                    editor.putString("FULL_SCHEDULE_VISITOR_PAST_ABR", pastAllGamesList.get(index).getVisitorTeamAbbreviation());
                    editor.putString("FULL_SCHEDULE_GAMETYPE_PAST", pastAllGamesList.get(index).getGameType());
                    editor.putString("FULL_SCHEDULE_HTA_PAST", pastAllGamesList.get(index).getHomeTeamAbbreviation());
                    editor.putString("FULL_SCHEDULE_VTA_PAST", pastAllGamesList.get(index).getVisitorTeamAbbreviation());
                    editor.putString("FULL_SCHEDULE_PAST_GD_UTC", pastAllGamesList.get(index).getGdUtc());
                    editor.putString("FULL_SCHEDULE_PAST_UTC_TM", pastAllGamesList.get(index).getUtcTm());
                    editor.apply();
                }

                // One "noGames" placeholder and the two header items are shared by all three lists
                // rather than copied.
                FullScheduleService shedToDisplay = new FullScheduleService();
                shedToDisplay.setItemType("noGames");
                FullScheduleService pastHeader = new FullScheduleService();
                pastHeader.setItemType("header");
                pastHeader.setHeaderText("Past");

                FullScheduleService upcomingHeader = new FullScheduleService();
                upcomingHeader.setItemType("header");
                upcomingHeader.setHeaderText("Upcoming");


                // Each tab's list is laid out as: Upcoming header, upcoming games or the
                // placeholder, Past header, past games or the placeholder. For example, with no
                // upcoming home games and three past ones, homeDataList is Upcoming, noGames,
                // Past, g1, g2, g3.
                dataList.add(upcomingHeader);
                awayDataList.add(upcomingHeader);
                homeDataList.add(upcomingHeader);

                if (upcomingAllGamesList.isEmpty()) {
                    dataList.add(shedToDisplay);
                } else {
                    dataList.addAll(upcomingAllGamesList);
                }

                if (upcomingHomeList.isEmpty()) {
                    homeDataList.add(shedToDisplay);
                } else {
                    homeDataList.addAll(upcomingHomeList);
                }

                if (upcomingAwayList.isEmpty()) {
                    awayDataList.add(shedToDisplay);
                } else {
                    awayDataList.addAll(upcomingAwayList);
                }
                dataList.add(pastHeader);
                homeDataList.add(pastHeader);
                awayDataList.add(pastHeader);
                if (pastAllGamesList.isEmpty()) {
                    dataList.add(shedToDisplay);
                } else {
                    dataList.addAll(pastAllGamesList);
                }

                if (pastHomeList.isEmpty()) {
                    homeDataList.add(shedToDisplay);
                } else {
                    homeDataList.addAll(pastHomeList);
                }

                if (pastAwayList.isEmpty()) {
                    awayDataList.add(shedToDisplay);
                } else {
                    awayDataList.addAll(pastAwayList);
                }

                // Each list goes in under the key "scheduleData". putParcelableArrayList compiles
                // only because FullScheduleService is Parcelable.
                Bundle allGamesArgs = new Bundle();
                allGamesArgs.putParcelableArrayList("scheduleData", dataList);


                Bundle awayArgs = new Bundle();
                awayArgs.putParcelableArrayList("scheduleData", awayDataList);


                Bundle homeArgs = new Bundle();
                homeArgs.putParcelableArrayList("scheduleData", homeDataList);

                // Runs after all three lists are complete, because the fragments receive their
                // bundles only once.
                initFragments(allGamesArgs, homeArgs, awayArgs);
                if(loadingAnimation!=null){
                    loadingAnimation.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
