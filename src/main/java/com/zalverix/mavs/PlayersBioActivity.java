/*
 * Shows one player's bio screen. It reads the cached roster JSON from shared preferences and picks
 * the player at the list position passed in the launching intent. It fills in the name, height,
 * weight, city, number and a photo loaded from a local file, then builds a five-tab pager. Season
 * stats come from a second preferences file when they are recent; otherwise an AsyncTask downloads
 * them from a URL built from a tag-manager base plus the player id. The task caches the JSON under
 * the player's key and passes it to setStats on the main thread. The pid field links these steps,
 * so it must be set before the stats URL and cache keys are built.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.pojo.Team.Players.Pl;
import com.zalverix.mavs.pojo.Team.Players.Players;
import com.zalverix.mavs.pojo.Team.Players.playerstats.PlayerStats;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class PlayersBioActivity extends BaseNavigationActivity {


    private final String TAG = PlayersBioActivity.class.getSimpleName();

    /**
     * Set from the player's pid in onCreate, not from a team id.
     */
    public int playerTid;
    public String firstName;
    public String lastName;
    public String playername;
    /**
     * Team id and player id joined by an underscore, for example tid 10 and pid 42 give "10_42".
     */
    public String imageTidPid;
    public String videoSearchTerm;
    public String twitterHandle;
    public String playerBio;
    /**
     * Kept so onBackPressed can cancel the running download; stays null when the cached stats were
     * fresh enough to skip fetching.
     */
    FetchPlayerStats ftStats;
    /**
     * Static but reassigned from a string resource on every onCreate, then handed to
     * MavsTagManager together with the tag key below.
     */
    private static String PLAYERS_STATS_URL_STATIC;
    static private String PLAYERS_STATS_TAG = "kPlayerStatsURLV2";
    /**
     * Full stats URL, the tag-manager base followed by "playercard_<pid>_02.json"; read by the
     * background task.
     */
    private String kTeamStatsUrl;
    /**
     * Player id as text; stays null when the roster cache or the intent position is missing, and
     * it forms part of every stats cache key.
     */
    private String pid;
    /**
     * Cleared only when cached stats are from the same day and clock hour; otherwise onCreate
     * starts a download.
     */
    private boolean FLAG_FETCH_PLAYERS_STATS = true;
    /**
     * Becomes true in the download's onPostExecute; onCreate checks it before showing cached
     * stats.
     */
    private boolean isSet = false;

    public void loadAnim(){
        loadingAnimation.setVisibility(View.VISIBLE);
    }

    public void stopAnim(){
        // INVISIBLE hides the animation but keeps its layout space, unlike GONE.
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_players_bio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Gson gson = new Gson();
        int pos = getIntent().getIntExtra("ITEM_POSITION", -123); //if intent extra is not found, -123 is returned
        PLAYERS_STATS_URL_STATIC = getResources().getString(R.string.players_stats_url);
        SharedPreferences sharedPrefPlayersData = getSharedPreferences("PLAYERS_PREF", MODE_PRIVATE);
        SharedPreferences sharedPrefStats = getSharedPreferences("PLAYERS_STATS_PREF", MODE_PRIVATE);
        Players players = null;
        // The sentinel is compared below so parsing is skipped when the roster was never stored.
        String playerData = sharedPrefPlayersData.getString("PLAYERS_DATA", "No name defined");//"No name defined" is the default value to be returned

        if (!playerData.equals("No name defined")) {
            players = gson.fromJson(playerData, Players.class);
        }

        // Both a parsed roster and a real position are required; pos indexes straight into the
        // roster's player list, so an out-of-range value throws.
        if (players != null && pos != -123) {
            Pl player = players.getT().getPl().get(pos);
            pid = String.valueOf(player.getPid());
            TextView tvFullName = findViewById(R.id.playerBioFullName);
            if(tvFullName != null){
                tvFullName.setText(player.getFn() + "  " + player.getLn());
            }
            TextView tvHeight = findViewById(R.id.playerBioHeight);
            if (tvHeight != null) {
                tvHeight.setText(player.getHt());
            }

            TextView tvWeight = findViewById(R.id.playerBioWeight);
            if (tvWeight != null) {
                tvWeight.setText(String.valueOf(player.getWt()));
            }
            TextView tvCity = findViewById(R.id.playerBioCity);
            if(tvCity != null) {
                tvCity.setText(player.getHcc());
            }
            TextView tvPlayerRank = findViewById(R.id.textViewPlayerBioRank);
            if (tvPlayerRank != null) {
                // A number of 7, for example, is shown as "#7".
                tvPlayerRank.setText(String.valueOf("#" + player.getNum()));
            }
            ImageView ivPlayerPic = findViewById(R.id.playerBioFullImage);
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            Log.i(TAG, "onCreate: Screen width" + width + " px");
            if (ivPlayerPic != null) {
                FileInputStream fis;
                try {
                    // The photo file is named first_last.png inside the directory named by a
                    // string resource; if it is missing, the exception is logged and the view
                    // keeps whatever its layout set.
                    fis = new FileInputStream(new File(getString(R.string.directory_player_images), player.getFn() + "_" + player.getLn()+ ".png"));
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    ivPlayerPic.setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ViewGroup.LayoutParams params = ivPlayerPic.getLayoutParams();
                // The photo takes 45% of the screen width, for example 1080 px gives 486 px;
                // requestLayout applies the changed params.
                params.width = (int) (width * 0.45);
                ivPlayerPic.requestLayout();

            }
            playerTid = player.getPid();
            imageTidPid = players.getT().getTid() + "_" + player.getPid();
            videoSearchTerm = player.getVideoSearchTerm();
            twitterHandle = player.getTwitter();
            playerBio = player.getBio();
            // Tabs are added in a fixed order (Bio, News, Videos, Stats, Twitter), and passing
            // false keeps each one unselected as it is added.
            TabLayout tabLayout = findViewById(R.id.tab_layout);
            if (tabLayout != null) {
                tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.bio)), false);
            }
            if (tabLayout != null) {
                tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.news)), false);
            }
            if (tabLayout != null) {
                tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.videos)), false);
            }
            if (tabLayout != null) {
                tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.stats)), false);
            }
            if (tabLayout != null) {
                tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.twitter)), false);
            }
            if (tabLayout != null) {
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }

            final ViewPager viewPager = findViewById(R.id.pager);
            PagerAdapter adapter = null;
            if (tabLayout != null) {
                // The adapter receives the tab count, five here, so page index i lines up with tab
                // i.
                adapter = new PagerAdapter
                        (getSupportFragmentManager(), tabLayout.getTabCount());
            }
            if (viewPager != null) {
                viewPager.setAdapter(adapter);
            }

            if (viewPager != null) {
                // Swiping pages updates the selected tab, while the tab listener below moves the
                // pager, keeping both in step.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            }

            if (tabLayout != null) {
                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(tab.getPosition());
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


            firstName = player.getFn();
            lastName = player.getLn();
            // Joined with no separator, so first name "first" and last name "last" give
            // "firstlast".
            playername = firstName + lastName;
            // Get tracker.
            Tracker t = ((AnalyticsSampleApp) this.getApplication()).getTracker(
                    AnalyticsSampleApp.TrackerName.APP_TRACKER);

            // Set screen name.
            t.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_PLAYER_) + "_" + player.getFn() + "_" + player.getLn());

            // Send a screen view.
            t.send(new HitBuilders.ScreenViewBuilder().build());
            TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_PLAYER_) + "_" + player.getFn() + "_" + player.getLn());


        } else {
            Log.d(TAG,"Players Preference not initialized");
        }
        // Freshness combines the per-player stats key with a single "TIME_STAMP" entry; a missing
        // timestamp defaults to -1, a moment at the epoch that is never today, so a fetch follows.
        if (sharedPrefStats.contains("PLAYERS_STATS_" + pid)) {
            long timeStamp = sharedPrefStats.getLong("TIME_STAMP", -1);
            Date currentDate = new Date();
            Date statsDate = new Date(timeStamp);
            if (DateUtils.isSameDay(statsDate, currentDate)) {
                // Only clock hours are compared: stats from 14:00 checked at 14:59 count as fresh,
                // but stats from 14:59 checked at 15:00 differ by 1 and trigger a fetch.
                if (currentDate.getHours() - statsDate.getHours() < 1) {
                    FLAG_FETCH_PLAYERS_STATS = false;
                }
            }
        }


        if (FLAG_FETCH_PLAYERS_STATS) {
            MavsTagManager mavsTagManager = new MavsTagManager(getApplicationContext(), PLAYERS_STATS_TAG, PLAYERS_STATS_URL_STATIC);
            kTeamStatsUrl = mavsTagManager.initTagManager();
            // With pid 42 this appends "playercard_42_02.json" to the base returned by the tag
            // manager.
            kTeamStatsUrl = kTeamStatsUrl + "playercard_" + pid + "_02.json";
            Log.d("playerURL", kTeamStatsUrl);
            ftStats = new FetchPlayerStats();
            ftStats.execute();
        }

        // onPostExecute cannot run until onCreate returns on the main thread, so this branch still
        // shows cached stats first, and a finished download overwrites them later.
        if (!isSet) {
            SharedPreferences sharedPreferences = getSharedPreferences("PLAYERS_STATS_PREF", MODE_PRIVATE);
            String statsData = sharedPreferences.getString("PLAYERS_STATS_" + pid, "No name defined");
            if (!statsData.equals("No name defined")) {
                try {
                    // Parse errors are only logged, leaving the stat views as they were.
                    setStats(statsData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(ftStats!=null){
            // Cancelling with interruption means onPostExecute is not called, so isSet and the
            // stat views are left as they are.
            ftStats.cancel(true);
        }
    }


    /**
     * Runs the download off the main thread and returns the JSON body, or null on failure. As an
     * inner class it reads kTeamStatsUrl and pid from the activity.
     */
    public class FetchPlayerStats extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return getPlayerStats();
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A null response means the network step failed; isSet is still set afterwards.
            if (response != null) {
                try {
                    setStats(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            isSet = true;



        }

        /**
         * Opens a GET request with a 15-second connect timeout, reads the whole body, caches it
         * and returns it. Any IOException returns null before the cache write happens.
         */
        private String getPlayerStats() {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(kTeamStatsUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(15000);
                urlConnection.connect();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            String response = null;
            try (InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                StringBuilder values = new StringBuilder();
                String inputLine;
                // readLine drops line breaks, so the JSON lines are concatenated without them.
                while ((inputLine = bufferedReader.readLine()) != null) {
                    values.append(inputLine);
                }
                response = values.toString();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs whether reading succeeded or threw, so the connection is always released
                // once it has been opened.
                urlConnection.disconnect();
            }

            // Cache the response
            SharedPreferences sharedPreferences = getSharedPreferences("PLAYERS_STATS_PREF", MODE_PRIVATE);
            // commit() writes synchronously, which is acceptable on this background thread.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Only the raw body is stored, under the same per-player key that onCreate looks up.
            editor.putString("PLAYERS_STATS_" + pid, response);
            editor.commit();

            return response;
        }

    }

    /**
     * Parses the JSON into PlayerStats and fills points, assists, rebounds and minutes from the
     * first entry of the sa list. Malformed JSON or missing nested objects throw, which both
     * callers catch. An empty list leaves the views untouched.
     */
    private void setStats(String response) {
        Gson gson = new Gson();
        PlayerStats playerStats;
        playerStats = gson.fromJson(response, PlayerStats.class);

        TextView tvPTS = findViewById(R.id.playerPts);
        // Only entry 0 is ever displayed, even when the list holds more.
        if(playerStats.getPl().getCa().getSa().size()>0) {

            if (tvPTS != null) {
                tvPTS.setText(String.valueOf(playerStats.getPl().getCa().getSa().get(0).getPts()));
            }

            TextView tvAST = findViewById(R.id.playerAst);
            if (tvAST != null) {
                tvAST.setText(String.valueOf(playerStats.getPl().getCa().getSa().get(0).getAst()));
            }

            TextView tvREB = findViewById(R.id.playerReb);
            if (tvREB != null) {
                tvREB.setText(String.valueOf(playerStats.getPl().getCa().getSa().get(0).getReb()));
            }

            TextView tvMIN = findViewById(R.id.playerMin);
            if (tvMIN != null) {
                tvMIN.setText(String.valueOf(playerStats.getPl().getCa().getSa().get(0).getMin()));
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop so Google Analytics sees this activity's visible lifetime.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

}
