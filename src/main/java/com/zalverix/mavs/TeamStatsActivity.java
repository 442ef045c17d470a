/*
 * Shows a team's stats in a list. It uses JSON cached in shared preferences and downloads fresh
 * JSON when the cache is missing or stale. onCreate decides whether to fetch and starts a
 * FetchTeamStatsData task if so, then right away renders whatever JSON is already cached. The task
 * downloads on a background thread, parses with Gson and turns the result into twelve
 * TeamStatModel rows through createStatsObjects. It caches the raw JSON with a timestamp, then
 * installs a new TeamStatsAdapter on the UI thread. Pull-to-refresh starts the same task, and the
 * static URL must be set in onCreate before any task runs.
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
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.pojo.Team.TeamStats.TeamStat;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Class for the parsing and displaying of team stats
 *
 */

public class TeamStatsActivity extends BaseNavigationActivity {
    /**
     * Constants for strings that depict each stat - Points, Assists, Rebounds, Field Goal
     * percentage, three-point percentage, free throw percentage...
     */
    private static final String TEAM_STAT_PTS = "pts";
    /**
     * Each name is stored in a model's nameOfStat; the adapter shows fgp, tpp and ftp as FG%, 3P%
     * and FT%, matching without regard to case, and upper-cases all the others.
     */
    private static final String TEAM_STAT_AST = "ast";
    private static final String TEAM_STAT_REB = "reb";
    private static final String TEAM_STAT_FGP = "fgp";
    private static final String TEAM_STAT_TPP = "tpp";
    private static final String TEAM_STAT_FTP = "ftp";
    private static final String TEAM_STAT_BLK = "blk";
    private static final String TEAM_STAT_STL = "stl";
    private static final String TEAM_STAT_TOV = "tov";
    private static final String TEAM_STAT_PF = "pf";
    private static final String TEAM_STAT_OREB = "oreb";
    private static final String TEAM_STAT_DREB = "dreb";

    /**
     * Team Stats android list object
     */
    private TeamStatsAdapter teamStatsAdapter;

    /**
     * Set from the team_stats_url resource in onCreate and handed to MavsTagManager with the key
     * "kTeamStatsURL"; being static, it holds whatever the most recent onCreate assigned.
     */
    private static String TEAM_STATS_URL_STATIC;

    /**
     * Tag Manager container id
     */
    private static final String CONTAINER_ID = "GTM-XXXXXXX";

    /**
     * Time out for getting the tag container open
     */
    private static final long TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS = 2000;

    /**
     * String for getting the latest team stats URL
     */
    private String kTeamStatsURL;

    /**
     * List of all TeamStats objects
     */
    ArrayList<TeamStatsAdapter.TeamStatModel> teamStatsObjects;
    /**
     * Refreshing the pull to refresh with swipe
     */
    private SwipeRefreshLayout swipeContainer;


    /**
     * Reports the view and sets up the header and refresh listener. It then decides from the
     * cached timestamp whether a download is needed, and shows any cached stats at once, so old
     * data is visible while a download runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_STATS));

        //----------------------- Header -------------------
        headerLayout.setVisibility(View.VISIBLE);
        // headerLayout, tvHeaderText and loadingAnimation are not declared in this class and come
        // from BaseNavigationActivity.
        tvHeaderText.setVisibility(View.VISIBLE);
        tvHeaderText.setText("Team Stats");
        ListView list =  (ListView)findViewById(R.id.listview_teamstats);

        // TEAMSTATS_PREF holds TEAMSTATS_DATA, the raw JSON of the last parsed download, and
        // TIME_STAMP, its save time in milliseconds; both are written only by getTeamStatsInfo.
        SharedPreferences prefs = getSharedPreferences("TEAMSTATS_PREF", Context.MODE_PRIVATE);
        // Must be assigned before any FetchTeamStatsData runs, since the task passes it to
        // MavsTagManager when resolving the URL.
        TEAM_STATS_URL_STATIC = getResources().getString(R.string.team_stats_url);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh builds a new task, since an AsyncTask instance can be executed only
                // once; parentActivity must be set before execute because onPostExecute uses it as
                // the adapter context.
                TeamStatsActivity.FetchTeamStatsData ft = new TeamStatsActivity.FetchTeamStatsData();
                ft.parentActivity = TeamStatsActivity.this;
                ft.execute();
                Log.i("Team Stats","onswiperefresh: ft execute ");
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        Date todayDate = new Date();
        boolean fetchRequired;
        // Fetch data if it doesn't exist
        if(!prefs.contains("TEAMSTATS_DATA")) {
            fetchRequired = true;
        }

        // fetch data if existing data is not from the current day, or if it was saved
        // at or before 2am and current hours are 2am or later
        else {
            // A missing TIME_STAMP yields -1, a moment just before the epoch, which is never the
            // same day as now, so a fetch follows.
            long timeStamp = prefs.getLong("TIME_STAMP",-1);
            Date savedDate = new Date(timeStamp);
            // DateUtils.isSameDay compares era, year and day of year in the default time zone, so
            // a save from any earlier day forces a fetch.
            if(DateUtils.isSameDay(savedDate, todayDate)) {
                // Example: saved at 01:30 and opened at 09:00 the same day gives 1 > 2 false and 9
                // < 2 false, so it fetches; saved at 03:10 it is kept; opened at 01:00 it is kept
                // whatever the save hour.
                if(savedDate.getHours() > 2 || todayDate.getHours() < 2) {
                    fetchRequired = false; // latest data was already fetched and saved today
                }
                else {
                    fetchRequired = true;
                }
            }

            else{
                fetchRequired = true;
            }
        }
        if(fetchRequired){
            // The spinner is shown only for a fetch started here; onPostExecute hides it whether
            // or not the download succeeded.
            loadingAnimation.setVisibility(View.VISIBLE);
            // ft is local, so nothing else in the activity refers to this task after execute.
            final FetchTeamStatsData ft = new FetchTeamStatsData();
            ft.parentActivity = this;
            ft.execute();
        }
        // The cached JSON is read even when a fetch was just started, because the task runs
        // asynchronously; the list shows the older stats until onPostExecute installs a new
        // adapter.
        TeamStat teamStats = null; // to display
        Gson gson = new Gson();

        String jsonString;

        prefs = getSharedPreferences("TEAMSTATS_PREF", Context.MODE_PRIVATE);
        jsonString = prefs.getString("TEAMSTATS_DATA", "No name defined");//"No name defined" is the default value.

        // With no cached string teamStats stays null and the list is left without an adapter until
        // the task finishes.
        if(!jsonString.equals("No name defined")){
            teamStats = gson.fromJson(jsonString, TeamStat.class);
        }
        if(teamStats !=null) {
            List<TeamStatsAdapter.TeamStatModel> statsObjects = createStatsObjects(teamStats);
            // The cast holds because createStatsObjects always returns an ArrayList.
            teamStatsAdapter = new TeamStatsAdapter(this, (ArrayList<TeamStatsAdapter.TeamStatModel>)statsObjects);
            list.setAdapter(teamStatsAdapter);
        }

    }

    /**
     * Turns a parsed TeamStat into twelve models in a fixed order: pts, ast, reb, fgp, tpp, ftp,
     * blk, stl, tov, pf, oreb, dreb. TeamStatsAdapter relies on that order, since row n shows
     * model n-1 and totals rows skip indexes 3 to 5. It also replaces the teamStatsObjects field
     * with the new list, which onPostExecute later reads. A missing section in the JSON makes a
     * getter return null, and the chained call then throws NullPointerException.
     */
    private List<TeamStatsAdapter.TeamStatModel> createStatsObjects(TeamStat teamStats){
        TeamStatsAdapter.TeamStatModel pts, ast, reb, fgp, tpp, ftp,
                blk, stl, tov, pf, oreb, dreb;

        // A new list on each call, so an adapter built on an earlier list keeps its own rows.
        teamStatsObjects = new ArrayList<TeamStatsAdapter.TeamStatModel>();
        //------------------------------ Points ------------------------------------

        pts = new TeamStatsAdapter.TeamStatModel();

        pts.setNameOfStat(TEAM_STAT_PTS);
        // val and oval are the team and opponent values shown with one decimal in the upper
        // section; tot and otot are shown as integers in the TEAM TOTALS section.
        pts.setValOfStat(teamStats.getSta().getPts().getVal());
        pts.setOppValOfStat(teamStats.getSta().getPts().getOval());
        pts.setTotOfStat(teamStats.getSta().getPts().getTot());
        pts.setOppTotOfStat(teamStats.getSta().getPts().getOtot());

        teamStatsObjects.add(pts);

        //----------------------------------------------------------------------------

        //------------------------------ Assists ------------------------------------

        ast = new TeamStatsAdapter.TeamStatModel();
        ast.setNameOfStat(TEAM_STAT_AST);

        ast.setValOfStat(teamStats.getSta().getAst().getVal());
        ast.setOppValOfStat(teamStats.getSta().getAst().getOval());
        ast.setTotOfStat(teamStats.getSta().getAst().getTot());
        ast.setOppTotOfStat(teamStats.getSta().getAst().getOtot());

        teamStatsObjects.add(ast);

        //----------------------------------------------------------------------------

        //------------------------------ Rebounds ------------------------------------

        reb = new TeamStatsAdapter.TeamStatModel();
        reb.setNameOfStat(TEAM_STAT_REB);

        reb.setValOfStat(teamStats.getSta().getReb().getVal());
        reb.setOppValOfStat(teamStats.getSta().getReb().getOval());
        reb.setTotOfStat(teamStats.getSta().getReb().getTot());
        reb.setOppTotOfStat(teamStats.getSta().getReb().getOtot());

        teamStatsObjects.add(reb);

        //----------------------------------------------------------------------------

        //------------------------------ Field Goal Percentage ------------------------------------

        fgp = new TeamStatsAdapter.TeamStatModel();
        fgp.setNameOfStat(TEAM_STAT_FGP);


        fgp.setValOfStat(teamStats.getSta().getFgp().getVal());
        fgp.setOppValOfStat(teamStats.getSta().getFgp().getOval());
        // Percentage models get totals of 0; the adapter never renders totals for indexes 3 to 5,
        // so these are not displayed.
        fgp.setTotOfStat(0);
        fgp.setOppTotOfStat(0);

        teamStatsObjects.add(fgp);
        //--------------------------------------------------------------------------------------------------------

        //-------------------------- Three Point Percentage -------------------------------------------------

        tpp = new TeamStatsAdapter.TeamStatModel();
        tpp.setNameOfStat(TEAM_STAT_TPP);

        tpp.setValOfStat(teamStats.getSta().getTpp().getVal());
        tpp.setOppValOfStat(teamStats.getSta().getTpp().getOval());
        tpp.setTotOfStat(0);
        tpp.setOppTotOfStat(0);

        teamStatsObjects.add(tpp);

        //---------------------------------------------------------------------------------------------------

        //-------------------------- Free Throw Percentage ---------------------------------------------

        ftp = new TeamStatsAdapter.TeamStatModel();
        ftp.setNameOfStat(TEAM_STAT_FTP);

        ftp.setValOfStat(teamStats.getSta().getFtp().getVal());
        ftp.setOppValOfStat(teamStats.getSta().getFtp().getOval());
        ftp.setTotOfStat(0);
        ftp.setOppTotOfStat(0);

        teamStatsObjects.add(ftp);
        //----------------------------------------------------------------------------------------------------

        //----------------------------- Blocks --------------------------------------------------------

        blk = new TeamStatsAdapter.TeamStatModel();
        blk.setNameOfStat(TEAM_STAT_BLK);

        blk.setValOfStat(teamStats.getSta().getBlk().getVal());
        blk.setOppValOfStat(teamStats.getSta().getBlk().getOval());
        blk.setTotOfStat(teamStats.getSta().getBlk().getTot());
        blk.setOppTotOfStat(teamStats.getSta().getBlk().getOtot());

        teamStatsObjects.add(blk);
        //-----------------------------------------------------------------------------------------------------

        //------------------------------- Steals -----------------------------------------------------------

        stl = new TeamStatsAdapter.TeamStatModel();
        stl.setNameOfStat(TEAM_STAT_STL);

        stl.setValOfStat(teamStats.getSta().getStl().getVal());
        stl.setOppValOfStat(teamStats.getSta().getStl().getOval());
        stl.setTotOfStat(teamStats.getSta().getStl().getTot());
        stl.setOppTotOfStat(teamStats.getSta().getStl().getOtot());

        teamStatsObjects.add(stl);
        //------------------------------------------------------------------------------------------------------

        //----------------------------- Turnovers ----------------------------------------------------------
        tov = new TeamStatsAdapter.TeamStatModel();
        tov.setNameOfStat(TEAM_STAT_TOV);

        tov.setValOfStat(teamStats.getSta().getTov().getVal());
        tov.setOppValOfStat(teamStats.getSta().getTov().getOval());
        tov.setTotOfStat(teamStats.getSta().getTov().getTot());
        tov.setOppTotOfStat(teamStats.getSta().getTov().getOtot());

        teamStatsObjects.add(tov);
        //----------------------------------------------------------------------------------------------------

        //----------------------------- Personal Fouls --------------------------------------------------

        pf = new TeamStatsAdapter.TeamStatModel();
        pf.setNameOfStat(TEAM_STAT_PF);

        pf.setValOfStat(teamStats.getSta().getPf().getVal());
        pf.setOppValOfStat(teamStats.getSta().getPf().getOval());
        pf.setTotOfStat(teamStats.getSta().getPf().getTot());
        pf.setOppTotOfStat(teamStats.getSta().getPf().getOtot());

        teamStatsObjects.add(pf);
        //--------------------------------------------------------------------------------------------------

        //-------------------------- Offensive Rebounds -------------------------------------------------------

        oreb = new TeamStatsAdapter.TeamStatModel();
        oreb.setNameOfStat(TEAM_STAT_OREB);

        oreb.setValOfStat(teamStats.getSta().getOreb().getVal());
        oreb.setOppValOfStat(teamStats.getSta().getOreb().getOval());
        oreb.setTotOfStat(teamStats.getSta().getOreb().getTot());
        oreb.setOppTotOfStat(teamStats.getSta().getOreb().getOtot());

        teamStatsObjects.add(oreb);
        //-----------------------------------------------------------------------------------------------------

        //-------------- Defensive Rebounds ----------------------------------------------------

        dreb = new TeamStatsAdapter.TeamStatModel();
        dreb.setNameOfStat(TEAM_STAT_DREB);

        dreb.setValOfStat(teamStats.getSta().getDreb().getVal());
        dreb.setOppValOfStat(teamStats.getSta().getDreb().getOval());
        dreb.setTotOfStat(teamStats.getSta().getDreb().getTot());
        dreb.setOppTotOfStat(teamStats.getSta().getDreb().getOtot());

        teamStatsObjects.add(dreb);
        //---------------------------------------------------------------------------------------------------

        return teamStatsObjects;
    }

    /**
     * Runs one download on a background thread and applies the result on the UI thread. As an
     * inner class it uses the activity's fields and methods directly, such as teamStatsAdapter,
     * swipeContainer and findViewById; the caller sets parentActivity before execute.
     */
    public class FetchTeamStatsData extends AsyncTask<Void, Void, List<TeamStatsAdapter.TeamStatModel>>{
        TeamStatsActivity parentActivity;
        /**
         * Fetches, parses and caches the stats, then returns the built models, or an empty list if
         * the connection, read or parse failed. It runs on the background thread, so it touches no
         * views.
         */
        private List<TeamStatsAdapter.TeamStatModel> getTeamStatsInfo() {

            //------- Getting the stats URL from the tag manager -------------------------

            MavsTagManager tagManager = new MavsTagManager(getApplicationContext(),"kTeamStatsURL",TEAM_STATS_URL_STATIC);

            // The URL comes from MavsTagManager, given the key "kTeamStatsURL" and the resource
            // URL; the result is kept in the activity field kTeamStatsURL.
            kTeamStatsURL = tagManager.initTagManager();

            HttpURLConnection urlConnection = null;
            String teamStats = null;
            Gson gson = new Gson();
            List<TeamStatsAdapter.TeamStatModel> statsObjects = new ArrayList<>();


            try {
                URL url = new URL(kTeamStatsURL);
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");

                // Connect timeout is 1000 * 15 = 15000 ms.
                urlConnection.setConnectTimeout(1000 * 15);
                urlConnection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Declared outside the try so the finally block can close it.
            BufferedReader bufferedReader = null;

            try {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(
                        urlConnection.getInputStream());

                bufferedReader = new BufferedReader(new InputStreamReader(
                        bufferedInputStream));
                StringBuilder builder = new StringBuilder();
                String line = null;

                // readLine strips line breaks, so the body is joined without them; JSON parses the
                // same either way.
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }
                teamStats = builder.toString();



                urlConnection.disconnect();


            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the reader also closes the connection's input stream that it wraps.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // The raw JSON and timestamp are cached only after parsing succeeds, so a body that
            // cannot be parsed is not kept.
            if(teamStats != null) {
                try {
                    TeamStat teamStatsObject = gson.fromJson(teamStats, TeamStat.class);

                    statsObjects = createStatsObjects(teamStatsObject);

                    //store the JSON object in preferences
                    SharedPreferences prefs = getSharedPreferences("TEAMSTATS_PREF", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("TEAMSTATS_DATA", teamStats);
                    editor.putLong("TIME_STAMP", System.currentTimeMillis());
                    editor.apply();
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // An empty list signals failure to onPostExecute; on success this is the same list as
            // the teamStatsObjects field.
            return statsObjects;
        }

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, clearing the current adapter's rows
            // while the new data loads.
            if (teamStatsAdapter != null){
                teamStatsAdapter.clear();

            }
        }
        @Override
        protected List<TeamStatsAdapter.TeamStatModel> doInBackground(Void... voids) {
            // Runs getTeamStatsInfo off the UI thread; its list is handed to onPostExecute.
            List<TeamStatsAdapter.TeamStatModel> statsObjects = getTeamStatsInfo();
            return statsObjects;

        }

        @Override
        protected void onPostExecute(List<TeamStatsAdapter.TeamStatModel> statsObjects) {
            super.onPostExecute(statsObjects);
            // an empty list means the download failed
            if(statsObjects!=null && !statsObjects.isEmpty()) {
                // The new adapter is built from the teamStatsObjects field filled by
                // createStatsObjects during this download, which holds the same models as
                // statsObjects.
                ListView list = (ListView) findViewById(R.id.listview_teamstats);
                teamStatsAdapter = new TeamStatsAdapter(parentActivity,teamStatsObjects);
                list.setAdapter(teamStatsAdapter);
                // Both branches hide the spinner and end the swipe animation, so neither stays on
                // after a failed download.
                loadingAnimation.setVisibility(View.INVISIBLE);
                swipeContainer.setRefreshing(false);

            }
            else{
                // An empty list covers a failed connection, an unreadable body and a parse error
                // alike; the cause was only printed by getTeamStatsInfo.
                Toast.makeText(getApplicationContext(),"oh snap! Something seems wrong! Try again later!",Toast.LENGTH_SHORT).show();
                loadingAnimation.setVisibility(View.INVISIBLE);
                swipeContainer.setRefreshing(false);
            }

        }
    }

    // Google Analytics

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the stop report in onStop for Google Analytics activity tracking.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected int getLayoutRes() {
        // onCreate looks up listview_teamstats and swipeContainer by id, so this layout must
        // contain both.
        return R.layout.activity_team_stats;
    }

}
