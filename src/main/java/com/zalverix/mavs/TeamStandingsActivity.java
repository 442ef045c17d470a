/*
 * Shows team standings in a conference tab and a league tab, built from a JSON standings feed that
 * is cached in shared preferences with a save timestamp. onCreate checks the cache's age and
 * either parses the stored response or starts FetchTeamStandingsData, which downloads the feed,
 * stores it with the current time and parses it on its background thread. createStandingsObjects
 * rebuilds the shared fields divObjects, conferenceObjects and leagueObjects, and the addIndexIn
 * methods then number the rows before the lists are wrapped in TeamStandingsAdapter instances and
 * given to StandingsPagerAdapter. refreshStandings runs the same fetch for pull-to-refresh and
 * stops the swipe spinner when it finishes.
 */
package com.zalverix.mavs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.GlobalRemoteConfig;
import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.activities.standingdata.adapters.TeamStandingModel;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamStandingsActivity extends BaseNavigationActivity {

    private static final String TAG = TeamStandingsActivity.class.getSimpleName();
    private static final String TEAM_STANDINGS_DIV = "Division";
    private static final String TEAM_STANDINGS_CONF = "Conference";
    private static final String TEAM_LEAGUE_POSITION = "League";
    private static final String TEAM_STANDINGS_POSITION = "Position";
    /**
     * Fallback feed URL read from resources in onCreate; the fetch task passes it as the default
     * to the remote config lookup, so onCreate must set it before any fetch runs.
     */
    private static String TEAM_STANDINGS_URL_STATIC;
    BottomNavigationViewEx bottomNavigationViewEx;
    StandingsPagerAdapter viewPagerAdapter;
    AppBarLayout appBarLayout;
    TextView tvHeaderBackButtonCollapsed;
    TextView tvStandingsHeader;
    TextView tvTeam;
    /**
     * Resolved feed URL, written by the fetch task on its background thread each time it runs.
     */
    private String kTeamStandingsURL;
    /**
     * Sorted team rows of the division that contains the Mavericks, rebuilt during parsing and
     * used to find that team's rank in its division.
     */
    ArrayList<TeamStandingModel> mavsDivArray;
    ArrayList<TeamStandingModel> conferenceObjects;
    ArrayList<TeamStandingModel> divObjects;
    ArrayList<TeamStandingModel> leagueObjects;
    private TeamStandingsAdapter divStandingsAdapter;
    private TeamStandingsAdapter confStandingsAdapter;
    private ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Indexes of the West and East entries in the feed's "co" array; they are not reset between
     * parses, so a feed missing one of them keeps the previous value (0 on first use).
     */
    int westPosition = 0;
    int eastPosition = 0;
    /**
     * Screen title from remote config, falling back to "Standings".
     */
    String title = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_team_standings;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_shop;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics view report runs on every resume, not only on first creation.
        updateNavigationBarState(true);
        GlobalUtils.reportViewedPJD(this, getResources().getString(R.string.analytics_standings_screen), "Team");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The remote config key "standings-screen-title" supplies the header text, with
        // "Standings" used when it has no value.
        GlobalRemoteConfig tabTitle = new GlobalRemoteConfig(getApplicationContext(), "standings-screen-title", "Standings");
        title = tabTitle.initRemoteConfig();

        //Header visibility gone
        headerLayout.setVisibility(View.GONE);
        tvHeaderText.setVisibility(View.GONE);
        tvHeaderText.setText(title);

        tvStandingsHeader = (TextView) findViewById(R.id.tvStandingsHeader);

        //Bottom Tab Navigation
        bottomNavigationViewEx = (BottomNavigationViewEx) findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);

        //AppBarLayout
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        tvHeaderBackButtonCollapsed = (TextView) findViewById(R.id.tvHeaderBackButtonCollapsed);
        tvTeam = (TextView) findViewById(R.id.tvTeam);

        //Tab Layout
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab order matters: index 0 is the conference page and index 1 the league page, matching
        // the switch in onTabSelected and the pager adapter built with this tab count.
        tabLayout.addTab(tabLayout.newTab().setText("CONFERENCE"));
        tabLayout.addTab(tabLayout.newTab().setText("LEAGUE"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Must run before the fetch task is started below, because getTeamStandings reads this
        // static as its URL fallback.
        TEAM_STANDINGS_URL_STATIC = getResources().getString(R.string.standings_static_url);

        divObjects = new ArrayList<>();
        divStandingsAdapter = new TeamStandingsAdapter(this, leagueObjects);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // The pager gets one page per tab (two); its adapters are filled in later once standings
        // data exists, and setAdapter is called again then to rebuild the pages.
        viewPagerAdapter = new StandingsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(viewPagerAdapter);
        initAppBarLayout();

        // Keeps tabs and pager in sync both ways: swiping moves the tab indicator, and tapping a
        // tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Each tab selection is also reported to analytics with the category label for
                // that tab.
                switch (tab.getPosition()) {
                    case 0:
                        reportClickedPJDEvent(TEAM_STANDINGS_CONF);
                        break;
                    case 1:
                        reportClickedPJDEvent(TEAM_LEAGUE_POSITION);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //Back button press
        tvHeaderBackButtonCollapsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Cache rule: fetch anew when no cached response exists, when it was saved on an earlier
        // calendar day, or when it was saved at or before hour 2 and it is now hour 2 or later.
        // Example: saved at 01:30 and opened at 03:00 gives prevHour 1 and currHour 3, so a fetch
        // runs; saved at 05:00 and opened at 10:00 on the same day reuses the cache.
        String TEAMSTANDINGS_PREF = "TEAMSTANDINGS_PREF";
        SharedPreferences pref = TeamStandingsActivity.this.getSharedPreferences(TEAMSTANDINGS_PREF, Context.MODE_PRIVATE);
        boolean newRequired = false;
        if (pref.contains("TEAMSTANDINGS_DATA")) {
            // -1 is only returned when data exists without a timestamp; it becomes a date just
            // before the epoch, which is never the same day, so a fetch is triggered.
            long prevTimeStamp = pref.getLong("TIME_STAMP", -1);
            Date prevDate = new Date();
            prevDate.setTime(prevTimeStamp);
            Date currDate = new Date();
            if (DateUtils.isSameDay(prevDate, currDate)) {
                int prevHour = prevDate.getHours();
                int currHour = currDate.getHours();
                if (prevHour <= 2 && currHour >= 2) {
                    newRequired = true;
                }
            } else {
                newRequired = true;
            }
        } else {
            newRequired = true;
        }

        if (newRequired) {
            // Call async task
            loadingAnimation.setVisibility(View.VISIBLE);
            final FetchTeamStandingsData ft = new FetchTeamStandingsData();
            ft.parentActivity = this;
            // The AsyncTask is executed from inside a plain thread; its doInBackground still does
            // the network and parsing work.
            Thread th = new Thread() {
                public void run() {
                    ft.execute();
                }
            };
            th.start();
        } else {
            SharedPreferences os_teamstandings_pref = getSharedPreferences(TEAMSTANDINGS_PREF, Context.MODE_PRIVATE);
            // "No name defined" is the default for a missing key; when it comes back, nothing is
            // parsed and no fetch is started in this branch.
            String responseFromServer = os_teamstandings_pref.getString("TEAMSTANDINGS_DATA", "No name defined");
            if (!responseFromServer.equals("No name defined")) {
                // createStandingsObjects also refills conferenceObjects and leagueObjects as
                // fields, so they are read below only after this call; a null result means the
                // cached JSON failed to parse and a fresh download is started instead.
                divObjects = createStandingsObjects(responseFromServer);
                if (divObjects != null) {
                    divStandingsAdapter = new TeamStandingsAdapter(this, leagueObjects);
                    confStandingsAdapter = new TeamStandingsAdapter(this, conferenceObjects);
                    // Order matters: team objects are shared between the three lists, so the
                    // conference numbering applied after the division numbering overwrites
                    // globalPositionIndex on the same objects.
                    addIndexInDivisionObject(divObjects);
                    addIndexInConferenceObject(conferenceObjects);
                    addIndexInLeagueObject(leagueObjects);
                    viewPagerAdapter.divisionAdapter = divStandingsAdapter;
                    viewPagerAdapter.conferenceAdapter = confStandingsAdapter;
                    // Setting the adapter again makes the pager recreate its pages with the
                    // adapters just assigned.
                    viewPager.setAdapter(viewPagerAdapter);
                } else {
                    // Call async task
                    loadingAnimation.setVisibility(View.VISIBLE);
                    final FetchTeamStandingsData ft = new FetchTeamStandingsData();
                    ft.parentActivity = this;
                    Thread th = new Thread() {
                        public void run() {
                            ft.execute();
                        }
                    };
                    th.start();
                }
            }
        }
    }

    /**
     * Numbers rows with a non-null getTa() as 1, 2, 3 in list order and restarts at 1 after any
     * row whose getTa() is null. Team rows come from optString, which returns an empty string
     * rather than null for a missing key, so every team is counted.
     */
    private void addIndexInLeagueObject(ArrayList<TeamStandingModel> leagueObjects) {
        int index = 1;
        for (int i = 0; i < leagueObjects.size(); i++) {
            if(leagueObjects.get(i).getTa()!=null) {
                leagueObjects.get(i).setLeaguePosition(index);
                index++;
            }else{
                index = 1;
            }
        }
    }

    /**
     * Runs the fetch directly on the caller's thread; the given SwipeRefreshLayout has its spinner
     * stopped in onPostExecute whether the fetch succeeded or not.
     */
    public void refreshStandings(SwipeRefreshLayout mswipeContainer) {
        FetchTeamStandingsData fetchTask = new FetchTeamStandingsData();
        fetchTask.parentActivity = this;
        fetchTask.mswipeContainer = mswipeContainer;
        fetchTask.execute();
    }

    /**
     * Parses the standings JSON and rebuilds all three activity lists: divObjects,
     * conferenceObjects and leagueObjects. It returns divObjects, so callers read the other two
     * lists from the fields afterwards. On a JSONException null is returned instead.
     */
    private ArrayList<TeamStandingModel> createStandingsObjects(String responseFromServer) {
        divObjects = new ArrayList<>();
        conferenceObjects = new ArrayList<>();
        leagueObjects = new ArrayList<>();
        try {
            // Expected layout: data.sta.co is an array of conferences, each with a name in "val"
            // and divisions in "di", each division with teams in "t".
            JSONObject getResponseObject = new JSONObject(responseFromServer);
            JSONObject dataObj = getResponseObject.getJSONObject("data");
            JSONObject stanObj = dataObj.getJSONObject("sta");
            JSONArray coArray = stanObj.optJSONArray("co");

            // Matching on "val" case-insensitively lets the West and East conferences appear in
            // either order in the feed.
            for (int i = 0; i < coArray.length(); i++) {
                if (coArray.getJSONObject(i).optString("val").equalsIgnoreCase("West")) {
                    // Logic to fix inverted West-East array Starts
                    westPosition = i;
                }
                if (coArray.getJSONObject(i).optString("val").equalsIgnoreCase("East")) {
                    // Logic to fix inverted West-East array Ends
                    eastPosition = i;
                }
            }

            // The West conference header is the first row of divObjects; later rank rows are
            // inserted in front of it.
            TeamStandingModel westConfName = new TeamStandingModel();
            westConfName.setTn(coArray.getJSONObject(westPosition).optString("val"));
            westConfName.setItemType(TEAM_STANDINGS_CONF);
            divObjects.add(0, westConfName);

            JSONArray diArray = coArray.getJSONObject(westPosition).optJSONArray("di");
            // Three divisions per conference, each stored as six slots: the division header at
            // index 0 and up to five teams at 1 to 5.
            TeamStandingModel[][] divsArray = new TeamStandingModel[3][];

            int j = 0;
            int jVal = 0;
            // Runs on through the West and the East loops
            int leaguePos = 0;
            for (int i = 0; i < diArray.length(); i++) {
                j = 0;
                JSONObject tempTeamDict = diArray.getJSONObject(i); // Storing new JSON Obj as dictionary
                TeamStandingModel teamObjHeader = new TeamStandingModel();
                teamObjHeader.setTn(tempTeamDict.optString("val"));
                // Unlike the East headers, West division headers also get ta set, so only the getW
                // check in addIndexInDivisionObject decides whether they are numbered.
                teamObjHeader.setTa(tempTeamDict.optString("val"));
                teamObjHeader.setItemType(TEAM_STANDINGS_DIV);
                // The division slot is chosen by name: Southwest goes to 0, Pacific to 1 and any
                // other name to 2, whatever order the feed lists them in.
                if (tempTeamDict.optString("val").equalsIgnoreCase("Southwest")) {
                    divsArray[0] = new TeamStandingModel[6];
                    divsArray[0][j] = teamObjHeader;
                    jVal = 0;
                } else if (tempTeamDict.optString("val").equalsIgnoreCase("Pacific")) {
                    divsArray[1] = new TeamStandingModel[6];
                    divsArray[1][j] = teamObjHeader;
                    jVal = 1;
                } else {
                    divsArray[2] = new TeamStandingModel[6];
                    divsArray[2][j] = teamObjHeader;
                    jVal = 2;
                }

                JSONArray tArray = tempTeamDict.optJSONArray("t");
                Boolean isMavsDiv = false;
                for (int k = 0; k < tArray.length(); k++) {

                    leaguePos++;

                    TeamStandingModel teamObj = new TeamStandingModel();


                    JSONObject tempTeamChildObj = tArray.getJSONObject(k); // Storing new JSON Obj as dictionary of Team
                    Integer wins = tempTeamChildObj.optInt("w");
                    Integer losses = tempTeamChildObj.optInt("l");
                    Integer seed = tempTeamChildObj.optInt("see");
                    String l10 = tempTeamChildObj.optString("l10");
                    String tn = tempTeamChildObj.optString("tn");
                    String ta = tempTeamChildObj.optString("ta");
                    Double gb = tempTeamChildObj.optDouble("gb");
                    Double gbd = tempTeamChildObj.optDouble("gbd");

                    // Win percentage as a fraction: 30 wins and 20 losses give 30 / 50 = 0.6; with
                    // 0 wins and 0 losses the division is 0/0, which is NaN and is replaced by 0.
                    Double perInt = (double) wins / (double) (wins + losses);
                    if (perInt.isNaN()) {
                        perInt = (double) 0;
                    }
                    teamObj.setTn(tn);
                    teamObj.setTa(ta);
                    teamObj.setW(wins);
                    teamObj.setSee(seed);
                    teamObj.setL(losses);
                    teamObj.setI10(l10);
                    teamObj.setGb(gb);
                    teamObj.setGbd(gbd);
                    teamObj.setPct(perInt);
                    // Position within the division follows feed order here, 1 for the first team;
                    // the Mavericks' division is re-sorted below but these values are not updated.
                    teamObj.setPositionIndex(j + 1);
                    teamObj.setLeaguePosition(leaguePos);
                    Log.d("LEAGUE_POS",String.valueOf(leaguePos));
                    divsArray[jVal][j + 1] = teamObj;
                    j = j + 1;
                    // The same team object goes into the conference list and the league list, so
                    // later setters on it show up in every list that holds it.
                    conferenceObjects.add(teamObj);
                    leagueObjects.add(teamObj);
                    if (tn.equalsIgnoreCase("Mavericks")) {
                        isMavsDiv = true;
                    }

                }
                // Only for the division containing the Mavericks: its teams are sorted with
                // TeamStandingModel's own ordering, written back into slots 1 onward and the
                // Mavericks' zero-based index is recorded.
                if (isMavsDiv) {
                    int positionInArray = 0;
                    // Rearranging mavs division array
                    mavsDivArray = new ArrayList<>();
                    for (int divCount = 1; divCount < divsArray[jVal].length; divCount++) {
                        mavsDivArray.add(divsArray[jVal][divCount]);
                    }
                    Collections.sort(mavsDivArray);
                    for (int p = 0; p < mavsDivArray.size(); p++) {
                        TeamStandingModel paramTeamObj = mavsDivArray.get(p);
                        divsArray[jVal][p + 1] = paramTeamObj;
                        if (paramTeamObj.getTn().equalsIgnoreCase("mavericks")) {
                            positionInArray = p;
                        }
                    }
                    String th;
                    TeamStandingModel teamObjPosition = new TeamStandingModel();
                    teamObjPosition.setItemType(TEAM_STANDINGS_POSITION);
                    // Zero-based index to ordinal: 0 gives "1st", 1 "2nd", 2 "3rd", and 3 gives
                    // "%dth" with 4, so "4th".
                    if (positionInArray == 0) {
                        th = "1st";
                    } else if (positionInArray == 1) {
                        th = "2nd";
                    } else if (positionInArray == 2) {
                        th = "3rd";
                    } else if (positionInArray > 2) {
                        th = String.format("%dth", (positionInArray + 1));
                    } else {
                        th = "";
                    }
                    // Produces a label such as "2nd in Southwest", using the division header's
                    // name.
                    teamObjPosition.setTn(String.format("%s in %s", th, teamObjHeader.getTn()));
                    // Inserting at index 0 puts this rank row ahead of the West conference header.
                    divObjects.add(0, teamObjPosition);
                }
            }

            // Divisions are appended in fixed slot order (Southwest, Pacific, then the other one),
            // each header followed by its teams.
            ArrayList<TeamStandingModel> TeamStandingModelArr = new ArrayList<>(Arrays.asList(divsArray[0]));
            divObjects.addAll(TeamStandingModelArr);
            TeamStandingModelArr = new ArrayList<>(Arrays.asList(divsArray[1]));
            divObjects.addAll(TeamStandingModelArr);
            TeamStandingModelArr = new ArrayList<>(Arrays.asList(divsArray[2]));
            divObjects.addAll(TeamStandingModelArr);

            // At this point conferenceObjects holds only West teams, so this sort ranks the West
            // conference.
            Collections.sort(conferenceObjects);

            // With the header at index 0 the list index equals the rank: a Mavericks row at u = 4
            // becomes "4th".
            conferenceObjects.add(0, westConfName);
            for (int u = 0; u < conferenceObjects.size(); u++) {
                String tn = conferenceObjects.get(u).getTn();
                if (tn.equalsIgnoreCase("Mavericks")) {
                    TeamStandingModel teamObj2 = new TeamStandingModel();
                    String th;
                    if (u == 1) {
                        th = "1st";
                    } else if (u == 2) {
                        th = "2nd";
                    } else if (u == 3) {
                        th = "3rd";
                    } else if (u > 3) {
                        th = String.format("%dth", u);
                    } else {
                        th = "";
                    }
                    teamObj2.setItemType(TEAM_STANDINGS_POSITION);
                    // Conference name plus "ern", so a "West" value gives a label such as "3rd in
                    // Western"; it is put at the top and the loop stops at the first match.
                    teamObj2.setTn(String.format("%s in %s%s", th, westConfName.getTn(), "ern"));
                    conferenceObjects.add(0, teamObj2);
                    break;
                }
            }

            // Add Divisions for teams of East
            diArray = coArray.getJSONObject(eastPosition).optJSONArray("di");
            TeamStandingModel[][] eastDivs = new TeamStandingModel[3][];
            TeamStandingModel eastConfName = new TeamStandingModel();
            eastConfName.setTn(coArray.getJSONObject(eastPosition).optString("val"));
            eastConfName.setItemType(TEAM_STANDINGS_CONF);
            // The East header is appended after all West rows in both the division list and the
            // conference list.
            divObjects.add(eastConfName);
            conferenceObjects.add(eastConfName);
            int j2 = 0;
            int jVal2 = 0;
            ArrayList<TeamStandingModel> eastArrayList = new ArrayList<>();
            for (int i = 0; i < diArray.length(); i++) {
                j2 = 0;
                JSONObject tempTeamDict = diArray.getJSONObject(i); // Storing new JSON Obj as dictionary
                TeamStandingModel teamObjHeader = new TeamStandingModel();
                teamObjHeader.setTn(tempTeamDict.optString("val"));
                teamObjHeader.setItemType(TEAM_STANDINGS_DIV);
                // East slots by name: Central goes to 0, Southeast to 1 and any other division to
                // 2.
                if (tempTeamDict.optString("val").equalsIgnoreCase("Central")) {
                    eastDivs[0] = new TeamStandingModel[6];
                    eastDivs[0][j2] = teamObjHeader;
                    jVal2 = 0;
                } else if (tempTeamDict.optString("val").equalsIgnoreCase("Southeast")) {
                    eastDivs[1] = new TeamStandingModel[6];
                    eastDivs[1][j2] = teamObjHeader;
                    jVal2 = 1;
                } else {
                    eastDivs[2] = new TeamStandingModel[6];
                    eastDivs[2][j2] = teamObjHeader;
                    jVal2 = 2;
                }

                JSONArray tArray = tempTeamDict.optJSONArray("t");
                for (int k = 0; k < tArray.length(); k++) {
                    TeamStandingModel teamObj = new TeamStandingModel();

                    leaguePos++;

                    JSONObject tempTeamChildObj = tArray.getJSONObject(k); // Storing new JSON Obj as dictionary of Team
                    Integer wins = tempTeamChildObj.optInt("w");
                    Integer losses = tempTeamChildObj.optInt("l");
                    Integer seed = tempTeamChildObj.optInt("see");
                    String l10 = tempTeamChildObj.optString("l10");
                    String tn = tempTeamChildObj.optString("tn");
                    String ta = tempTeamChildObj.optString("ta");
                    Double gb = tempTeamChildObj.optDouble("gb");
                    Double gbd = tempTeamChildObj.optDouble("gbd");

                    Double perInt = (double) wins / (double) (wins + losses);
                    if (perInt.isNaN()) {
                        perInt = (double) 0;
                    }
                    teamObj.setTn(tn);
                    teamObj.setTa(ta);
                    teamObj.setW(wins);
                    teamObj.setSee(seed);
                    teamObj.setL(losses);
                    teamObj.setI10(l10);
                    teamObj.setGb(gb);
                    teamObj.setGbd(gbd);
                    teamObj.setPct(perInt);
                    teamObj.setPositionIndex(j2 + 1);
                    teamObj.setLeaguePosition(leaguePos);
                    Log.d("LEAGUE_POS",String.valueOf(leaguePos));
                    // Provisional conference rank from feed order; addIndexInConferenceObject
                    // overwrites it after sorting when callers run it.
                    teamObj.setGlobalPositionIndex(eastArrayList.size() + 1);
                    eastDivs[jVal2][j2 + 1] = teamObj;
                    j2 = j2 + 1;
                    eastArrayList.add(teamObj);
                    leagueObjects.add(teamObj);
                }
            }

            ArrayList<TeamStandingModel> TeamStandingModelArr1 = new ArrayList<>(Arrays.asList(eastDivs[0]));
            divObjects.addAll(TeamStandingModelArr1);
            TeamStandingModelArr1 = new ArrayList<>(Arrays.asList(eastDivs[1]));
            divObjects.addAll(TeamStandingModelArr1);
            TeamStandingModelArr1 = new ArrayList<>(Arrays.asList(eastDivs[2]));
            divObjects.addAll(TeamStandingModelArr1);

            // East teams are sorted among themselves and then placed after the East header, so
            // each conference is ranked separately.
            Collections.sort(eastArrayList);
            conferenceObjects.addAll(eastArrayList);

            //League pos
            for (int o = 0; o < leagueObjects.size(); o++) {
                leagueObjects.get(o).setTapTypeLeague(true);
            }
            Collections.sort(leagueObjects);
            // The league list gets one header row at the top, named after the West conference,
            // ahead of all teams from both conferences.
            TeamStandingModel westLeagueName = new TeamStandingModel();
            westLeagueName.setTn(coArray.getJSONObject(westPosition).optString("val"));
            westLeagueName.setItemType("League");
            leagueObjects.add(0, westLeagueName);

        } catch (final JSONException e) {
            e.printStackTrace();
            return null;
        }
        return divObjects;
    }

    /**
     * Numbers team rows 1, 2, 3 within each group and restarts at 1 on any row lacking ta or W,
     * such as rank, conference or division headers; it runs before the conference numbering, which
     * overwrites the same field on the shared team objects.
     */
    private void addIndexInDivisionObject(ArrayList<TeamStandingModel> divObjects) {
        int index = 1;
        for (int i = 0; i < divObjects.size(); i++) {
            if(divObjects.get(i).getTa()!=null && divObjects.get(i).getW()!=null){
                divObjects.get(i).setGlobalPositionIndex(index);
                index++;
            }else{
                index = 1;
            }
        }
    }

    /**
     * Called with conferenceObjects: the rank row and West header reset the counter, West teams
     * get 1 to n, the East header resets it, and East teams get 1 to m.
     */
    private void addIndexInConferenceObject(ArrayList<TeamStandingModel> eastArrayList) {
        int index = 1;
        for (int i = 0; i < eastArrayList.size(); i++) {
            if(eastArrayList.get(i).getTa()!=null){
                eastArrayList.get(i).setGlobalPositionIndex(index);
                index++;
            }else{
                index = 1;
            }
        }
    }

    /**
     * The header title and back button show only when the app bar is fully collapsed, that is when
     * the absolute offset equals the total scroll range; with a range of 300, an offset of -300
     * shows them and -299 hides them.
     */
    public void initAppBarLayout() {
        // Add a state change listener
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    // Collapsed
                    tvStandingsHeader.setVisibility(View.VISIBLE );
                    tvHeaderBackButtonCollapsed.setVisibility(View.VISIBLE );
                } else {
                    // Not collapsed
                    tvStandingsHeader.setVisibility(View.GONE);
                    tvHeaderBackButtonCollapsed.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public class FetchTeamStandingsData extends AsyncTask<Void, Void, List<TeamStandingModel>> {
        /**
         * Must be set before execute, since getTeamStandings uses it for remote config and shared
         * preferences.
         */
        public TeamStandingsActivity parentActivity;
        /**
         * Only set by refreshStandings; when null, onPostExecute skips stopping the spinner.
         */
        public SwipeRefreshLayout mswipeContainer;

        private List<TeamStandingModel> getTeamStandings() {

            // The remote config key "kStandingsURLV2" picks the feed URL, falling back to the
            // static URL from resources.
            GlobalRemoteConfig remoteConfig = new GlobalRemoteConfig(parentActivity, "kStandingsURLV2", TEAM_STANDINGS_URL_STATIC);
            kTeamStandingsURL = remoteConfig.initRemoteConfig();

            Log.i(TAG, "kTeamStandingsURL: " + kTeamStandingsURL);
            Log.d("NU_URL", kTeamStandingsURL);

            Gson gson = new Gson();
            divObjects = new ArrayList<>();

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(kTeamStandingsURL);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                // Only the connect step has a 15 second limit; reading the body has no timeout set
                // here.
                urlConnection.setConnectTimeout(15000);
                urlConnection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String response = null;

            InputStream in = null;
            try {
                in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                response = stringBuilder.toString();

                urlConnection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // Only a received body is cached, and TIME_STAMP is the value onCreate compares
            // against the current time to decide whether to fetch again.
            if (response != null) {
                String TEAMSTANDINGS_PREF = "TEAMSTANDINGS_PREF";
                SharedPreferences pref = parentActivity.getSharedPreferences(TEAMSTANDINGS_PREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("TEAMSTANDINGS_DATA", response);
                editor.putLong("TIME_STAMP", System.currentTimeMillis());
                editor.apply();
                // Parsing runs on this background thread and replaces the activity's list fields
                // there; a parse failure returns null, which onPostExecute reports with a toast.
                parentActivity.divObjects = createStandingsObjects(response);
                return parentActivity.divObjects;
            } else {
                return null;
            }
        }

        @Override
        protected List<TeamStandingModel> doInBackground(Void... voids) {
            return getTeamStandings();
        }

        @Override
        protected void onPostExecute(List<TeamStandingModel> data) {
            super.onPostExecute(data);
            try {
                if (data != null) {
                    divStandingsAdapter = new TeamStandingsAdapter(parentActivity, conferenceObjects);
                    addIndexInDivisionObject(divObjects);
                    addIndexInConferenceObject(conferenceObjects);
                    addIndexInLeagueObject(leagueObjects);
                    TeamStandingsAdapter leagueAdapter = new TeamStandingsAdapter(parentActivity, leagueObjects);
                    viewPagerAdapter.divisionAdapter = leagueAdapter;
                    viewPagerAdapter.conferenceAdapter = divStandingsAdapter;
                    viewPager.setAdapter(viewPagerAdapter);
                    tabLayout.getTabAt(0).select();
                } else {
                    // Some kind of Error occurred
                    Toast.makeText(parentActivity, "Something seems wrong. Please try in a bit!", Toast.LENGTH_SHORT).show();
                }
                // Runs on both success and failure so the loading animation and the swipe spinner
                // never stay on after a fetch completes.
                loadingAnimation.setVisibility(View.INVISIBLE);
                if (mswipeContainer != null) {
                    mswipeContainer.setRefreshing(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the tab's category label with an empty custom parameter map and the action label
     * "Filter".
     */
    private void reportClickedPJDEvent(String categoryName) {
        HashMap<String, String> customParams = new HashMap<>();

        GlobalUtils.reportClickedPJD(this, getResources().getString(R.string.analytics_standings_screen), categoryName, customParams, "Filter");
    }
}
