/*
 * Shows the team's statistical leaders in a list, loaded from a JSON feed that is cached in shared
 * preferences together with the time it was saved. onCreate uses that time to decide whether to
 * download the leaders and the roster again, then fills the list at once from whatever leaders are
 * already cached. FetchLeaderData downloads on a background thread, stores the JSON and the
 * headshot images, and installs a new adapter when it finishes. Tapping a row maps its category
 * back to a player id and looks that id up in the cached roster to open the bio screen, so the row
 * order built by feedData must match the switch in getPlayerPosition.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.Gson;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.pojo.Team.Leader.Leaders;
import com.zalverix.mavs.pojo.Team.Players.Pl;
import com.zalverix.mavs.pojo.Team.Players.Players;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class LeaderActivity extends BaseNavigationActivity {
    private final String TAG = LeaderActivity.class.getSimpleName();

    /**
     * Rows for the list. Both onCreate and the background task reassign this list, and each
     * adapter is built around whichever list was current.
     */
    ListView listView;
    List<LeaderAdapter.LeaderItem> objects;
    /**
     * Set to true only by onPostExecute once downloaded rows are installed; onCreate checks it
     * before filling the list from the cache.
     */
    boolean isSetList = false;

    private static PlayersActivity playersActivity;
    /**
     * Filled from the tag manager on each download and used as the leaders request URL.
     */
    private String kTeamLeadersOverallURL ;
    /**
     * Key under which MavsTagManager is asked for the leaders URL.
     */
    private static String LEADER_TAG = "kTeamLeadersOverallURL";
    /**
     * Default leaders URL, read from resources in onCreate. Both places that start FetchLeaderData
     * run after it is set.
     */
    private static String TEAM_LEADER_URL_STATIC;
    private LeaderAdapter leadersAdapter;
    private static final String PLAYERS_URL_STATIC = "https://assets.example/team_roster_v2.json";
    /**
     * True when no leaders were cached at the last onCreate. FetchLeaderData then downloads every
     * headshot instead of only the missing ones. It is static, so every instance of this activity
     * shares it.
     */
    private static boolean veryFirstTime;
    private static final String CONTAINER_ID = "GTM-XXXXXX";
    private static final long TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS = 2000;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Whether the roster is downloaded in onCreate; decided by the same daily rule that is used
     * for the leaders.
     */
    private static boolean FLAG_FETCH_PLAYERS = true;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_leader;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // headerLayout, tvHeaderText and loadingAnimation are inherited fields and are used here
        // only after super.onCreate.
        headerLayout.setVisibility(View.VISIBLE);
        tvHeaderText.setVisibility(View.VISIBLE);
        tvHeaderText.setText("Leaders");
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_LEADERS));

        listView = (ListView) findViewById(R.id.listview_leaders);
        listView.setItemsCanFocus(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // While offline a tap does nothing at all: no screen opens and no message is
                // shown.
                if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), PlayersBioActivity.class);
                    int pos = getPlayerPosition(position);//pos = -5 means leaders player is not in current players, else pos = actual player position
                    // Only a non-negative roster index is passed on. When no roster is cached,
                    // getPlayerPosition returns -5.
                    if (pos >= 0) {
                        intent.putExtra("ITEM_POSITION", pos);
                        startActivity(intent);
                    }else{
                        Toast.makeText(getApplicationContext(),"Leader is no longer a player",Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
        TEAM_LEADER_URL_STATIC = getResources().getString(R.string.team_leader_url_static);

        /*FIND WIDGET ID*/
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);


        /*SET ON REFRESH LISTENER*/
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new FetchLeaderData().execute();
                Log.i(TAG, "onswiperefresh: ft execute ");
            }
        });

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        SharedPreferences sharedPreferencesLeader = getSharedPreferences("LEADERS_PREF", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesPlayer = getSharedPreferences("PLAYERS_PREF", Context.MODE_PRIVATE);
        // fetch starts as true, so leaders with no cache, or saved on another day, are always
        // downloaded.
        boolean fetch = true;
        veryFirstTime = true;
        // Cached leaders are kept only if they were saved today at 3:00 or later, or if it is
        // still before 2:00 now. Example: saved at 09:15 and now 17:00 on the same day, so they
        // are kept. Saved at 01:40 and now 08:00: 1 is not above 2 and 8 is not below 2, so they
        // are fetched again.
        if (sharedPreferencesLeader.contains("LEADER_DATA")) {
            veryFirstTime = false;
            // If no time was stored, -1 gives a date one millisecond before the epoch, which is
            // never today, so the data is fetched.
            long timeLong = sharedPreferencesLeader.getLong("TIME_STAMP", -1);//getting saved time
            Date currentTime = new Date();
            Date dateLong = new Date(timeLong);
            if (DateUtils.isSameDay(dateLong, currentTime)) {//check if it's same day
                // Both isSameDay and getHours work in the device's default time zone.
                if (dateLong.getHours() > 2)// checks if date is after 2am
                    fetch = false;
                else if (currentTime.getHours() < 2)// checks if it's before 2am
                    fetch = false;
                else
                    fetch = true;
            }
        }

        if (fetch) {
            loadingAnimation.setVisibility(View.VISIBLE);
            new FetchLeaderData().execute();
        }

        // Same rule as for leaders. The static flag is set back to true first, so every onCreate
        // checks the cache again.
        FLAG_FETCH_PLAYERS = true;
        // Same rule as above; a roster saved on another day, or not saved at all, leaves the flag
        // true.
        if (sharedPreferencesPlayer.contains("PLAYERS_DATA")) {
            long timeLong = sharedPreferencesPlayer.getLong("TIME_STAMP", -1);//getting saved time
            Date currentTime = new Date();
            Date dateLong = new Date(timeLong);
            if (DateUtils.isSameDay(dateLong, currentTime)) {//check if it's same day
                if (dateLong.getHours() > 2)// checks if date is after 2am
                    FLAG_FETCH_PLAYERS = false;
                else if (currentTime.getHours() < 2)// checks if it's before 2am
                    FLAG_FETCH_PLAYERS = false;
            }
        }

        if (FLAG_FETCH_PLAYERS) {
            // FetchPlayersData is an inner class of PlayersActivity, so an outer PlayersActivity
            // instance is created only to build it; this activity is passed to it.
            PlayersActivity activity = new PlayersActivity();
            final PlayersActivity.FetchPlayersData playerData = activity.new FetchPlayersData(this);
            // The spinner is shown here only if the leaders fetch has not already shown it.
            if (!loadingAnimation.isVisible()) {
                loadingAnimation.setVisibility(View.VISIBLE);
            }
            playerData.execute();
        }
        /*
        * setting layout information only if it is not set yet
        * */
        if (!isSetList) {
            // Rows are built from the cache on the UI thread so the list appears at once; a
            // finished download replaces them in onPostExecute.
            Leaders mLeaders = null;
            Gson gson = new Gson();
            objects = new ArrayList<LeaderAdapter.LeaderItem>();
            SharedPreferences sharedPreferences = getSharedPreferences("LEADERS_PREF", Context.MODE_PRIVATE);
            // "No name defined" is the default returned when the key is absent, and the same text
            // is checked throughout this file to mean "not cached".
            String jsonLeadersResponse = sharedPreferences.getString("LEADER_DATA", "No name defined");
            if (!jsonLeadersResponse.equals("No name defined")) {
                mLeaders = gson.fromJson(jsonLeadersResponse, Leaders.class);
            }
            if (mLeaders == null){
                Log.d(TAG, "Leader not initialized");
            }else{
                objects = feedData(mLeaders);
            }

            // objects is never null at this point, an empty list when nothing is cached, so an
            // adapter is always set.
            if (objects != null) {
                leadersAdapter = new LeaderAdapter(this, (ArrayList<LeaderAdapter.LeaderItem>) objects);
                listView.setAdapter(leadersAdapter);
                if (loadingAnimation.isVisible())
                    loadingAnimation.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Maps a tapped row to an index in the cached roster. It reads the cached leaders, takes the
     * player id for the category at that row, and then scans the roster's player list for the same
     * id. Example: roster ids [10, 22, 35] with leader id 35 gives 2; leader id 99 matches nothing
     * and gives -5.
     */
    private int getPlayerPosition(int position) {
        /*
        * Starts from zero;
        * return -5 if the leader is not among the current players
        * */
        int leaderPlayerId = 0;
        int playerPosition =-5;
        // This variable reads PLAYERS_PREF and holds the roster; the next one reads the leaders.
        SharedPreferences sharedPreferencesLeader = getSharedPreferences("PLAYERS_PREF", Context.MODE_PRIVATE);
        SharedPreferences leaderSharedPreference = getSharedPreferences("LEADERS_PREF", Context.MODE_PRIVATE);
        String jsonPlayerResponse = sharedPreferencesLeader.getString("PLAYERS_DATA", "No name defined");
        String jsonLeaderResponse = leaderSharedPreference.getString("LEADER_DATA", "No name defined");
        Gson gson = new Gson();
        Gson leaderGson = new Gson();
        if (!jsonLeaderResponse.equals("No name defined")) {
            Leaders leaders = leaderGson.fromJson(jsonLeaderResponse, Leaders.class);
            // Cases follow feedData's row order, 0 PTS through 8 MIN, and case 9 reads TOV. For
            // any other position, or when no leaders are cached, leaderPlayerId stays 0.
            switch (position) {
                case 0:
                    leaderPlayerId= leaders.getTle().getPts().getPid();
                    break;
                case 1:
                    leaderPlayerId= leaders.getTle().getReb().getPid();
                    break;
                case 2:
                    leaderPlayerId= leaders.getTle().getAst().getPid();
                    break;
                case 3:
                    leaderPlayerId= leaders.getTle().getBlk().getPid();
                    break;
                case 4:
                    leaderPlayerId= leaders.getTle().getStl().getPid();
                    break;
                case 5:
                    leaderPlayerId= leaders.getTle().getFgp().getPid();
                    break;
                case 6:
                    leaderPlayerId= leaders.getTle().getTpp().getPid();
                    break;
                case 7:
                    leaderPlayerId= leaders.getTle().getFtp().getPid();
                    break;
                case 8:
                    leaderPlayerId= leaders.getTle().getMin().getPid();
                    break;
                case 9:
                    leaderPlayerId= leaders.getTle().getTov().getPid();
                    break;

            }
        }

        // Without cached roster data the result stays -5.
        if (!jsonPlayerResponse.equals("No name defined")) {
            boolean isPlayerFound = false;
            Players mPlayers = gson.fromJson(jsonPlayerResponse, Players.class);
            List<Pl> allPlayers = mPlayers.getT().getPl();
            int index = 0;
            // index counts the players passed over, so when a match is found it equals that
            // player's position in the list. The first match wins.
            for (Pl obj : allPlayers) {
                if(obj.getPid().intValue() == leaderPlayerId) {
                    isPlayerFound = true;
                    break;
                }
                index++;
            }
            if(isPlayerFound!= true){
               playerPosition = -5;
            }else{
                playerPosition = index;
            }
        }
          return playerPosition;
    }


    /**
     * Builds the rows in a fixed order: PTS, REB, AST, BLK, STL, FG%, 3P%, FT%, MIN. Each row
     * holds the leader's names, position and value as text. imageURL holds a key
     * "teamId_playerId"; for example, team 7 and player 42 give "7_42". doInBackground passes this
     * key to MavsTagManager to find the headshot. Every category and its value must be present, or
     * a NullPointerException is thrown.
     */
    private List<LeaderAdapter.LeaderItem> feedData(Leaders mLeaders) {

        List<LeaderAdapter.LeaderItem> leadersList = new ArrayList<>();
        LeaderAdapter.LeaderItem leadersItemPTS = new LeaderAdapter.LeaderItem();
        leadersItemPTS.setCategory("PTS");
        leadersItemPTS.setName(mLeaders.getTle().getPts().getFn());
        leadersItemPTS.setlName(mLeaders.getTle().getPts().getLn());
        leadersItemPTS.setPos(mLeaders.getTle().getPts().getPos());
        leadersItemPTS.setValue(mLeaders.getTle().getPts().getVal().toString());
        leadersItemPTS.setImageURL(mLeaders.getTle().getTid().toString() + "_" + mLeaders.getTle().getPts().getPid());
        leadersList.add(leadersItemPTS);

        LeaderAdapter.LeaderItem leadersItemRebound = new LeaderAdapter.LeaderItem();
        leadersItemRebound.setCategory("REB");
        leadersItemRebound.setName(mLeaders.getTle().getReb().getFn());
        leadersItemRebound.setlName(mLeaders.getTle().getReb().getLn());
        leadersItemRebound.setPos(mLeaders.getTle().getReb().getPos());
        leadersItemRebound.setValue(mLeaders.getTle().getReb().getVal().toString());
        leadersItemRebound.setImageURL(mLeaders.getTle().getTid().toString() + "_" + mLeaders.getTle().getReb().getPid());
        leadersList.add(leadersItemRebound);

        LeaderAdapter.LeaderItem leadersItemASST = new LeaderAdapter.LeaderItem();
        leadersItemASST.setCategory("AST");
        leadersItemASST.setName(mLeaders.getTle().getAst().getFn());
        leadersItemASST.setlName(mLeaders.getTle().getAst().getLn());
        leadersItemASST.setPos(mLeaders.getTle().getAst().getPos());
        leadersItemASST.setValue(mLeaders.getTle().getAst().getVal().toString());
        leadersItemASST.setImageURL(mLeaders.getTle().getTid().toString() + "_" + mLeaders.getTle().getAst().getPid());
        leadersList.add(leadersItemASST);

        LeaderAdapter.LeaderItem leadersItemBLK = new LeaderAdapter.LeaderItem();
        leadersItemBLK.setCategory("BLK");
        leadersItemBLK.setName(mLeaders.getTle().getBlk().getFn());
        leadersItemBLK.setlName(mLeaders.getTle().getBlk().getLn());
        leadersItemBLK.setPos(mLeaders.getTle().getBlk().getPos());
        leadersItemBLK.setValue(mLeaders.getTle().getBlk().getVal().toString());
        leadersItemBLK.setImageURL(mLeaders.getTle().getTid().toString() + "_" + mLeaders.getTle().getBlk().getPid());
        leadersList.add(leadersItemBLK);

        LeaderAdapter.LeaderItem leadersItemSTL = new LeaderAdapter.LeaderItem();
        leadersItemSTL.setCategory("STL");
        leadersItemSTL.setName(mLeaders.getTle().getStl().getFn());
        leadersItemSTL.setlName(mLeaders.getTle().getStl().getLn());
        leadersItemSTL.setPos(mLeaders.getTle().getStl().getPos());
        leadersItemSTL.setValue(mLeaders.getTle().getStl().getVal().toString());
        leadersItemSTL.setImageURL(mLeaders.getTle().getTid().toString() + "_" + mLeaders.getTle().getStl().getPid());
        leadersList.add(leadersItemSTL);

        LeaderAdapter.LeaderItem leadersItemFGP = new LeaderAdapter.LeaderItem();
        leadersItemFGP.setCategory("FG%");
        leadersItemFGP.setName(mLeaders.getTle().getFgp().getFn());
        leadersItemFGP.setlName(mLeaders.getTle().getFgp().getLn());
        leadersItemFGP.setPos(mLeaders.getTle().getFgp().getPos());
        // removeFirst returns its argument unchanged, so percentages show Val.toString() as is.
        leadersItemFGP.setValue(removeFirst(mLeaders.getTle().getFgp().getVal().toString()));
        leadersItemFGP.setImageURL(mLeaders.getTle().getTid().toString() + "_" + mLeaders.getTle().getFgp().getPid());
        leadersList.add(leadersItemFGP);

        LeaderAdapter.LeaderItem leadersItemTPP = new LeaderAdapter.LeaderItem();
        leadersItemTPP.setCategory("3P%");
        leadersItemTPP.setName(mLeaders.getTle().getTpp().getFn());
        leadersItemTPP.setlName(mLeaders.getTle().getTpp().getLn());
        leadersItemTPP.setPos(mLeaders.getTle().getTpp().getPos());
        leadersItemTPP.setValue(removeFirst(mLeaders.getTle().getTpp().getVal().toString()));
        leadersItemTPP.setImageURL(mLeaders.getTle().getTid().toString() + "_" + mLeaders.getTle().getTpp().getPid());
        leadersList.add(leadersItemTPP);

        LeaderAdapter.LeaderItem leadersItemFTP = new LeaderAdapter.LeaderItem();
        leadersItemFTP.setCategory("FT%");
        leadersItemFTP.setName(mLeaders.getTle().getFtp().getFn());
        leadersItemFTP.setlName(mLeaders.getTle().getFtp().getLn());
        leadersItemFTP.setPos(mLeaders.getTle().getFtp().getPos());
        leadersItemFTP.setValue(removeFirst(mLeaders.getTle().getFtp().getVal().toString()));
        leadersItemFTP.setImageURL(mLeaders.getTle().getTid().toString() + "_" + mLeaders.getTle().getFtp().getPid());
        leadersList.add(leadersItemFTP);

        LeaderAdapter.LeaderItem leadersItemMIN = new LeaderAdapter.LeaderItem();
        leadersItemMIN.setCategory("MIN");
        leadersItemMIN.setName(mLeaders.getTle().getMin().getFn());
        leadersItemMIN.setlName(mLeaders.getTle().getMin().getLn());
        leadersItemMIN.setPos(mLeaders.getTle().getMin().getPos());
        leadersItemMIN.setValue(mLeaders.getTle().getMin().getVal().toString());
        leadersItemMIN.setImageURL(mLeaders.getTle().getTid().toString() + "_" + mLeaders.getTle().getMin().getPid());
        leadersList.add(leadersItemMIN);
        return leadersList;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The start report here is paired with the stop report in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Returns str unchanged. feedData uses it for the three percentage rows.
     */
    public String removeFirst(String str) {
        return str;
    }



    /**
     * Downloads the leaders JSON, caches it with the current time and builds the rows. It also
     * stores a headshot for each row: all of them on a first run with no cache, later only the
     * missing ones.
     */
    public class FetchLeaderData extends AsyncTask<Void, Void, List<LeaderAdapter.LeaderItem>> {

        /**
         * Runs on the background thread. It returns rows from a fresh download when one succeeds,
         * otherwise from the cached JSON, otherwise an empty list.
         */
        private List<LeaderAdapter.LeaderItem> getLeadersInfo() {

            // The request URL comes from MavsTagManager under LEADER_TAG, with the resource URL
            // passed as the second argument.
            MavsTagManager tagManager = new MavsTagManager(getApplicationContext(), LEADER_TAG, TEAM_LEADER_URL_STATIC);
            kTeamLeadersOverallURL = tagManager.initTagManager();

            Gson gson = new Gson();
            // Replaced on the background thread. If the download fails the rows are rebuilt from
            // the cached leaders, if any.
            objects = new ArrayList<LeaderAdapter.LeaderItem>();
            BufferedInputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection)
                        (new URL(kTeamLeadersOverallURL).openConnection());
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                // Only a 15 second connect timeout is set. HttpURLConnection's read timeout stays
                // at its default of 0, which waits without limit.
                urlConnection.setConnectTimeout(15 * 1000);
                urlConnection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Stays null if the read fails, and that selects the cache fallback below.
            String jsonResponse = null;
            try {
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String str;
                // readLine drops line breaks, so the lines are joined without them, which JSON
                // allows.
                while ((str = bufferedReader.readLine()) != null) {
                    stringBuilder.append(str);
                }
                jsonResponse = stringBuilder.toString();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // The JSON and the current time are stored before parsing, and onCreate's daily rule
            // uses that time. apply writes to disk asynchronously.
            if (jsonResponse != null) {
                SharedPreferences leaderSharedPreference = getSharedPreferences("LEADERS_PREF", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = leaderSharedPreference.edit();
                editor.putString("LEADER_DATA", jsonResponse);
                editor.putLong("TIME_STAMP", System.currentTimeMillis());//putting current time (saving in epoch format)
                editor.apply();

                Leaders mLeaders = gson.fromJson(jsonResponse, Leaders.class);
                objects = feedData(mLeaders);
            } else {
                // When the download fails, rows are rebuilt from the cached JSON. With no cache,
                // objects stays the empty list set above.
                String cachedLeaders = getSharedPreferences("LEADERS_PREF", Context.MODE_PRIVATE).getString("LEADER_DATA", "No name defined");
                if (!cachedLeaders.equals("No name defined")) {
                    objects = feedData(gson.fromJson(cachedLeaders, Leaders.class));
                }
            }

            return objects;
        }

        @Override
        protected List<LeaderAdapter.LeaderItem> doInBackground(Void... params) {
            List<LeaderAdapter.LeaderItem> finalObjects = getLeadersInfo();
            // All headshots are downloaded when no leaders were cached at onCreate. Otherwise only
            // missing files are downloaded and the files saved earlier are reused.
            if (finalObjects != null) {
                for (LeaderAdapter.LeaderItem leaderItem : finalObjects) {
                    // The file name is first_last plus the png suffix, in the private image
                    // directory. It must match the name saveToInternalStorage writes, or the skip
                    // check below would never find the file.
                    File headShotFile = new File(new ContextWrapper(getApplicationContext()).getDir(getResources().getString(R.string.image_directory), Context.MODE_PRIVATE),
                            leaderItem.getName() + "_" + leaderItem.getlName() + getResources().getString(R.string.file_type_png));
                    if (!veryFirstTime && headShotFile.exists())
                        continue;
                    String headShotURL = "";
                    Bitmap img = null;
                    String key = leaderItem.getImageURL();
                    // The row's "teamId_playerId" key is looked up with an empty default; when the
                    // result is null or empty, the resource default headshot URL is used instead.
                    MavsTagManager tagManager = new MavsTagManager(getApplicationContext(), key, headShotURL);
                    headShotURL = tagManager.initTagManager();
                    if (headShotURL == null || headShotURL.isEmpty())
                        headShotURL = getResources().getString(R.string.default_headshot_url);
                    img = fetchImage(headShotURL);
                    // An image that fails to decode is not saved, so its file is still missing and
                    // a later run tries it again.
                    if (img != null) {
                        String fileName = leaderItem.getName() + "_" + leaderItem.getlName();
                        saveToInternalStorage(img, fileName);
                    }
                }
            }
            return finalObjects;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the download starts, so the list empties during a
            // refresh. ArrayAdapter.clear also empties the list the adapter was built with.
            if (leadersAdapter!=null)
                leadersAdapter.clear();
        }

        @Override
        protected void onPostExecute(List<LeaderAdapter.LeaderItem> leaderItems) {
            super.onPostExecute(leaderItems);
            if (leaderItems != null) {
                isSetList = true;
                // A new adapter is built each time; it wraps the returned list.
                leadersAdapter = new LeaderAdapter(getApplicationContext(), (ArrayList<LeaderAdapter.LeaderItem>) leaderItems);
                listView.setAdapter(leadersAdapter);
            }
            // The spinner and the swipe indicator are cleared whether or not rows arrived.
            loadingAnimation.setVisibility(View.INVISIBLE);
            swipeContainer.setRefreshing(false);
        }

        /**
         * Writes the bitmap as PNG to the private image directory and overwrites any file with the
         * same name. PNG is lossless, so the quality value 100 is ignored.
         */
        private void saveToInternalStorage(Bitmap bitmapImage, String fileName) {
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            // directory in the app's private storage
            File directory = cw.getDir(getResources().getString(R.string.image_directory), Context.MODE_PRIVATE);
            File mypath = new File(directory, fileName + getResources().getString(R.string.file_type_png));
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mypath);
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        /**
         * Returns the decoded image, or null when the connection, read or decode fails. Errors are
         * only logged, and the caller then skips saving.
         */
        private Bitmap fetchImage(String imageURL) {
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection)
                        (new URL(imageURL).openConnection());
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(15 * 1000);
                urlConnection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap img = null;
            BufferedInputStream imageStream = null;

            try {
                // If the connection was never created, no stream is opened.
                imageStream = (urlConnection != null) ? new
                        BufferedInputStream(urlConnection.getInputStream()) : null;
                img = BitmapFactory.decodeStream(imageStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return img;
        }

    }
}
