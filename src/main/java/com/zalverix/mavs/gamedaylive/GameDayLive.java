/*
 * Shows a live game-day screen with a scoreboard, a quarter box score, per-team player tabs, a
 * play-by-play list, a video strip, a banner whose link comes from a second feed, and a column of
 * content cards. onCreate reads the scheduled game from preferences as fallback data, builds the
 * views and player tabs, resolves the feed URLs, registers with the shared LiveBackgroundService
 * poller and fires one checkLiveGame request; later updates arrive through setLiveGameData. Both
 * paths parse the response into gameDayModel and then run parseLiveData, parsePlayByPlay and
 * parseVideoFeed, which all branch on gID: with a game id the live values are shown, otherwise the
 * scheduled ones stand in. The card list is filled through TixCardManager callbacks, and the
 * loading overlay stays up until a feed or card callback hides it.
 */
package com.zalverix.mavs.gamedaylive;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zalverix.mavs.Adapter.TabViewPagerAdapter;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.FullScheduleActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.ImageCalculationUtils;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.tokenrenewutility.ITokenRenew;
import com.zalverix.mavs.gamedaylive.adapters.GDVideosRecyclerView;
import com.zalverix.mavs.gamedaylive.adapters.GameDayPlayByPlayAdapter;
import com.zalverix.mavs.gamedaylive.fragments.GameDayPlayersFragment;
import com.zalverix.mavs.gamedaylive.interfaces.ILiveBackgroundService;
import com.zalverix.mavs.gamedaylive.pojo.FoxGoLive;
import com.zalverix.mavs.gamedaylive.pojo.GameDayModel;
import com.zalverix.mavs.gamedaylive.services.LiveBackgroundService;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.livev2.model.LivePlayByPlay;
import com.zalverix.mavs.livev2.model.LiveVideosModel;
import com.zalverix.mavs.service.LiveVolleyRequest;
import com.zalverix.mavs.ticketing.services.LogosLoader;
import com.zalverix.tixcardmodule.TixCardManager;
import com.zalverix.tixcardmodule.adapters.CardsRecyclerAdapter;
import com.zalverix.tixcardmodule.adapters.LabelsRecyclerAdapter;
import com.zalverix.tixcardmodule.interfaces.ICardManager;
import com.zalverix.tixcardmodule.interfaces.OnCardDataLoaded;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import me.grantland.widget.AutofitHelper;

import org.apache.commons.lang3.time.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callback interfaces: ILiveBackgroundService delivers polled feed responses to
 * setLiveGameData, OnCardDataLoaded hands over the card adapters and image sizes, and ITokenRenew,
 * whose two methods have empty bodies here.
 */
public class GameDayLive extends BaseNavigationActivity implements ILiveBackgroundService, OnCardDataLoaded, ITokenRenew {
    private static final String FanaticsToken = "FANATICS_TOKEN_PLACEHOLDER";
    private static final String TWITTER_KEY = "TWITTER_KEY_PLACEHOLDER";
    private static final String TWITTER_SECRET = "TWITTER_SECRET_PLACEHOLDER";
    TextView tvVs, tvHomeScore, tvAwayScore, tvQuarter, boxAwayTotal, boxHomeTotal;
    TextView boxHome1, boxHome2, boxHome3, boxHome4, boxHomeF, boxAway1, boxAway2, boxAway3, boxAway4, boxAwayF;
    ListView lvPlayByPlay;
    TabLayout tabLayout;
    ViewPager viewPager;
    TabViewPagerAdapter tabViewPagerAdapter;
    ImageView ivHomeTeam, ivAwayTeam, foxGoBanner;
    ImageView ivRefreshBtn;
    FrameLayout fl_player_details;
    ImageView ivBoxHome, ivBoxAway;
    GameDayPlayersFragment homePlayersFragment, awayPlayersFragment;
    Timer timer;
    TimerTask doAsynchronousTask;
    ArrayList<GameDayModel> dataList;
    LinearLayout layout_video_list, ll_playByPlay;
    RecyclerView lvRecyclerVideosList;
    JSONObject jsonObject;
    String duration;
    TextView awayAbbr, homeAbbr, liveAwayTeamName, liveHomeTeamName, tvHWinLoss, tvVWinLoss, tvTimeRemaining;
    /**
     * Raw string flag from the second feed; only a case-insensitive "true" lets the banner loop in
     * sendFoxGoRequest run.
     */
    String isGameAvailable;
    View layoutMatchUpHeader, layoutMatchUpPlayerDetails, layoutMatchUpPlayByPlay, layoutMatchUpBox;
    /**
     * Set once setLiveGameData has filled the player fragments, so later polls skip that work;
     * checkLiveGame and the refresh button fill them regardless of this flag.
     */
    boolean isPlayerDataLoaded;
    String gameStatus;
    /**
     * gID and gameID both take the live feed's game id, but gameID can fall back to s_gameID when
     * the feed has none, while gID stays null and is the value the parse methods test before using
     * live data.
     */
    String homeTeam, awayTeam, gameID, liveGameQuarter, gID, gameDate, s_hTeamName, s_vTeamName;
    /**
     * vTeamName and hTeamName start as the scheduled names from preferences and are overwritten by
     * parseLiveData with the feed's names; the s_ fields keep the scheduled values for the no-game
     * case.
     */
    String vTeamName, hTeamName, hTeam, vTeam, s_homeAbbr, s_awayAbbr, s_gameID, hWinLoss, vWinLoss, isFinal;
    /**
     * stt holds the live game status; the banner logic treats null as empty and hides the banner
     * when it equals final, ignoring case.
     */
    String feedAwayAbbr, feedHomeAbbr, mcpid, foxGoUrl, foxGameDate, foxGameID, stt;
    /**
     * The *_TAG_URL fields hold resource strings read at the start of onCreate; schedule_gdUtc and
     * schedule_utcTm come from preferences and, when gdUtc is non-empty, form the game date
     * matched against the second feed.
     */
    String FOX_TAG_URL = "", LIVE_TAG_URL = "", schedule_gdUtc, schedule_utcTm;
    /**
     * Keys under which MavsTagManager resolves the live feed URL and the banner feed URL.
     */
    String LIVE_TAG = "kLiveFeedURL", FOX_TAG = "kFoxGoURLv2";
    /**
     * Card module settings resolved in loadAcm; the version number and cache duration are later
     * parsed with Integer.valueOf, so they must hold decimal integers.
     */
    private String CARD_URL, IMAGE_BASE_URL, SCREEN_LIST_URL, CARD_VERSION_NUMBER, CARDS_JSON_CACHE_DURATION;
    /**
     * LIVE_URL and FOX_URL are resolved in onCreate before checkLiveGame builds its request; gdte
     * is the feed's game date, appended to the view-analytics name.
     */
    String LIVE_URL, FOX_URL, FOX_URI, gdte = "";
    /**
     * Process-wide singleton poller; onCreate registers this activity as its listener and
     * onDestroy stops its task.
     */
    LiveBackgroundService liveBackgroundService = LiveBackgroundService.getInstance();
    GameDayLive _this = this;
    Button btnOpenDrawer, ivLiveBtn;
    LinearLayout ll_playersData;
    private RecyclerView rvCards;
    /********* Live Game data *******/
    GameDayModel gameDayModel;
    ArrayList<FoxGoLive> foxData = new ArrayList<FoxGoLive>();
    ArrayList<LivePlayByPlay> playByPlayList = new ArrayList<LivePlayByPlay>();
    ArrayList<LiveVideosModel> videosList = new ArrayList<LiveVideosModel>();
    /**
     * Guards parseLiveData so the view analytics are reported once per activity instance rather
     * than on every poll.
     */
    boolean isAnalyticsSend = false;
    /**
     * Written as side effects by matchEventDateWithDallas and getDallasTime when their parsing
     * succeeds.
     */
    Date eventDate, dallasDate;

    DrawerLayout homeDrawer;
    private LinearLayout gameDayMenuLayout;
    View layoutLiveHeader, layoutLiveBox, layoutLivePlayByPlay, layoutLivePlayerDetails;
    private ImageView ivFb, ivSec, ivPd, ivMg, ivMt, ivGu;
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    BottomNavigationViewEx bottomNavigationViewEx;
    boolean liveSwitch = true;

    /**
     * Day-only parser shared by the date helpers; SimpleDateFormat.parse reads a leading date and
     * ignores any text after it.
     */
    SimpleDateFormat parseStringToDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set once the home tab has been auto-selected, so later polls do not pull the user back to
     * that tab.
     */
    boolean isTabSelected = false;
    private ICardManager iCardManager;
    /**
     * Stored by getCardAdapter; onCardImageLoaded reads its item count, so getCardAdapter must
     * have run before that callback.
     */
    private CardsRecyclerAdapter cardsRecyclerAdapter;
    private Animation rotate_forward, rotate_backward, fab_open, fab_close;
    private Boolean isFabOpen = false;

    @Override
    protected void onResume() {
        super.onResume();
        updateNavigationBarState(false);
    }

    /**
     * Serialises with a fresh Gson; livePlayersDetails pairs it with fromJson to copy the feed's
     * game object into the fragment's own G class.
     */
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read first because the tag lookups near the end of onCreate are given these strings
        // along with their keys.
        FOX_TAG_URL = getResources().getString(R.string.fox_go);
        LIVE_TAG_URL = getResources().getString(R.string.live_game);

        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);

        // The view lookups and player tabs must exist before any feed callback runs, since the
        // parse methods write to these views and to tabs 0 and 1.
        initViews();
        initBoxLayout();
        // Preferences are read before initPlayerDetailsViews, whose tab titles fall back to the
        // scheduled team names.
        geSharedPreference();
        initPlayerDetailsViews();

        // Registers this activity as the target of setLiveGameData before the shared poller is
        // started.
        liveBackgroundService.setiGameDayLive(_this);
        liveBackgroundService.callLiveGameService(getApplicationContext());

        isPlayerDataLoaded = false;

        // loadAcm must run before loadCardModule, which passes the URLs it resolves and parses its
        // numeric settings.
        this.init();
        this.loadAcm();
        this.loadCardModule();

        loadingAnimation.setBackgroundColor(R.color.loadingAnimationGameDay);
        loadingAnimation.setLoadingText("Loading");
        // The overlay stays visible until a feed response, a feed error or a card failure hides
        // it.
        loadingAnimation.setVisibility(View.VISIBLE);
        headerLayout.removeAllViews();
        headerLayout.setVisibility(View.GONE);

        btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Both URLs are built from their tag keys and the resource strings read at the top, and
        // must be set before checkLiveGame creates its request.
        LIVE_URL = new MavsTagManager(getApplicationContext(), LIVE_TAG, LIVE_TAG_URL).initTagManager();
        FOX_URL = new MavsTagManager(getApplicationContext(), FOX_TAG, FOX_TAG_URL).initTagManager();


        checkLiveGame();
    }

    /**
     * Copies the scheduled game from the SCHEDULE_PREF file into the fallback fields; each missing
     * key becomes an empty string, never null.
     */
    public void geSharedPreference() {
        SharedPreferences shared = getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        shared = getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        vTeamName = (shared.getString("FULL_SCHEDULE_VISITOR", ""));
        hTeamName = (shared.getString("FULL_SCHEDULE_HOMETEAM", ""));
        s_homeAbbr = (shared.getString("FULL_SCHEDULE_HTA", ""));
        s_awayAbbr = (shared.getString("FULL_SCHEDULE_VTA", ""));
        s_gameID = (shared.getString("FULL_SCHEDULE_GAME_ID", ""));
        // When gdUtc is non-empty, checkLiveGame uses it together with utcTm in place of the
        // feed's date for the banner match.
        schedule_gdUtc = (shared.getString("FULL_SCHEDULE_GD_UTC", ""));
        schedule_utcTm = (shared.getString("FULL_SCHEDULE_UTC_TM", ""));
    }

    /**
     * One-shot fetch of the live feed: on success it fills the model, settles the game id and
     * date, starts the banner request, fills or hides the live sections and wires the refresh
     * button. Any exception in the handler, or a network error, hides the loading overlay.
     */
    public void checkLiveGame() {
        StringRequest stringRequest = new StringRequest(LIVE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            try {
                                // If Gson fails, the exception is only printed and gameDayModel
                                // keeps its previous value; when that is still null the next line
                                // throws and the outer catch hides the overlay.
                                gameDayModel = gson.fromJson(response, GameDayModel.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            gID = gameDayModel.getG().getGid();
                            stt = gameDayModel.getG().getStt();
                            gameID = gameDayModel.getG().getGid();
                            // The game date is the two parts joined by a single space, as "<gdUtc>
                            // <utcTm>"; it must equal the second feed's gameDate text, ignoring
                            // case, for the banner to show.
                            if (schedule_gdUtc != null && !schedule_gdUtc.isEmpty()) {
                                gameDate = schedule_gdUtc +
                                        " " + schedule_utcTm;
                            } else {
                                gameDate = gameDayModel.getG().getGdtutc() +
                                        " " + gameDayModel.getG().getUtctm();
                            }
                            if (gameID == null) {
                                gameID = s_gameID;
                            }

                            // Started after gameDate and stt are set because the banner handler
                            // compares against both; it runs even when the feed has no game id,
                            // with gameID then taken from s_gameID.
                            sendFoxGoRequest();

                            // With a game id the live player, play-by-play and video sections are
                            // filled; otherwise those three containers are hidden.
                            if (gID != null) {

                                awayTeam = gameDayModel.getG().getVls().getTn();
                                homeTeam = gameDayModel.getG().getHls().getTn();
                                livePlayersDetails(gameDayModel);

                                //Parse
                                parseLiveData(gameDayModel);
                                parsePlayByPlay(response);
                                parseVideoFeed(response);
                            } else {
                                ll_playByPlay.setVisibility(View.GONE);
                                layout_video_list.setVisibility(View.GONE);
                                fl_player_details.setVisibility(View.GONE);
                            }

                            //Parse
                            parseLiveData(gameDayModel);

                            // parseLiveData has just run again after the branch, so without a game
                            // id the header still gets the scheduled abbreviations and logos. The
                            // overlay is hidden only after all parsing above has succeeded.
                            loadingAnimation.setVisibility(View.INVISIBLE);
                            // The refresh button reapplies whatever model is current when tapped,
                            // which a later poll may have replaced, after a 1000 ms delay; it
                            // makes no new network request.
                            ivRefreshBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (gameDayModel != null) {
                                        if (gID != null) {
                                            // Tabs 0 and 1 are the away and home pages added in
                                            // that order by initPlayerDetailsViews.
                                            tabLayout.getTabAt(0).setText(vTeamName.toUpperCase());
                                            tabLayout.getTabAt(1).setText(hTeamName.toUpperCase());
                                        }
                                    }
                                    Toast.makeText(getApplicationContext(), "Refreshing Player Details", Toast.LENGTH_SHORT).show();

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            livePlayersDetails(gameDayModel);
                                        }
                                    }, 1000);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingAnimation.setVisibility(View.GONE);
                        }
                        Log.d("Server Response", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        Log.d("Error", error.toString());
                        loadingAnimation.setVisibility(View.GONE);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each call sends a fixed app-version header and a JSON content type.
                Map<String, String> params = new HashMap<String, String>();
                params.put("x-appversion", "5.1.3");
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        // Turns off Volley's response cache, so each check goes to the network instead of
        // returning a stored copy.
        stringRequest.setShouldCache(false);
        LiveVolleyRequest.getInstance(this).getRequestQueue().add(stringRequest);
    }

    /**
     * Builds one pager with two player fragments, away first and home second; every getTabAt(0)
     * and getTabAt(1) call relies on this order. In onCreate awayTeam is still null, so titles
     * come from the scheduled names, which are empty strings when preferences had none.
     */
    public void initPlayerDetailsViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_gd_players);
        viewPager = (ViewPager) this.findViewById(R.id.gd_player_details_view_pager);
        tabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        homePlayersFragment = new GameDayPlayersFragment();
        awayPlayersFragment = new GameDayPlayersFragment();

        if (awayTeam != null) {
            tabViewPagerAdapter.addFragments(awayPlayersFragment, awayTeam.toUpperCase());
            tabViewPagerAdapter.addFragments(homePlayersFragment, homeTeam.toUpperCase());
        } else {
            tabViewPagerAdapter.addFragments(awayPlayersFragment, vTeamName.toUpperCase());
            tabViewPagerAdapter.addFragments(homePlayersFragment, hTeamName.toUpperCase());
        }
        viewPager.setAdapter(tabViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void initViews() {
        ivHomeTeam = (ImageView) findViewById(R.id.gd_iv_home);
        ivAwayTeam = (ImageView) findViewById(R.id.gd_iv_away);

        layoutLiveHeader = findViewById(R.id.layout_live_header);
        tvQuarter = (TextView) findViewById(R.id.tv_live_header_quarter);
        tvTimeRemaining = (TextView) findViewById(R.id.tv_live_header_time_remaining);

        ivRefreshBtn = (ImageView) findViewById(R.id.iv_gd_refresh_btn);
        fl_player_details = (FrameLayout) findViewById(R.id.fl_player_details);

        ll_playByPlay = (LinearLayout) findViewById(R.id.layout_players_by_play);
        layout_video_list = (LinearLayout) findViewById(R.id.layout_video_list);

        awayAbbr = (TextView) findViewById(R.id.gd_tv_away_abbr);
        homeAbbr = (TextView) findViewById(R.id.gd_tv_home_abbr);
        tvHomeScore = (TextView) findViewById(R.id.gd_tv_home_score);
        tvAwayScore = (TextView) findViewById(R.id.gd_tv_away_score);
        boxAwayTotal = (TextView) findViewById(R.id.tv_gd_box_aw_total);
        boxHomeTotal = (TextView) findViewById(R.id.tv_gd_box_hm_total);
        lvPlayByPlay = (ListView) findViewById(R.id.lv_gd_play_by_play);
        foxGoBanner = (ImageView) findViewById(R.id.ivFoxGoBanner);
        btnOpenDrawer = (Button) findViewById(R.id.btn_openDrawerGameDay);
        lvRecyclerVideosList = (RecyclerView) findViewById(R.id.lv_gd_videos);
        tvVWinLoss = (TextView) findViewById(R.id.gd_iv_away_win_loss);
        tvHWinLoss = (TextView) findViewById(R.id.gd_iv_home_win_loss);

        ivFb = (ImageView) findViewById(R.id.foodBev);
        ivSec = (ImageView) findViewById(R.id.callSecurity);
        ivPd = (ImageView) findViewById(R.id.parkingDirection);
        ivMg = (ImageView) findViewById(R.id.mavGear);
        ivMt = (ImageView) findViewById(R.id.mobileTicketButton);
        ivGu = (ImageView) findViewById(R.id.getUberButton);
        ivLiveBtn = (Button) findViewById(R.id.ivLiveBtn);
        ivBoxHome = (ImageView) findViewById(R.id.ivBoxHome);
        ivBoxAway = (ImageView) findViewById(R.id.ivBoxAway);
        // Lets the quarter label's text size shrink to fit, as parseLiveData writes the full
        // upper-cased status string into it.
        AutofitHelper.create(tvQuarter);
    }

    /**
     * Looks up the four quarter cells per team that parseLiveData fills from the line scores.
     */
    protected void initBoxLayout() {
        boxHome1 = (TextView) findViewById(R.id.tv_gd_box_hm_1);
        boxHome2 = (TextView) findViewById(R.id.tv_gd_box_hm_2);
        boxHome3 = (TextView) findViewById(R.id.tv_gd_box_hm_3);
        boxHome4 = (TextView) findViewById(R.id.tv_gd_box_hm_4);

        boxAway1 = (TextView) findViewById(R.id.tv_gd_box_aw_1);
        boxAway2 = (TextView) findViewById(R.id.tv_gd_box_aw_2);
        boxAway3 = (TextView) findViewById(R.id.tv_gd_box_aw_3);
        boxAway4 = (TextView) findViewById(R.id.tv_gd_box_aw_4);
    }

    /**
     * Gives each player fragment its own copy of the game object, tagged homeTeam or awayTeam,
     * then sizes the player panel for the longer roster. Nothing is set when the model, gameID or
     * home fragment is null; the tabs are re-linked to the pager in every case.
     */
    protected void livePlayersDetails(GameDayModel gameModel) {
        if (gameModel != null) {
            if (gameID != null) {
                // The fragments are made once, by initPlayerDetailsViews in onCreate.
                if (homePlayersFragment != null) {
                    try {
                        // The JSON round trip converts the feed's game type into the fragment's G
                        // type and gives each fragment a separate instance.
                        homePlayersFragment.setData(new Gson().fromJson(toJson(gameModel.getG()), com.zalverix.mavs.livev2.dto.livedto.G.class), "homeTeam");
                        awayPlayersFragment.setData(new Gson().fromJson(toJson(gameModel.getG()), com.zalverix.mavs.livev2.dto.livedto.G.class), "awayTeam");
                        int awayPlayerSize = gameModel.getG().getVls().getPstsg().size();
                        int homePlayerSize = gameModel.getG().getHls().getPstsg().size();
                        // Size the players list to the larger of the two rosters
                        if (awayPlayerSize > homePlayerSize) {
                            // Height is 41 dp per player plus 49 dp, e.g. 13 away players against
                            // 12 home gives 13 * 41 + 49 = 582 dp; equal rosters take the home
                            // branch, which yields the same value.
                            int adjustedHeight = awayPlayerSize * 41 + 49;
                            RelativeLayout fl = (RelativeLayout) findViewById(R.id.layout_players_details);
                            ViewGroup.LayoutParams params = fl.getLayoutParams();
                            // applyDimension turns dp into pixels for the current display, e.g.
                            // 582 dp at density 2.0 becomes 1164 px.
                            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adjustedHeight, getResources().getDisplayMetrics());
                            fl.setLayoutParams(params);
                        } else {
                            int adjustedHeight = homePlayerSize * 41 + 49;
                            RelativeLayout fl = (RelativeLayout) findViewById(R.id.layout_players_details);
                            ViewGroup.LayoutParams params = fl.getLayoutParams();
                            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adjustedHeight, getResources().getDisplayMetrics());
                            fl.setLayoutParams(params);
                        }
                    } catch (Exception e) {
                        // A missing roster or layout throws in the block above; the fragments may
                        // already hold new data while the panel height stays unchanged.
                        e.printStackTrace();
                        loadingAnimation.setVisibility(View.GONE);
                    }
                }
            }
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Builds a new adapter over playByPlayList on each call and makes the container tall enough
     * for every row: 100 dp per play plus 42 dp, e.g. 3 plays give 342 dp, which is 684 px at
     * density 2.0.
     */
    protected void livePlayByPlay() {
        GameDayPlayByPlayAdapter gameDayPlayByPlayAdapter = new GameDayPlayByPlayAdapter(this, playByPlayList);
        lvPlayByPlay.setAdapter(gameDayPlayByPlayAdapter);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int deviceH = metrics.heightPixels;
        int deviceW = metrics.widthPixels;

        int size = playByPlayList.size();

        ViewGroup.LayoutParams params = ll_playByPlay.getLayoutParams();
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * 100 + 42, getResources().getDisplayMetrics());
        ll_playByPlay.setLayoutParams(params);
    }

    /**
     * Builds a new horizontal list adapter over videosList on each call; parseVideoFeed refills
     * that list just before calling here.
     */
    public void liveVideoFeed() {
        GDVideosRecyclerView gameDayVideosAdapter = new GDVideosRecyclerView(this, videosList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        lvRecyclerVideosList.setLayoutManager(mLayoutManager);
        lvRecyclerVideosList.setItemAnimator(new DefaultItemAnimator());
        lvRecyclerVideosList.setAdapter(gameDayVideosAdapter);
        lvRecyclerVideosList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Creates a new Timer whose task fires at once and then every 20000 ms on the timer thread,
     * posting a Runnable to the Handler made here; new Handler() needs a Looper on the calling
     * thread.
     */
    public void liveFeedInterval() {
        final Handler handler = new Handler();
        timer = new Timer();
        doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
        timer.schedule(doAsynchronousTask, 0, 20000); //execute in every 20 sec
    }

    //Parse the Game Data
    void sendLiveRequest() {
        // Volley-based refresh of the live feed that updates the model, the win-loss labels, the
        // player-panel visibility and the three parsed sections, without touching the player
        // fragments.
        StringRequest stringRequest = new StringRequest(LIVE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Gson gson = new Gson();
                            gameDayModel = gson.fromJson(response, GameDayModel.class);

                            try {
                                JSONObject reader = new JSONObject(response);
                                // getJSONObject and get throw when winLoss or hval is absent, so a
                                // missing record lands in the inner catch and hides the overlay
                                // while the score update below still runs.
                                JSONObject object = reader.getJSONObject("winLoss");
                                if (object.get("hval") != null) {
                                    tvHWinLoss.setText("(" + object.get("hval").toString() + ")");
                                    tvVWinLoss.setText("(" + object.get("vval").toString() + ")");
                                }
                            } catch (Exception e) {
                                loadingAnimation.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                            // A JsonSyntaxException from fromJson, or a null model from an empty
                            // body, ends in the outer catch, which hides the overlay.
                            gID = gameDayModel.getG().getGid();
                            if (gID != null) {
                                fl_player_details.setVisibility(View.VISIBLE);
                            } else {
                                fl_player_details.setVisibility(View.GONE);
                            }

                            //Parse
                            parseLiveData(gameDayModel);
                            parsePlayByPlay(response);
                            parseVideoFeed(response);

                        } catch (JSONException e) {
                            loadingAnimation.setVisibility(View.GONE);
                            e.printStackTrace();
                        } catch (Exception e) {
                            loadingAnimation.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                        Log.d("Server Response", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        Log.d("Error", error.toString());
                    }
                }
        );
        stringRequest.setShouldCache(false);
        LiveVolleyRequest.getInstance(this).getRequestQueue().add(stringRequest);
    }

    /**
     * Fetches the second feed's games list and shows the banner for the first game whose gameDate
     * equals gameDate ignoring case, unless stt is final; that game's url is kept for FOX_GO.
     * Parse errors hide both banner and overlay; network errors are only logged.
     */
    void sendFoxGoRequest() {
        StringRequest stringRequest = new StringRequest(FOX_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject reader = new JSONObject(response);
                            JSONArray games = reader.getJSONArray("games");
                            isGameAvailable = reader.getString("isGameAvailable");
                            // gameID falls back to the scheduled id here too, covering both a null
                            // and an empty feed id.
                            if (gameID == null || gameID.isEmpty()) {
                                gameID = s_gameID;
                            }

                            if (isGameAvailable != null && isGameAvailable.equalsIgnoreCase("true")) {
                                // The loop stops at the first match; each non-match hides the
                                // banner, so it ends hidden when no game matches. With an empty
                                // games array the banner's visibility is left as it was.
                                for (int i = 0; i < games.length(); i++) {
                                    foxGameDate = games.getJSONObject(i).getString("gameDate");
                                    if (stt == null) {
                                        stt = "";
                                    }
                                    if (stt != null && !stt.equalsIgnoreCase("final")) {
                                        if (gameDate.equalsIgnoreCase(foxGameDate)) {
                                            foxGoBanner.setVisibility(View.VISIBLE);
                                            foxGoUrl = games.getJSONObject(i).getString("url");
                                            FOX_GO();
                                            // The return also skips the response log line at the
                                            // end of the handler.
                                            return;
                                        } else
                                            foxGoBanner.setVisibility(View.GONE);
                                    } else
                                        foxGoBanner.setVisibility(View.GONE);
                                }
                            } else
                                foxGoBanner.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            loadingAnimation.setVisibility(View.GONE);
                            e.printStackTrace();
                            foxGoBanner.setVisibility(View.GONE);
                        } catch (Exception e) {
                            loadingAnimation.setVisibility(View.GONE);
                            foxGoBanner.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                        Log.d("Server Response", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        Log.d("Error", error.toString());
                    }
                }
        );
        stringRequest.setShouldCache(false);
        LiveVolleyRequest.getInstance(this).getRequestQueue().add(stringRequest);
    }

    //Parse the live data
    public void parseLiveData(GameDayModel gameDayModel) throws JSONException {
        // With a game id, writes the feed's scores, status, clock, abbreviations, tab titles and
        // logos; without one, only the scheduled abbreviations and logos are applied. Logo errors,
        // such as an empty team name, are caught and hide the overlay.
        if (gID != null) {

            // getStt() must be non-null, since equalsIgnoreCase is called on it; final games lose
            // the live button, quarter label, banner and refresh button.
            if (gameDayModel.getG().getStt().equalsIgnoreCase("final")) {
                ivLiveBtn.setVisibility(View.INVISIBLE);
                tvQuarter.setVisibility(View.INVISIBLE);
                tvTimeRemaining.setText("FINAL");
                foxGoBanner.setVisibility(View.GONE);
                ivRefreshBtn.setVisibility(View.GONE);
            }

            // The feed names replace the scheduled ones, so later tab titles and logo keys use the
            // live names.
            hTeamName = gameDayModel.getG().getHls().getTn();
            vTeamName = gameDayModel.getG().getVls().getTn();

            gameDayModel.getG().getGdte();
            gdte = gameDayModel.getG().getGdte();
            // The analytics name is the resource prefix followed by gdte, sent once per instance
            // to both TixAnalytics and addGoogleAnalytics.
            if (!isAnalyticsSend) {
                TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_LIVE) + gdte);
                addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_LIVE) + gdte);
                isAnalyticsSend = true;
            }

            // The away row reads the visitor line score from getVls and the home row reads getHls;
            // each total cell repeats the team score also shown in the header.
            boxAway1.setText(String.valueOf(gameDayModel.getG().getVls().getQ1()));
            boxAway2.setText(String.valueOf(gameDayModel.getG().getVls().getQ2()));
            boxAway3.setText(String.valueOf(gameDayModel.getG().getVls().getQ3()));
            boxAway4.setText(String.valueOf(gameDayModel.getG().getVls().getQ4()));
            boxAwayTotal.setText(String.valueOf(gameDayModel.getG().getVls().getS()));

            boxHome1.setText(String.valueOf(gameDayModel.getG().getHls().getQ1()));
            boxHome2.setText(String.valueOf(gameDayModel.getG().getHls().getQ2()));
            boxHome3.setText(String.valueOf(gameDayModel.getG().getHls().getQ3()));
            boxHome4.setText(String.valueOf(gameDayModel.getG().getHls().getQ4()));
            boxHomeTotal.setText(String.valueOf(gameDayModel.getG().getHls().getS()));

            tvHomeScore.setText(String.valueOf(gameDayModel.getG().getHls().getS()));
            tvAwayScore.setText(String.valueOf(gameDayModel.getG().getVls().getS()));

            feedAwayAbbr = gameDayModel.getG().getVls().getTa();
            feedHomeAbbr = gameDayModel.getG().getHls().getTa();
            awayAbbr.setText(feedAwayAbbr);
            homeAbbr.setText(feedHomeAbbr);
            // The status string doubles as the quarter label; the clock replaces the time text
            // only while the game is not final, leaving FINAL in place otherwise.
            tvQuarter.setText(gameDayModel.getG().getStt().toUpperCase());
            //Time Remaining
            if (!gameDayModel.getG().getStt().equalsIgnoreCase("final")) {
                String timeremaining = gameDayModel.getG().getCl();
                tvTimeRemaining.setText(timeremaining);
            }

            if (!vTeamName.equalsIgnoreCase("Trail Blazers"))
                vTeamName.replace(" ", "");

            // Logo lookup keys are the team names without spaces
            String _hTeamName = hTeamName.replace(" ", "");
            String _vTeamName = vTeamName.replace(" ", "");

            // Tab 0 is the away page and tab 1 the home page, matching the order set in
            // initPlayerDetailsViews.
            tabLayout.getTabAt(0).setText(vTeamName.toUpperCase());
            tabLayout.getTabAt(1).setText(hTeamName.toUpperCase());

            // Auto-selects the home tab once, when the home name matches the team literal tested
            // here, ignoring case.
            if (hTeamName.equalsIgnoreCase("mavericks") && !isTabSelected) {
                isTabSelected = true;
                tabLayout.getTabAt(1).select();
            }

            try {
                // Keys get their first letter upper-cased and the rest lower-cased, e.g. "New
                // York" becomes "NewYork" and then "Newyork". An empty name makes substring(0, 1)
                // throw, which the catch below handles.
                _hTeamName = _hTeamName.substring(0, 1).toUpperCase() + _hTeamName.substring(1).toLowerCase();
                _vTeamName = _vTeamName.substring(0, 1).toUpperCase() + _vTeamName.substring(1).toLowerCase();
                // Each drawable is loaded from the resource id LogosLoader returns for the key;
                // the same id fills both the header logo and the box-score logo.
                ivHomeTeam.setImageDrawable(AppCompatResources.getDrawable(this, (LogosLoader.getInstance().getImage(_hTeamName))));
                ivAwayTeam.setImageDrawable(AppCompatResources.getDrawable(this, (LogosLoader.getInstance().getImage(_vTeamName))));
                ivBoxHome.setImageDrawable(AppCompatResources.getDrawable(this, (LogosLoader.getInstance().getImage(_hTeamName))));
                ivBoxAway.setImageDrawable(AppCompatResources.getDrawable(this, (LogosLoader.getInstance().getImage(_vTeamName))));
            } catch (Exception e) {
                loadingAnimation.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            // Without a game id, the scheduled names from preferences provide the logo keys and
            // the scheduled abbreviations fill the header.
            String _hTeamName = hTeamName.replace(" ", "");
            String _vTeamName = vTeamName.replace(" ", "");
            awayAbbr.setText(s_awayAbbr);
            homeAbbr.setText(s_homeAbbr);
            try {
                awayAbbr.setText(s_awayAbbr);
                homeAbbr.setText(s_homeAbbr);
                _hTeamName = _hTeamName.substring(0, 1).toUpperCase() + _hTeamName.substring(1).toLowerCase();
                _vTeamName = _vTeamName.substring(0, 1).toUpperCase() + _vTeamName.substring(1).toLowerCase();
                ivHomeTeam.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(_hTeamName)));
                ivAwayTeam.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(_vTeamName)));
                ivBoxHome.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(_hTeamName)));
                ivBoxAway.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(_vTeamName)));
            } catch (Exception e) {
                loadingAnimation.setVisibility(View.GONE);
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true only when the event's day is strictly after today's date in the device's
     * default time zone, so today's date gives false and tomorrow's gives true. Any time after the
     * date is ignored by the parse, and a parse error hides the overlay and returns false.
     */
    public boolean matchEventDateWithDallas(String eventDateString) {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String dallasSDate = df.format(c.getTime());
        try {
            eventDate = parseStringToDate.parse(eventDateString);
            dallasDate = parseStringToDate.parse(dallasSDate);
            if (eventDate.after(dallasDate)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            loadingAnimation.setVisibility(View.GONE);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Formats the current GMT time on a 12-hour clock with an AM/PM marker and passes it to the
     * day-only parser; the result goes to dallasDate when parsing succeeds, a ParseException hides
     * the overlay, and false is returned in every case.
     */
    public boolean getDallasTime() {
        final Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat df = new SimpleDateFormat("hh:mm:ss aa");
        String dallasTime = df.format(c.getTime());

        try {
            dallasDate = parseStringToDate.parse(dallasTime);
        } catch (ParseException e) {
            loadingAnimation.setVisibility(View.GONE);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rebuilds playByPlayList from the "Ag" object: each key whose value is an object becomes one
     * play with clock, description and both scores, and other values are skipped. Order follows
     * JSONObject.keys(), and abbreviations come from the live model when gID is set, else from the
     * scheduled ones.
     */
    public void parsePlayByPlay(String response) {
        try {
            JSONObject reader = new JSONObject(response);
            // A missing Ag throws before the clear, so the previous plays stay listed; a play
            // lacking cl, de, vs or hs ends the loop with the list partly rebuilt and no call to
            // livePlayByPlay.
            JSONObject jsonObject = reader.getJSONObject("Ag");

            if (!playByPlayList.isEmpty()) {
                playByPlayList.clear();
            }

            LivePlayByPlay livePlayByPlay;
            Iterator<String> jsonIterator = jsonObject.keys();
            String playKey;

            while (jsonIterator.hasNext()) {
                playKey = jsonIterator.next();
                if ((jsonObject.get(playKey)) instanceof JSONObject) // Testing the current key is an Object or not
                {
                    livePlayByPlay = new LivePlayByPlay();

                    JSONObject current = (JSONObject) jsonObject.get(playKey); // Getting the Json Object
                    livePlayByPlay.setClock(current.getString("cl"));
                    livePlayByPlay.setDescription(current.getString("de"));
                    livePlayByPlay.setvScore(current.getString("vs"));
                    livePlayByPlay.sethScore(current.getString("hs"));

                    if (gID != null) {
                        livePlayByPlay.setvTeamAbbr(gameDayModel.getG().getVls().getTa());
                        livePlayByPlay.sethTeamAbbr(gameDayModel.getG().getHls().getTa());
                    } else {
                        livePlayByPlay.setvTeamAbbr(s_awayAbbr);
                        livePlayByPlay.sethTeamAbbr(s_homeAbbr);
                    }

                    playByPlayList.add(livePlayByPlay);
                }
            }
            // The container is hidden for an empty list, but livePlayByPlay still runs and sets
            // its height to 42 dp.
            if (playByPlayList.isEmpty()) {
                ll_playByPlay.setVisibility(View.GONE);
            } else {
                ll_playByPlay.setVisibility(View.VISIBLE);
            }
            livePlayByPlay();
        } catch (JSONException e) {
            loadingAnimation.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as parsePlayByPlay over the "lg" object: each object value yields one video
     * whose thumbnail fills both image fields and whose videoID is stored as the video URL, and
     * the strip is hidden when the list is empty.
     */
    public void parseVideoFeed(String response) {
        try {
            JSONObject reader = new JSONObject(response);
            // A missing lg leaves the previous videos in place; a video lacking thumbnail, title
            // or videoID ends the loop with a partial list and no new adapter.
            JSONObject jsonObject = reader.getJSONObject("lg");
            if (!videosList.isEmpty()) {
                videosList.clear();
            }

            LiveVideosModel liveVideosModel;
            Iterator<String> jsonIterator = jsonObject.keys();
            String videoKey;

            while (jsonIterator.hasNext()) {
                videoKey = jsonIterator.next();
                if ((jsonObject.get(videoKey)) instanceof JSONObject) // Testing the current key is an Object or not
                {
                    liveVideosModel = new LiveVideosModel();

                    JSONObject current = (JSONObject) jsonObject.get(videoKey); // Getting the Json Object
                    liveVideosModel.setBackgroundImage(current.getString("thumbnail"));
                    liveVideosModel.setThumbnailImage(current.getString("thumbnail"));
                    liveVideosModel.setTitle(current.getString("title"));
                    liveVideosModel.setVideoURL(current.getString("videoID"));

                    videosList.add(liveVideosModel);
                }
            }
            if (videosList.isEmpty()) {
                layout_video_list.setVisibility(View.GONE);
            } else {
                layout_video_list.setVisibility(View.VISIBLE);
            }
            liveVideoFeed();
        } catch (JSONException e) {
            loadingAnimation.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Wires the banner tap to report a tap to TixAnalytics and the app's analytics tracker, then
     * open foxGoUrl with ACTION_VIEW. foxGoUrl is read at tap time, and sendFoxGoRequest assigns
     * it just before calling here; startActivity throws ActivityNotFoundException when no app
     * handles the URI.
     */
    public void FOX_GO() {
        foxGoBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.GAMEDAY_LIVE_BANNER_) + FOX_URI, getResources().getString(R.string.ANALYTICS_VIEW_LIVE));
                // The application object must be an AnalyticsSampleApp, otherwise this cast throws
                // ClassCastException.
                Tracker t = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder()
                        .setCategory(getResources().getString(R.string.ANALYTICS_VIEW_LIVE))
                        .setAction("TAP")
                        .setLabel(getResources().getString(R.string.GAMEDAY_LIVE_BANNER_) + FOX_URI)
                        .setValue(1)
                        .build());
                Uri uri = Uri.parse(foxGoUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Called by LiveBackgroundService with each polled response; LiveJson is not read. Parses the
     * model and win-loss record, shows or hides the live sections by gID, fills the player
     * fragments only on the first delivery that has a game id, then runs the three parsers and
     * hides the overlay.
     */
    @Override
    public void setLiveGameData(String response, String LiveJson) {
        try {
            Gson gson = new Gson();
            gameDayModel = gson.fromJson(response, GameDayModel.class);

            try {
                JSONObject reader = new JSONObject(response);

                // winLoss is optional here: when it is absent the labels keep their text, and a
                // missing hval or vval inside it lands in the inner catch.
                if (reader.has("winLoss")) {
                    JSONObject object = reader.getJSONObject("winLoss");
                    tvHWinLoss.setText("(" + object.get("hval").toString() + ")");
                    tvVWinLoss.setText("(" + object.get("vval").toString() + ")");
                }
            } catch (Exception e) {
                loadingAnimation.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // Unlike checkLiveGame, gameID gets no scheduled fallback here, so it mirrors gID.
            gID = gameDayModel.getG().getGid();
            gameID = gameDayModel.getG().getGid();
            if (gID != null) {
                ll_playByPlay.setVisibility(View.VISIBLE);
                layout_video_list.setVisibility(View.VISIBLE);
                fl_player_details.setVisibility(View.VISIBLE);

                if (!isPlayerDataLoaded) {
                    livePlayersDetails(gameDayModel);
                    isPlayerDataLoaded = true;
                }
            } else {
                fl_player_details.setVisibility(View.GONE);
                ll_playByPlay.setVisibility(View.GONE);
                layout_video_list.setVisibility(View.GONE);
            }
            parseLiveData(gameDayModel);
            parsePlayByPlay(response);
            parseVideoFeed(response);
        } catch (JSONException e) {
            // After a successful parse or a JSONException, the overlay is hidden below.
            e.printStackTrace();
            loadingAnimation.setVisibility(View.INVISIBLE);
        }
        Log.d("Server Response", response);

        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes sure the schedule preferences are fresh, then replaces this screen with the livev2
     * GameDayLive activity, passing the scheduled teams, date, game type and abbreviations as
     * extras.
     */
    protected void loadMatchUpViews() {
        boolean reloadFromAPI = true;
        FullScheduleActivity fs = new FullScheduleActivity();
        SharedPreferences shared = getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        // The stored schedule is reused when TIME_STAMP falls on the same calendar day and the
        // hour-of-day difference is below 2, e.g. stored at 13:50 with now 14:10 gives 1 and skips
        // the reload, while 15:00 gives 2 and reloads. Only hours are compared, so 13:00 against
        // 14:59 also counts as 1.
        if (shared.contains("TIME_STAMP")) {
            long time = shared.getLong("TIME_STAMP", -1);
            Date a = new Date();
            Date b = new Date(time);
            if(DateUtils.isSameDay(b,a)) {
                int difference = a.getHours() - b.getHours();
                if(difference < 2) {
                    reloadFromAPI = false;
                    Log.i("time check","loadMatchUpViews: time is less than 2 ");
                }
            }
        }
        if(reloadFromAPI){
            // A FullScheduleActivity instance is created only because AsyncSecondScheduleService
            // is an inner class and needs an outer instance; get() then blocks the calling thread
            // until the task finishes.
            FullScheduleActivity.AsyncSecondScheduleService asyncSchedule = fs.new AsyncSecondScheduleService(this);
            asyncSchedule.execute();
            try {
                asyncSchedule.get();
            } catch (InterruptedException e) {
                loadingAnimation.setVisibility(View.GONE);
                e.printStackTrace();
            } catch (ExecutionException e) {
                loadingAnimation.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        SharedPreferences schedule = getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);

        String date = schedule.getString("FULL_SCHEDULE_DATE", "");
        String vTeamName = schedule.getString("FULL_SCHEDULE_VISITOR", "");
        String hTeamName = schedule.getString("FULL_SCHEDULE_HOMETEAM", "");
        String hABrr = schedule.getString("FULL_SCHEDULE_HTA", "");
        String vABrr = schedule.getString("FULL_SCHEDULE_VTA", "");
        String gameType = schedule.getString("FULL_SCHEDULE_GAMETYPE", "");

        // The extras carry the scheduled values read just above, any of which can be an empty
        // string.
        Intent myIntent = new Intent(getApplicationContext(), com.zalverix.mavs.livev2.GameDayLive.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("hTeam", hTeamName);
        myIntent.putExtra("vTeam", vTeamName);
        myIntent.putExtra("date", date);
        myIntent.putExtra("gameType", gameType);
        myIntent.putExtra("hTA", hABrr);
        myIntent.putExtra("vTA", vABrr);
        finish();
        startActivity(myIntent);
    }

    /**
     * Supplies the layout that holds every view id looked up in this class.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_game_day_live;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_gameday;
    }

    @Override
    public void onTokenRenew() {
    }

    @Override
    public void onTokenRenewFailure() {

    }

    /**
     * Only looks up the card list; it must run before card callbacks arrive, because
     * getCardAdapter and onCardImageLoaded both use rvCards.
     */
    private void init() {
        rvCards = (RecyclerView) findViewById(R.id.rvCards);
    }

    /**
     * Resolves five card-module settings by tag key, each paired with the value shown: resource
     * URLs, version "1" and cache duration "60000".
     */
    private void loadAcm() {
        IMAGE_BASE_URL = new MavsTagManager(this, "CARD_IMAGE_BASE_URL", getResources().getString(R.string.card_image_url)).initTagManager();
        CARD_URL = new MavsTagManager(this, "GAME_DAY_CARDS_V4", getResources().getString(R.string.game_day_cards)).initTagManager();
        SCREEN_LIST_URL = new MavsTagManager(this, "SCREEN_LIST", getResources().getString(R.string.screen_list_url)).initTagManager();
        CARD_VERSION_NUMBER = new MavsTagManager(this, "GAME_DAY_CARD_VERSION_NUMBER", "1").initTagManager();
        CARDS_JSON_CACHE_DURATION = new MavsTagManager(this, "CARDS_JSON_CACHE_DURATION", "60000").initTagManager();
    }

    /**
     * Starts the card module with this activity as both the context and the OnCardDataLoaded
     * listener. Integer.valueOf throws NumberFormatException if the resolved version or cache
     * duration is not a decimal integer; the values shown in loadAcm become 1 and 60000.
     */
    private void loadCardModule() {
        iCardManager = new TixCardManager();
        iCardManager.LoadCardModule(GameDayLive.this, this, 1, Integer.valueOf(CARDS_JSON_CACHE_DURATION), RegisterUser.getJWTToken(), SCREEN_LIST_URL, CARD_URL, IMAGE_BASE_URL, "MavsLiveGame_", Integer.valueOf(CARD_VERSION_NUMBER), "", "");
    }

    /**
     * Keeps the adapter for onCardImageLoaded and shows it in a vertical list.
     */
    @Override
    public void getCardAdapter(CardsRecyclerAdapter adapter) {
        cardsRecyclerAdapter = adapter;
        rvCards.setLayoutManager(new LinearLayoutManager(this));
        rvCards.setAdapter(adapter);
    }

    @Override
    public void getLabelAdapter(LabelsRecyclerAdapter adapter) {
    }

    /**
     * A card failure hides the overlay even if the live feed has not answered yet.
     */
    @Override
    public void cardServiceFailure(int errorCode) {
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    /**
     * Sizes the card list from the image height and count passed in, the display density and the
     * adapter's item count; it relies on getCardAdapter having stored the adapter first.
     */
    @Override
    public void onCardImageLoaded(int imageHeight, int imageCount) {

        final float scale = getResources().getDisplayMetrics().density;

        ViewGroup.LayoutParams params = rvCards.getLayoutParams();

        float cardHeight = Math.round(ImageCalculationUtils.getImageViewHeight(imageHeight, imageCount)) * scale;
        int cardCount = cardsRecyclerAdapter.getItemCount();
        int cardsHeight = Math.round(cardHeight) * cardCount;
        int extraHeight = Math.round(cardHeight / 1.5f);
        int finalHeight = cardsHeight + extraHeight;

        // The height is computed in pixels and then divided by the density before use. For
        // example, with density 2, getImageViewHeight returning 100 and 3 cards: cardHeight is
        // 200, cardsHeight is 600, extraHeight is round(200 / 1.5) = 133, finalHeight is 733, and
        // the height set is 366.
        params.height = convertPxToDp(finalHeight);
        rvCards.setLayoutParams(params);
    }

    /**
     * Divides by the system display density rather than the activity's own and truncates toward
     * zero, e.g. 701 px at density 1.5 gives 467.
     */
    public static int convertPxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The poller that onCreate started is process-wide: it stops with this screen.
        liveBackgroundService.removeAsyncTask();
    }

    public void fanaticsSDK() {
    }
}
