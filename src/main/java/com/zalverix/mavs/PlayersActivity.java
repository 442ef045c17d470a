/*
 * Shows the team roster as a sorted list, drawing first on a JSON copy cached in the
 * "PLAYERS_PREF" preferences and refetching it when that cache is missing, stale or short of
 * player images. onCreate decides whether to fetch, starts FetchPlayersData, and at once builds an
 * adapter from whatever is cached; the task's onPostExecute later swaps in a fresh adapter. Both
 * paths build PlayerItem rows through feedData, which also replaces the objects list that the row
 * click listener indexes into. Swipe-to-refresh starts the same task, and tapping a row opens the
 * profile screen with that item.
 */
package com.zalverix.mavs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.GlobalRemoteConfig;
import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.activities.playerprofile.PlayerProfileActivity;
import com.zalverix.mavs.pojo.Team.Players.Pl;
import com.zalverix.mavs.pojo.Team.Players.Players;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class PlayersActivity extends BaseNavigationActivity {

    /**
     * Static, filled in onCreate from a string resource and passed with PLAYER_TAG to
     * GlobalRemoteConfig when the roster URL is resolved, so it must be set before any
     * FetchPlayersData runs.
     */
    private static String PLAYERS_URL_STATIC;
    private static final String TAG = "PlayersActivity";
    private static final String CONTAINER_ID = "GTM-NH6XDP";
    ListView lv;
    BottomNavigationViewEx bottomNavigationViewEx;
    private PlayersAdapter playersAdapter;
    /**
     * Rows currently shown; the click listener indexes into it by list position, so it must be the
     * same list, in the same order, as the adapter's. feedData replaces it and callers then sort
     * it in place.
     */
    List<PlayersAdapter.PlayerItem> objects;
    /**
     * Starts true so a fetch happens when no cached roster exists; onCreate clears it only when
     * the cache is complete and fresh. feedData also reads it to decide whether rows get
     * per-player image URLs.
     */
    boolean FLAG_FETCH_PLAYERS = true;
    /**
     * Resolved on the background thread inside getPlayersInfo.
     */
    private String kTeamRosterURL;
    AppBarLayout appBarLayout;
    CardView cardViewPlayerList;
    /**
     * Set only by onPostExecute after a successful fetch; that callback runs on the main thread
     * after onCreate returns, so the initial population block in onCreate always runs.
     */
    boolean isSetList = false;
    TextView tvCloseBtnHeader;
    private TextView tvPlayersHeaderBackButton;

    /**
     * Remote config key looked up for the roster URL.
     */
    private static final String PLAYER_TAG = "kTeamRosterURLV4";
    private SwipeRefreshLayout swipeContainer;

    @Override
    protected int getLayoutRes() {return R.layout.activity_players;}

    @Override
    public int getNavigationMenuItemId(){return R.id.nav_shop;}
    @Override
    public void onCreate(Bundle savedInstanceState) {

        Gson gson = new Gson();
        Players players = null;
        objects = new ArrayList<>();
        // Holds the cached roster JSON under PLAYERS_DATA and its fetch time in milliseconds under
        // TIME_STAMP; getPlayersInfo writes both.
        SharedPreferences prefs = getSharedPreferences("PLAYERS_PREF", MODE_PRIVATE);
        String restoredText = null;

        super.onCreate(savedInstanceState);

        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);
        lv = (ListView) findViewById(R.id.listview_players);
        lv.setItemsCanFocus(false);

        tvCloseBtnHeader = findViewById(R.id.tvCloseBtnHeader);

        tvPlayersHeaderBackButton = findViewById(R.id.tvPlayersHeaderBackButton);

        cardViewPlayerList = findViewById(R.id.cardViewPlayerList);

        appBarLayout = findViewById(R.id.appBarLayout);

        // A null outline provider removes the app bar's elevation shadow.
        appBarLayout.setOutlineProvider(null);

        onAPpBarLayoutScroll();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing while offline. The row's PlayerItem travels serialized under
                // "playerObject" inside a Bundle stored as the "bundle" extra, along with its
                // position.
                if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    reportClickedPJDEvent(objects.get(position).getName() +" "+objects.get(position).getlName() ,"Player Profile" , objects.get(position).getPid());
                    Intent PlayerProfile = new Intent(getApplicationContext(), PlayerProfileActivity.class);
                    Bundle playerInfoBundle = new Bundle();
                    playerInfoBundle.putSerializable("playerObject", objects.get(position));
                    PlayerProfile.putExtra("bundle", playerInfoBundle);
                    PlayerProfile.putExtra("ITEM_POSITION",position);
                    startActivity(PlayerProfile);
                }
            }
        });
        //Closes the activity on tap of x and reduce back button
        tvCloseBtnHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvPlayersHeaderBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        // Get Swipe Container layout
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // swipeContainer.setRefreshing(false) is called once the request has completed
                new FetchPlayersData(PlayersActivity.this).execute();
                Log.i("Players", "onswiperefresh: ft execute ");
            }
        });

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Must be read before a fetch starts, since getPlayersInfo uses it; the swipe listener
        // above can only fire after onCreate, so this order holds.
        PLAYERS_URL_STATIC = getResources().getString(R.string.players_url_static);

        // If player is already fetched check existing player saved data & images count
        if (prefs.contains("PLAYERS_DATA")) {
            //Load the existing player data from shared prefs & updating it
            long lastFetchInMillis = prefs.getLong("TIME_STAMP", -1);
            Date currentDateTime = new Date();
            Date lastFetchDate = new Date(lastFetchInMillis);

            // Counts files in the player image directory; when it is absent or unreadable,
            // listFiles returns null and the count is 0, which forces a fetch whenever the roster
            // has any players.
            int playerImageCount = new File(this.getString(R.string.directory_player_images)).listFiles() != null ? new File(this.getString(R.string.directory_player_images)).listFiles().length
                    :  0;

            // "No name defined" is only a sentinel for an absent value; when it comes back,
            // FLAG_FETCH_PLAYERS keeps its default of true.
            restoredText = prefs.getString("PLAYERS_DATA", "No name defined");
            if (!restoredText.equals("No name defined")) {
                players = gson.fromJson(restoredText, Players.class);
                List<Pl> playerList = players.getT().getPl();

                Log.i(TAG, "onCreate: length and size " + playerImageCount +"   "+ playerList.size());

                // Fetch when there are fewer image files than players, the calendar day differs,
                // or the hour-of-day has moved on by at least one. Only hour fields are compared:
                // a fetch at 09:50 and a launch at 10:05 give 10 - 9 = 1 and refetch, while 09:00
                // to 09:59 gives 0 and keeps the cache.
                if (playerImageCount < playerList.size() || !DateUtils.isSameDay(lastFetchDate, currentDateTime) || (currentDateTime.getHours() - lastFetchDate.getHours()) >= 1) {
                    FLAG_FETCH_PLAYERS = true;
                } else {
                    FLAG_FETCH_PLAYERS = false;
                }
            }

        }

        // Fetch player data if we not have or need to update player images
        if (FLAG_FETCH_PLAYERS) {
            if (playersAdapter != null) {
                playersAdapter.clear();
            }
            // The indicator stays up until onPostExecute hides it, on success or failure alike.
            loadingAnimation.setVisibility(View.VISIBLE);
            new FetchPlayersData(this).execute();
        }

        // Initially Populating Player list if not set already and when coming back from drawer etc.
        if (!isSetList) {
            // Shows the cached roster while any fetch is in flight. With no cache, objects stays
            // the empty list made at the top of onCreate, so an empty adapter is still set and the
            // closing notifyDataSetChanged has an adapter to call.
            SharedPreferences sp = getSharedPreferences("PLAYERS_PREF", MODE_PRIVATE);
            restoredText = sp.getString("PLAYERS_DATA", "No name defined");
            if (!restoredText.equals("No name defined")) {
                players = gson.fromJson(restoredText, Players.class);
                Log.d(TAG, players.getT().getTa());
            }

            if (players == null) {
                Log.d(TAG, "players not initialized");
            } else {
                // feedData also stores its result in the objects field, so both refer to the same
                // list.
                objects = feedData(players);
            }

            if (playersAdapter != null) {
                playersAdapter.clear();
            }

            if (objects != null) {
                // Sorting in place keeps objects in the adapter's row order, which the click
                // listener relies on; the cast holds because feedData builds an ArrayList.
                Collections.sort(objects);
                playersAdapter = new PlayersAdapter(PlayersActivity.this, (ArrayList<PlayersAdapter.PlayerItem>) objects);
                lv.setAdapter(playersAdapter);
            }
        }
        playersAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the compact card only when the app bar is fully collapsed: with a total scroll range
     * of 300, an offset of -300 shows it and -299 hides it.
     */
    private void onAPpBarLayoutScroll() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //scrollrange will equal scroll view height
                int scrollRange = appBarLayout.getTotalScrollRange();
                //offset will be zero when fully expanded and equal to scrollRange
                //when fully collapsed
                if (Math.abs(verticalOffset) == scrollRange) {
                    //when collapsed
                    cardViewPlayerList.setVisibility(View.VISIBLE);
                } else {
                    // not collapsed
                    cardViewPlayerList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs on every return to this screen, so the screen-view analytics event is sent each time,
     * not only on creation.
     */
    @Override
    protected void onResume(){
        super.onResume();
        updateNavigationBarState(true);
        GlobalUtils.reportViewedPJD(this, getResources().getString(R.string.analytics_players_screen),"Team");
    }

    /**
     * Runs getPlayersInfo off the main thread and rebuilds the list back on it. As an inner class
     * it reads and writes the activity's fields, including kTeamRosterURL, isSetList,
     * playersAdapter and, through feedData, objects.
     */
    public class FetchPlayersData extends AsyncTask<Void, Void, Players> {
        private final Context mContext;

        public FetchPlayersData(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (playersAdapter != null) {
                playersAdapter.clear();
            }
        }

        @Override
        protected Players doInBackground(Void... strings) {
            return getPlayersInfo();
        }

        /**
         * On success the rows are built, sorted and set through a new adapter, so no notify call
         * is needed. On a null result the spinners stop and a toast appears, and the list already
         * on screen stays.
         */
        @Override
        protected void onPostExecute(Players players) {
            super.onPostExecute(players);

            if (this.mContext instanceof PlayersActivity) {
                if (players != null) {
                    isSetList = true;
                    List<PlayersAdapter.PlayerItem> playerApi = feedData(players);
                    Collections.sort(playerApi);
                    playersAdapter = new PlayersAdapter(PlayersActivity.this, (ArrayList<PlayersAdapter.PlayerItem>) playerApi);
                    loadingAnimation.setVisibility(View.INVISIBLE);
                    swipeContainer.setRefreshing(false);
                    lv.setAdapter(playersAdapter);
                } else {
                    loadingAnimation.setVisibility(View.INVISIBLE);
                    swipeContainer.setRefreshing(false);
                    Toast.makeText(mContext, "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Resolves the URL, sends a GET with a 15-second connect timeout and joins the body's
         * lines. Any IOException while connecting or reading returns null. Only a fully read body
         * is cached with the current time before it is parsed, so the next onCreate sees it.
         */
        private Players getPlayersInfo() {
            GlobalRemoteConfig NU = new GlobalRemoteConfig(mContext, PLAYER_TAG, PLAYERS_URL_STATIC);
            kTeamRosterURL = NU.initRemoteConfig();
            Log.d("NU_URL", kTeamRosterURL);
            Gson gson = new Gson();
            List<String> objects = new ArrayList<>();
            HttpURLConnection urlConnection = null;
            try {
                Log.i(TAG, "getPlayersInfo: " + kTeamRosterURL);
                URL url = new URL(kTeamRosterURL);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(15000);
                urlConnection.connect();
            } catch (IOException e) {
                e.printStackTrace();
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }

            String resultJson = null;
            BufferedReader rd = null;
            try {
                // An HTTP error status makes getInputStream throw an IOException, which ends in
                // the null result.
                BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                rd = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                String line;
                // readLine drops line breaks, so the lines are joined with nothing between them,
                // which JSON parsing does not need.
                while ((line = rd.readLine()) != null) {
                    result.append(line);
                }
                // Assigned only after the loop completes, so an EOFException or any other read
                // error leaves it null and the method returns null.
                resultJson = result.toString();

                urlConnection.disconnect();
            } catch (EOFException e) {

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (rd != null) {
                    try {
                        rd.close();
                    } catch (IOException ignored) {
                    }
                }
                urlConnection.disconnect();
            }

            if (resultJson != null) {
                SharedPreferences prefs = mContext.getSharedPreferences("PLAYERS_PREF", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The raw body is stored before it is parsed; apply writes to disk asynchronously.
                editor.putString("PLAYERS_DATA", resultJson);
                long nowInMillis = System.currentTimeMillis();
                editor.putLong("TIME_STAMP", nowInMillis);
                editor.apply();
                Players playersResp = gson.fromJson(resultJson, Players.class);
                return playersResp;

            } else return null;
        }
    }

    /**
     * Maps each Pl to a PlayerItem, copies the team id into every row, and replaces the activity's
     * objects with the new list. players.getT() and its getPl() must be non-null.
     */
    private List<PlayersAdapter.PlayerItem> feedData(Players players) {
        List<PlayersAdapter.PlayerItem> objects = new ArrayList<>();

        for (Pl plString : players.getT().getPl()) {
            PlayersAdapter.PlayerItem item = new PlayersAdapter.PlayerItem();
            item.setName(plString.getFn());
            item.setlName(plString.getLn());
            item.setPlayerRank(plString.getNum());
            item.setPid(String.valueOf(plString.getPid()));
            item.setTid(String.valueOf(players.getT().getTid()));
            item.setTwitterHandle(plString.getTwitter());
            item.setFlag(plString.getFlag());
            // String.valueOf turns a null object value into the text "null", so these fields are
            // never null but may read "null".
            item.setBio(String.valueOf(plString.getBio()));
            item.setDob(String.valueOf(plString.getDob()));
            item.setPos(String.valueOf(plString.getPos()));
            item.setWeight(String.valueOf(plString.getWt()));
            item.setHeight(String.valueOf(plString.getHt()));
            item.setPlaceOfBirth(String.valueOf(plString.getHcc()));
            // getDraft, getRound and getOverall_pick must return non-null; an empty value is shown
            // as "-".
            if (plString.getDraft().isEmpty()){
                item.setDraft("-");
            } else {
                item.setDraft(String.valueOf(plString.getDraft()));
            }
            if (plString.getRound().isEmpty()){
                item.setRound("-");
            } else {
                item.setRound(String.valueOf(plString.getRound()));
            }
            if (plString.getOverall_pick().isEmpty()){
                item.setOverallPick("-");
            } else {
                item.setOverallPick(String.valueOf(plString.getOverall_pick()));
            }
            item.setForgroundImage(String.valueOf(plString.getForeground_image()));
            item.setBackgroundImage(String.valueOf(plString.getBackground_image()));

            // Only rows built while a fetch is flagged are marked, and only they get a per-player
            // image URL below.
            if (FLAG_FETCH_PLAYERS) {
                item.setFlagFetch(true);
            }
            String REMOTE_PARAM_IMAGE_URL_PREFIX = "";
            // Per-player remote config key, e.g. team id 10 and player id 42 give "_10_42"; the
            // empty default means no override was found.
            REMOTE_PARAM_IMAGE_URL_PREFIX = "_" + players.getT().getTid() + "_" + plString.getPid();

            GlobalRemoteConfig PlayerImageURLPrefix = new GlobalRemoteConfig(getApplicationContext(), REMOTE_PARAM_IMAGE_URL_PREFIX, "");

            String imageURLPrefix = PlayerImageURLPrefix.initRemoteConfig();

            // When FLAG_FETCH_PLAYERS is false or the lookup comes back empty, imageURL stays null
            // and the adapter fills in its fallback the first time the row is drawn.
            if (FLAG_FETCH_PLAYERS) {
                if (imageURLPrefix != null && !imageURLPrefix.isEmpty()) {
                    item.setImageURL(imageURLPrefix);
                }
            }

            objects.add(item);
        }

        this.objects = objects;

        return objects;
    }

    /**
     * Sends a click event for the individual player screen, with the full name as the item name
     * and the id under "player_id".
     */
    private void reportClickedPJDEvent (String itemName , String category, String playerId) {
        HashMap<String, String> itemParams = new HashMap<String, String>();
        itemParams.put("player_id", playerId);
        GlobalUtils.reportClickedPJD(this,getResources().getString(R.string.analytics_individual_player_screen) , itemName, itemParams, category);

    }
}
