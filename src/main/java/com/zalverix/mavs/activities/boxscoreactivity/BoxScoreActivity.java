/*
 * Shows the box score for one game chosen by intent extras: quarter scores, totals, team logos and
 * records, per-team player stats, play-by-play and video clips. onCreate reads the extras and the
 * schedule preferences, binds views, and sends a GET to a tag-managed URL ending in the game id,
 * with callback tag LIVE_CALLBACK. onServiceResponse parses that reply into gameDayModel, builds
 * the player tabs, then fills the rest through parseLiveData, parsePlayByPlay and parseVideoFeed.
 * setLiveGameData runs the same parsers on feed bodies from the shared LiveBackgroundService,
 * which holds this activity as its listener from onCreate or onResume until onPause. gID,
 * gameDayModel and the two reusable lists are the state these paths share.
 */
package com.zalverix.mavs.activities.boxscoreactivity;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.tokenrenewutility.ITokenRenew;
import com.zalverix.mavs.livev2.GameDayLive;
import com.zalverix.mavs.gamedaylive.adapters.GDVideosRecyclerView;
import com.zalverix.mavs.gamedaylive.adapters.GameDayPlayByPlayAdapter;
import com.zalverix.mavs.gamedaylive.fragments.GameDayPlayersFragmentv2;
import com.zalverix.mavs.gamedaylive.interfaces.ILiveBackgroundService;
import com.zalverix.mavs.gamedaylive.pojo.FoxGoLive;
import com.zalverix.mavs.gamedaylive.pojo.GameDayModel;
import com.zalverix.mavs.gamedaylive.pojo.Pstsg;
import com.zalverix.mavs.gamedaylive.pojo.Pstsg_;
import com.zalverix.mavs.gamedaylive.services.LiveBackgroundService;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.livev2.model.LivePlayByPlay;
import com.zalverix.mavs.livev2.model.LiveVideosModel;
import com.zalverix.mavs.service.LiveVolleyRequest;
import com.zalverix.mavs.ticketing.services.LogosLoader;
import com.zalverix.mavs.retrofit.RequestMethods;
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
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.time.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for four callback interfaces: network replies, background live-feed
 * pushes, card-module loading and token renewal.
 */
public class BoxScoreActivity extends BaseNavigationActivity implements IServiceResponse, ILiveBackgroundService, OnCardDataLoaded, ITokenRenew {

    GameDayPlayersFragmentv2 homePlayersFragment;
    GameDayPlayersFragmentv2 awayPlayersFragment;
    JSONObject jsonObject;
    String foxGameDate,foxGameID;
    /**
     * Tag keys and URLs for the live and Fox feeds; FOX_TAG_URL and LIVE_TAG_URL are filled from
     * string resources in onCreate, and gdte receives the feed's game date in parseLiveData.
     */
    String FOX_TAG_URL = "", LIVE_TAG_URL = "", LIVE_TAG = "kLiveFeedURL", FOX_TAG = "kFoxGoURLv2", gdte = "";
    String LIVE_URL, FOX_URL, FOX_URI;
    ArrayList<FoxGoLive> foxData = new ArrayList<>();
    ImageView foxGoBanner;
    String foxGoUrl;
    LinearLayout ll_playersData, ll_playByPlay;
    /**
     * stt holds the game status from the feed and is null until onServiceResponse runs; gID is the
     * raw feed game id and stays null when the feed has no game, and the parsers use it to choose
     * between feed data and schedule preferences.
     */
    String isGameAvailable, isFinal, stt, gID, s_hTeamName, s_vTeamName, hTeamName, vTeamName,schedule_utcTm,schedule_gdUtc,parsedDate, duration;
    String hTeam, vTeam, hWinLoss, vWinLoss;
    ListView lvPlayByPlay;
    LinearLayout layout_video_list;
    RecyclerView lvRecyclerVideosList;
    FrameLayout fl_player_details;

    TextView tvHomeScore, tvAwayScore, homeAbbr, awayAbbr, liveHomeTeamName, liveAwayTeamName, tvQuarter, tvTimeRemaining, tvVs;
    ImageView ivHomeTeam, ivAwayTeam,ivBoxAway,ivBoxHome;
    View layoutMatchUpHeader, layoutLiveHeader, layoutLiveBox, layoutLivePlayByPlay, layoutLivePlayerDetails;
    View layoutMatchUpBox, layoutMatchUpPlayByPlay, layoutMatchUpPlayerDetails;
    TimerTask doAsynchronousTask;
    Timer timer;

    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    boolean liveSwitch = true;
    /**
     * Parses at day precision only, so parsed dates fall at midnight in the device's default time
     * zone.
     */
    SimpleDateFormat parseStringToDate = new SimpleDateFormat("yyyy-MM-dd");
    Date dallasDate, eventDate;
    DrawerLayout homeDrawer;
    Button btnOpenDrawer;
    ViewPager viewPager;
    TabLayout tabLayout;
    TabViewPagerAdapter tabViewPagerAdapter;
    String homeTeam, awayTeam, mcpid;
    String liveGameQuarter, feedHomeAbbr, feedAwayAbbr;
    /**
     * Set once the home tab has been auto-selected for the Mavericks, so later feed updates do not
     * move the user back to that tab.
     */
    boolean isTabSelected = false;
    /**
     * Combined UTC date and time string built in onServiceResponse and compared for exact equality
     * with Fox game dates in sendFoxGoRequest; null until then.
     */
    String gameDate;
    /**
     * Guards setLiveGameData so the player fragments receive data from background pushes only
     * once.
     */
    boolean isPlayerDataLoaded;

    BottomNavigationViewEx bottomNavigationViewEx;


    private LinearLayout gameDayMenuLayout;
    private Animation fab_close;
    private Animation fab_open;
    private Animation rotate_forward;
    private Animation rotate_backward;
    private Boolean isFabOpen = false;
    /**
     * Shared singleton; this activity is its listener between onCreate or onResume and onPause.
     */
    LiveBackgroundService liveBackgroundService = LiveBackgroundService.getInstance();

    /**
     * Same object as this, passed as the listener to the service.
     */
    BoxScoreActivity _this = this;

    TextView boxHome1, boxHome2,boxHome3,boxHome4;
    TextView boxAway1, boxAway2,boxAway3,boxAway4;
    TextView boxHomeF,boxAwayF,boxHomeTotal,boxAwayTotal;
    TextView tvHWinLoss,tvVWinLoss, tvAwayOrHomeLabel;
    private TextView tvBoxScoreDate;
    Button ivLiveBtn;
    ImageView ivRefreshBtn;

    String intentGameType,intentGameId,intentGameDate;
    boolean intentIsHomeTeamWinner,intentIsPreSeasonGame;
    private TextView tvPreseason;

    private ImageView ivFb,ivSec,ivPd,ivMg,ivMt,ivGu;


    /**
     * Reused across updates: each parse clears and refills these lists before a new adapter is
     * attached to them.
     */
    ArrayList<LivePlayByPlay> playByPlayList = new ArrayList<LivePlayByPlay>();
    ArrayList<LiveVideosModel> videosList = new ArrayList<LiveVideosModel>();
    ArrayList<GameDayModel> dataList;
    private static final String FanaticsToken = "YOUR_FANATICS_TOKEN";
    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    GameDayModel gameDayModel;

    boolean isAnalyticsSend = false;

    /**
     * gameID is gID with a fallback to s_gameID, the schedule's id, when the feed has none.
     */
    String gameStatus, gameID, s_gameID, s_awayAbbr, s_homeAbbr;

    private CardsRecyclerAdapter cardsRecyclerAdapter;
    private ICardManager iCardManager;
    private String IMAGE_BASE_URL;
    private String CARD_URL;
    private String SCREEN_LIST_URL;
    private String CARD_VERSION_NUMBER;
    /**
     * Kept as strings from the tag manager and converted with Integer.valueOf in loadCardModule.
     */
    private String CARDS_JSON_CACHE_DURATION;
    private RecyclerView rvCards;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_game_day_livev2;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_team;
    }

    @Override
    protected void onResume() {
        super.onResume();
        liveBackgroundService.setiGameDayLive(_this);
        updateNavigationBarState(false);
    }

    /**
     * Serialises any object with a fresh Gson; livePlayersDetails pairs it with fromJson to turn
     * the feed's G into a separate livedto.G instance for each fragment.
     */
    public static String toJson(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntentData();

        // The view event label is the resource string with the game id appended.
        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_GAMEDAY_BOX_SCORE_ )  + intentGameId);

        FOX_TAG_URL = getResources().getString(R.string.fox_go);
        LIVE_TAG_URL = getResources().getString(R.string.live_game);

        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);

        initViews();
        initBoxLayout();

        geSharedPreference();

        liveBackgroundService.setiGameDayLive(_this);
        isPlayerDataLoaded = false;
        init();
        loadAcm();

        // The loader stays visible until a response handler or a card failure hides it; the header
        // inherited from the base activity is cleared and hidden on this screen.
        loadingAnimation.setLoadingText("Loading");
        loadingAnimation.setVisibility(View.VISIBLE);
        headerLayout.removeAllViews();
        headerLayout.setVisibility(View.GONE);


        btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // LIVE_URL is the tag-managed base, which defaults to the box_score_url resource, with the
        // game id appended: base B and id 0042 give B0042.
        MavsTagManager tagManager = new MavsTagManager(getApplicationContext(),"BOX_SCORE_URL",getString(R.string.box_score_url));
        LIVE_URL = tagManager.initTagManager();
        LIVE_URL = LIVE_URL + intentGameId;
        checkLiveGame();

        tvBoxScoreDate.setText(intentGameDate);

        // equalsIgnoreCase is called on intentGameType, so the gameType extra must be present; any
        // value other than home shows the AWAY label.
        if (intentGameType.equalsIgnoreCase("home"))
        {
            tvAwayOrHomeLabel.setBackground(getResources().getDrawable(R.drawable.drawable_home_background));
            tvAwayOrHomeLabel.setText("HOME");
        }
        else
        {
            tvAwayOrHomeLabel.setBackground(getResources().getDrawable(R.drawable.drawable_away_background));
            tvAwayOrHomeLabel.setText("AWAY");
        }

        loadingAnimation.setVisibility(View.VISIBLE);

        // Only the winning side's large score is set bold; parseLiveData does the same for the box
        // totals.
        if (intentIsHomeTeamWinner) {
            Typeface newFont = ResourcesCompat.getFont(this,R.font.barlow_bold);
            tvHomeScore.setTypeface(newFont );
        }
        else
        {
            Typeface newFont = ResourcesCompat.getFont(this,R.font.barlow_bold);
            tvAwayScore.setTypeface(newFont );
        }
    }

    /**
     * Reads the extras only when gameId is present; otherwise every intent field stays null or
     * false. Missing booleans default to false, so an absent isHomeTeamWinner bolds the away side.
     */
    private void getIntentData() {
        Intent intent = getIntent();

        if(intent != null && intent.getStringExtra("gameId") != null )
        {
            intentGameId = intent.getStringExtra("gameId");
            intentGameDate = intent.getStringExtra("gameDate");
            intentGameType = intent.getStringExtra("gameType");
            intentIsHomeTeamWinner = intent.getBooleanExtra("isHomeTeamWinner", false);
            intentIsPreSeasonGame = intent.getBooleanExtra("isPreSeasonGame", false);
        }
    }

    /**
     * Loads the values the schedule screen stored. Missing keys become empty strings rather than
     * null, which keeps the later equalsIgnoreCase and replace calls on the names from throwing.
     */
    public void geSharedPreference(){
        SharedPreferences preferences =getSharedPreferences("SCHEDULE_PREF",MODE_PRIVATE);

        SharedPreferences mPref = getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        vTeamName = mPref.getString("FULL_SCHEDULE_VISITOR", "");
        hTeamName= mPref.getString("FULL_SCHEDULE_HOMETEAM", "");
        s_homeAbbr = mPref.getString("FULL_SCHEDULE_HTA","");
        s_awayAbbr = mPref.getString("FULL_SCHEDULE_VTA","");
        s_gameID = mPref.getString("FULL_SCHEDULE_GAME_ID","");
        schedule_gdUtc = mPref.getString("FULL_SCHEDULE_GD_UTC","");
        schedule_utcTm = mPref.getString("FULL_SCHEDULE_UTC_TM","");
    }

    /**
     * LIVE_URL must already hold the game id appended in onCreate; this activity is passed to
     * NetworkUtility together with the callback tag.
     */
    public void checkLiveGame(){
        NetworkUtility  networkUtility = new NetworkUtility(this,"LIVE_CALLBACK" ,true,true);
        networkUtility.hitService(LIVE_URL,RequestMethods.GET,null);
    }

    /**
     * Builds new home and away fragments and a new adapter on each call. Tab 0 is always away and
     * tab 1 home, the order parseLiveData relies on when it renames the tabs. Titles use the feed
     * names once awayTeam is set, otherwise the schedule names. In onServiceResponse this runs
     * before awayTeam is assigned, so the first reply always uses the schedule names.
     */
    public void initPlayerDetailsViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_gd_players);
        viewPager = (ViewPager) findViewById(R.id.gd_player_details_view_pager);

        tabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());

        homePlayersFragment = new GameDayPlayersFragmentv2();
        awayPlayersFragment = new GameDayPlayersFragmentv2();

        if (awayTeam != null) {
            tabViewPagerAdapter.addFragments(awayPlayersFragment, this.awayTeam.toUpperCase());
            tabViewPagerAdapter.addFragments(homePlayersFragment, homeTeam.toUpperCase());
        } else {
            tabViewPagerAdapter.addFragments(awayPlayersFragment, vTeamName.toUpperCase());
            tabViewPagerAdapter.addFragments(homePlayersFragment, hTeamName.toUpperCase());
        }

        viewPager.setAdapter(tabViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0);

    }


    protected void initViews() {
        tvBoxScoreDate = findViewById(R.id.boxscore_tvPastDate);
        tvAwayOrHomeLabel = findViewById(R.id.tvAwayLabel);
        ivHomeTeam = findViewById(R.id.gd_iv_home_box);
        ivAwayTeam = findViewById(R.id.gd_iv_away_box);
        layoutLiveHeader = findViewById(R.id.layout_live_header);
        tvQuarter = findViewById(R.id.tv_live_header_quarter);
        tvTimeRemaining = findViewById(R.id.tv_live_header_time_remaining);
        fl_player_details = findViewById(R.id.fl_player_details);
        ll_playByPlay = findViewById(R.id.layout_players_by_play);
        layout_video_list = findViewById(R.id.layout_video_list);
        awayAbbr = findViewById(R.id.gd_tv_away_abbr);
        homeAbbr = findViewById(R.id.gd_tv_home_abbr);
        tvHomeScore = findViewById(R.id.gd_tv_home_score_box);
        tvAwayScore = findViewById(R.id.gd_tv_away_score_box);
        boxAwayTotal = findViewById(R.id.tv_gd_box_aw_total);
        boxHomeTotal = findViewById(R.id.tv_gd_box_hm_total);
        lvPlayByPlay = (ListView) findViewById(R.id.lv_gd_play_by_play);
        foxGoBanner = findViewById(R.id.ivFoxGoBanner);
        btnOpenDrawer = findViewById(R.id.btn_openDrawerGameDay);
        lvRecyclerVideosList = findViewById(R.id.lv_gd_videos);
        tvVWinLoss = findViewById(R.id.gd_iv_away_win_loss_box);
        tvHWinLoss = findViewById(R.id.gd_iv_home_win_loss_box);

        ivFb = findViewById(R.id.foodBev);
        ivSec= findViewById(R.id.callSecurity);
        ivPd = findViewById(R.id.parkingDirection);
        ivMg = findViewById(R.id.mavGear);
        ivMt = findViewById(R.id.mobileTicketButton);
        ivGu = findViewById(R.id.getUberButton);

        ivLiveBtn = findViewById(R.id.ivLiveBtn);
        ivBoxHome = findViewById(R.id.ivBoxHome);
        ivBoxAway = findViewById(R.id.ivBoxAway);

    }

    /**
     * Binds only the four quarter cells per side; the total cells are bound in initViews.
     */
    protected void initBoxLayout(){
        boxHome1 = findViewById(R.id.tv_gd_box_hm_1);
        boxHome2 = findViewById(R.id.tv_gd_box_hm_2);
        boxHome3 = findViewById(R.id.tv_gd_box_hm_3);
        boxHome4 = findViewById(R.id.tv_gd_box_hm_4);
        boxAway1 =findViewById(R.id.tv_gd_box_aw_1);
        boxAway2 =findViewById(R.id.tv_gd_box_aw_2);
        boxAway3 =findViewById(R.id.tv_gd_box_aw_3);
        boxAway4 =findViewById(R.id.tv_gd_box_aw_4);
    }

    /**
     * Skips all data work unless the model, gameID and home fragment exist, but always re-links
     * the tabs to the pager at the end, so tabLayout and viewPager must already be set by
     * initPlayerDetailsViews. Any exception inside, such as a null team block, is printed and the
     * panel keeps its previous size.
     */
    protected void livePlayersDetails(GameDayModel gameDayModel) {
        if (gameDayModel != null && gameID != null && homePlayersFragment != null) {
            try {
                // Each fragment gets its own copy made by a Gson round trip before
                // generateDataForPlayerDetails runs, so the header rows it inserts go only into
                // gameDayModel's lists and not into these copies.
                homePlayersFragment.setData(new Gson().fromJson(toJson(gameDayModel.getG()), com.zalverix.mavs.livev2.dto.livedto.G.class), "homeTeam");
                awayPlayersFragment.setData(new Gson().fromJson(toJson(gameDayModel.getG()), com.zalverix.mavs.livev2.dto.livedto.G.class), "awayTeam");
                generateDataForPlayerDetails(gameDayModel);

                // Counts are taken after the header insert, so each one includes a header row if
                // one was added.
                int awayPlayerCount = gameDayModel.getG().getVls().getPstsg().size();
                int homePlayerCount = gameDayModel.getG().getHls().getPstsg().size();

                // Size the players panel to fit the longer roster
                if (awayPlayerCount > homePlayerCount) {
                    RelativeLayout view = findViewById(R.id.layout_players_details);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Height is 37 dp per row plus 49 dp, converted to pixels: 13 away rows
                    // against 11 home rows give 13*37+49 = 530 dp, which is 1060 px at density 2.
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((awayPlayerCount * 37) + 49), getResources().getDisplayMetrics());
                    view.setLayoutParams(params);
                }
                else
                {
                    RelativeLayout view = findViewById(R.id.layout_players_details);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((homePlayerCount * 37) + 49), getResources().getDisplayMetrics());
                    view.setLayoutParams(params);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Inserts a header item before the first player without a position in each team's list.
     *
     * @param gameDayModel
     */
    private void generateDataForPlayerDetails(GameDayModel gameDayModel) {
        Pstsg_ homeHeaderItem;

        // Each list gets at most one header: the loop stops right after inserting, so the player
        // shifted to the next index is not rechecked. For positions PG, SF, empty, empty the
        // header lands at index 2 and the list grows from 4 to 5. A list in which every player has
        // a position is left unchanged.
        for (int index = 0; index < gameDayModel.getG().getHls().getPstsg().size(); index++) {
            if ((gameDayModel.getG().getHls().getPstsg().get(index).getPos() == null) || gameDayModel.getG().getHls().getPstsg().get(index).getPos().isEmpty()) {
                homeHeaderItem = new Pstsg_();
                homeHeaderItem.setHeaderItem(true);
                gameDayModel.getG().getHls().getPstsg().add(index, homeHeaderItem);

                break;
            }
        }

        Pstsg visitorHeaderItem;
        // Same rule for the visitor list, whose items are Pstsg rather than Pstsg_.
        for (int index = 0; index < gameDayModel.getG().getVls().getPstsg().size(); index++) {
            if ((gameDayModel.getG().getVls().getPstsg().get(index).getPos() == null) || gameDayModel.getG().getVls().getPstsg().get(index).getPos().isEmpty()) {
                visitorHeaderItem = new Pstsg();
                visitorHeaderItem.setHeaderItem(true);
                gameDayModel.getG().getVls().getPstsg().add(index, visitorHeaderItem);

                break;
            }
        }
    }

    /**
     * Attaches a new adapter over the shared playByPlayList and makes the panel tall enough for
     * every row at 100 dp each plus 42 dp: 5 plays give 542 dp, converted to pixels for the
     * current density.
     */
    protected void livePlayByPlay() {
        GameDayPlayByPlayAdapter gameDayPlayByPlayAdapter = new GameDayPlayByPlayAdapter(this, playByPlayList);
        lvPlayByPlay.setAdapter(gameDayPlayByPlayAdapter);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        int size = playByPlayList.size();

        View view = ll_playByPlay;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((size * 100) + 42), getResources().getDisplayMetrics());
        view.setLayoutParams(params);
    }

    /**
     * Creates a new horizontal adapter over the shared videosList on every call, so it reflects
     * the list as last filled by parseVideoFeed.
     */
    public void liveVideoFeed() {
        GDVideosRecyclerView gdVideosRecyclerView = new GDVideosRecyclerView(this, videosList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        lvRecyclerVideosList.setLayoutManager(linearLayoutManager);
        lvRecyclerVideosList.setItemAnimator(new DefaultItemAnimator());
        lvRecyclerVideosList.setAdapter(gdVideosRecyclerView);
        lvRecyclerVideosList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    /**
     * Schedules a TimerTask on a background Timer thread, first immediately and then every 20000
     * ms (20 s). The Handler is bound to the calling thread's looper, so posted work runs there.
     * The Timer is kept in a field and keeps firing until it is cancelled.
     */
    public void liveFeedInterval(){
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
        timer.schedule(doAsynchronousTask, 0, 20000);
    }

    /**
     * Fetches LIVE_URL with Volley, with caching disabled so each call reaches the network, and
     * runs the same parse chain as setLiveGameData on the reply. Errors are only logged.
     */
    void sendLiveRequest(){
        StringRequest stringRequest = new StringRequest(LIVE_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    gameDayModel = gson.fromJson(response, GameDayModel.class);
                    try {
                        JSONObject json = new JSONObject(response);
                        // getJSONObject and get throw JSONException for a missing key rather than
                        // returning null, so a reply without winLoss or hval skips the record text
                        // through the inner catch and the parse continues.
                        JSONObject winLoss=json.getJSONObject("winLoss") ;
                        if (winLoss.get("hval") != null) {
                            tvHWinLoss.setText("("+winLoss.get("hval").toString()+")");
                            tvVWinLoss.setText("("+winLoss.get("vval").toString()+")");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A feed without a gid hides the player panel, and parseLiveData then falls
                    // back to the schedule names and abbreviations.
                    gID = gameDayModel.getG().getGid();
                    if (gID != null) {
                        fl_player_details.setVisibility(View.VISIBLE);
                    } else {
                        fl_player_details.setVisibility(View.GONE);
                    }
                    parseLiveData(gameDayModel);
                    parsePlayByPlay(response);
                    parseVideoFeed(response);
                } catch (JSONException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("Server Response", response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error", error.toString());
            }
        });
        stringRequest.setShouldCache(false);
        LiveVolleyRequest.getInstance(this).getRequestQueue().add(stringRequest);
    }

    /**
     * Looks for the Fox game whose gameDate equals gameDate exactly. If the game is not final, it
     * stores that game's url, wires the banner through FOX_GO and stops at the first match. The
     * banner is set to GONE on every path here.
     */
    void sendFoxGoRequest(){

        StringRequest sstringRequest = new StringRequest(FOX_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject joRes = new JSONObject(response);
                    JSONArray jsonArray = joRes.getJSONArray("games");
                    isGameAvailable = joRes.getString("isGameAvailable");

                    // Falls back to the schedule's game id when no feed id has been set.
                    if (gameID==null || gameID.isEmpty()){
                        gameID = s_gameID;
                    }


                    if (isGameAvailable!=null && isGameAvailable.equalsIgnoreCase("true")) {
                        for (int f = 0; f < jsonArray.length(); f++) {
                            foxGameDate = jsonArray.getJSONObject(f).getString("gameDate");
                            // A null status becomes empty, so the final check below treats an
                            // unknown status as not final.
                            if (stt == null){
                                stt = "";
                            }

                            if (stt != null && !stt.equalsIgnoreCase("final")){
                                // gameDate must already be built by onServiceResponse; if it is
                                // null, the resulting exception lands in the outer catch and no
                                // banner is wired.
                                if (gameDate.equalsIgnoreCase(foxGameDate)) {
                                    foxGoBanner.setVisibility(View.GONE);
                                    foxGoUrl = jsonArray.getJSONObject(f).getString("url");
                                    FOX_GO();
                                    return;

                                } else {

                                    foxGoBanner.setVisibility(View.GONE);
                                }
                            }else {
                                foxGoBanner.setVisibility(View.GONE);
                            }

                        }
                    }else {
                        foxGoBanner.setVisibility(View.GONE);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("Server Response", response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error", error.toString());
            }
        });
        sstringRequest.setShouldCache(false);
        LiveVolleyRequest.getInstance(this).getRequestQueue().add(sstringRequest);
    }

    /**
     * With a feed game id, fills the box from the feed: quarter and total scores, tab titles,
     * logos, abbreviations, the bold winner total and the preseason tag. Without one, it uses the
     * schedule names and abbreviations from preferences and also sets the box-row logos. tabLayout
     * must already exist, because getTabAt is called outside the inner try.
     */
    public void parseLiveData(GameDayModel gameDayModel) throws JSONException {
        if (gID != null) {
            gameDayModel.getG().getStt().equalsIgnoreCase("final");
            hTeamName = gameDayModel.getG().getHls().getTn();
            vTeamName = gameDayModel.getG().getVls().getTn();
            gdte = gameDayModel.getG().getGdte();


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

            // The header scores repeat the box totals.
            tvHomeScore.setText(String.valueOf(gameDayModel.getG().getHls().getS()));
            tvAwayScore.setText(String.valueOf(gameDayModel.getG().getVls().getS()));

            if (!vTeamName.equalsIgnoreCase("Trail Blazers")) {
                vTeamName.replace(" ", "");
            }

            // Logo keys drop spaces and then lowercase everything after the first letter: Trail
            // Blazers becomes TrailBlazers and then Trailblazers. An empty name makes substring
            // throw; the catch below absorbs it, and the logos and every field after them stay
            // unchanged.
            String home = hTeamName.replace(" ", "");
            String visitor = vTeamName.replace(" ", "");

            tabLayout.getTabAt(0).setText(vTeamName);
            tabLayout.getTabAt(1).setText(hTeamName);
            // The home tab is auto-selected only when the home team is the Mavericks, and only
            // once per activity.
            if (hTeamName.equalsIgnoreCase("mavericks") && !isTabSelected) {
                isTabSelected = true;
                tabLayout.getTabAt(1).select();
            }
            try {
                home = home.substring(0, 1).toUpperCase() + home.substring(1).toLowerCase();
                visitor = visitor.substring(0, 1).toUpperCase() + visitor.substring(1).toLowerCase();
                ivHomeTeam.setImageDrawable(AppCompatResources.getDrawable(this, LogosLoader.getInstance().getImage(home)));
                ivAwayTeam.setImageDrawable(AppCompatResources.getDrawable(this, LogosLoader.getInstance().getImage(visitor)));

                awayAbbr.setText(gameDayModel.getG().getVls().getTa());
                homeAbbr.setText(gameDayModel.getG().getHls().getTa());

                // The winner and preseason flags come from the intent, not from the feed.
                if (intentIsHomeTeamWinner) {
                    Typeface newFont = ResourcesCompat.getFont(this,R.font.barlow_bold);
                    boxHomeTotal.setTypeface(newFont );
                }
                else
                {
                    Typeface newFont = ResourcesCompat.getFont(this,R.font.barlow_bold);
                    boxAwayTotal.setTypeface(newFont );
                }

                if (intentIsPreSeasonGame)
                {
                    tvPreseason.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The fallback names come from the schedule preferences read in onCreate, or are empty
            // if none were stored.
            String home = hTeamName.replace(" ", "");
            String visitor = vTeamName.replace(" ", "");
            awayAbbr.setText(s_awayAbbr);
            homeAbbr.setText(s_homeAbbr);

            try {

                awayAbbr.setText(s_awayAbbr);
                homeAbbr.setText(s_homeAbbr);

                ivHomeTeam.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(home.substring(0, 1).toUpperCase() + home.substring(1).toLowerCase())));
                ivAwayTeam.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(visitor.substring(0, 1).toUpperCase() + visitor.substring(1).toLowerCase())));

                ivBoxHome.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(home.substring(0, 1).toUpperCase() + home.substring(1).toLowerCase())));
                ivBoxAway.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(visitor.substring(0, 1).toUpperCase() + visitor.substring(1).toLowerCase())));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true only when the date is strictly later than today's device date, with both parsed
     * at midnight in the default zone: the same day gives false, tomorrow gives true, and an
     * unparseable string gives false. It also overwrites the eventDate and dallasDate fields.
     */
    public boolean matchEventDateWithDallas(String eventDateStr) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dallasTime = dateFormat.format(calendar.getTime());
        try {
            eventDate = parseStringToDate.parse(eventDateStr);
            dallasDate = parseStringToDate.parse(dallasTime);

            if (eventDate.after(dallasDate)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns false on every path; its only other effect is the attempt to store a parsed value in
     * dallasDate.
     */
    public boolean getDallasTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss aa");
        String dallasTime = dateFormat.format(calendar.getTime());
        try {
            dallasDate = parseStringToDate.parse(dallasTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Rebuilds playByPlayList from the object under Ag, one entry per child that is itself a JSON
     * object; other values are skipped. The list is cleared only after Ag is found, so a reply
     * without it keeps the previous plays and the panel is not redrawn. A child missing cl, de, vs
     * or hs throws mid-loop, leaving a partial list and no redraw.
     */
    public void parsePlayByPlay(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject livePlay = json.getJSONObject("Ag");
            if (!playByPlayList.isEmpty()) {
                playByPlayList.clear();
            }
            Iterator<String> keys = livePlay.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (livePlay.get(key) instanceof JSONObject) {
                    LivePlayByPlay livePlayByPlay = new LivePlayByPlay();
                    JSONObject jo = (JSONObject) livePlay.get(key);
                    livePlayByPlay.setClock(jo.getString("cl"));
                    livePlayByPlay.setDescription(jo.getString("de"));
                    livePlayByPlay.setvScore(jo.getString("vs"));
                    livePlayByPlay.sethScore(jo.getString("hs"));
                    // Every play carries both teams' abbreviations, taken from the feed when it
                    // has a game id and otherwise from preferences; gameDayModel must be set
                    // whenever gID is non-null.
                    if (gID != null){
                        livePlayByPlay.setvTeamAbbr(gameDayModel.getG().getVls().getTa());
                        livePlayByPlay.sethTeamAbbr(gameDayModel.getG().getHls().getTa());
                    }else{
                        livePlayByPlay.setvTeamAbbr(s_awayAbbr);
                        livePlayByPlay.sethTeamAbbr(s_homeAbbr);
                    }
                    playByPlayList.add(livePlayByPlay);
                }
            }
            // The panel is shown only when at least one play was parsed.
            if (playByPlayList.isEmpty()) {
                ll_playByPlay.setVisibility(View.GONE);
            } else {
                ll_playByPlay.setVisibility(View.VISIBLE);
            }
            livePlayByPlay();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds videosList from the objects under lg in the same way. The thumbnail fills both
     * image fields, and the videoID value is stored as the video URL. A missing lg or a missing
     * field aborts the same way as in parsePlayByPlay.
     */
    public void parseVideoFeed(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject liveGame = json.getJSONObject("lg");
            if (!videosList.isEmpty()) {
                videosList.clear();
            }
            Iterator<String> keys = liveGame.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (liveGame.get(key) instanceof JSONObject) {
                    LiveVideosModel liveVideosModel = new LiveVideosModel();
                    JSONObject jo = (JSONObject) liveGame.get(key);
                    liveVideosModel.setBackgroundImage(jo.getString("thumbnail"));
                    liveVideosModel.setThumbnailImage(jo.getString("thumbnail"));
                    liveVideosModel.setTitle(jo.getString("title"));
                    liveVideosModel.setVideoURL(jo.getString("videoID"));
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
            e.printStackTrace();
        }

    }



    /**
     * Only attaches the click handler; nothing opens until the banner is tapped. A tap logs the
     * event to TixAnalytics and to the app's analytics tracker with value 1, labelled with
     * FOX_URI, then opens foxGoUrl with ACTION_VIEW.
     */
    public void FOX_GO() {
        foxGoBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TixAnalytics.sharedInstance().reportTapEvent(BoxScoreActivity.this.getResources().getString(R.string.GAMEDAY_LIVE_BANNER_) + FOX_URI, BoxScoreActivity.this.getResources().getString(R.string.ANALYTICS_VIEW_LIVE));
                AnalyticsSampleApp application = (AnalyticsSampleApp) getApplicationContext();
                Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(BoxScoreActivity.this.getResources().getString(R.string.ANALYTICS_VIEW_LIVE))
                        .setAction("TAP")
                        .setLabel(BoxScoreActivity.this.getResources().getString(R.string.GAMEDAY_LIVE_BANNER_) + FOX_URI)
                        .setValue(1)
                        .build());

                Uri uri = Uri.parse(foxGoUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


    }

    /**
     * Handles feed bodies pushed by the background service. Play-by-play and videos are hidden
     * first, and the parsers show them again if they find entries. The player fragments are filled
     * only on the first push that has a game id. The loader is hidden at the end whether or not a
     * JSONException occurred; other exceptions propagate.
     */
    @Override
    public void setLiveGameData(String body, String tag) {
        try {
            Gson gson = new Gson();
            gameDayModel = gson.fromJson(body, GameDayModel.class);

            try {
                JSONObject json = new JSONObject(body);
                // Records are shown in parentheses, for example (41-30); a winLoss without hval or
                // vval is skipped by the inner catch.
                if (json.has("winLoss")) {
                JSONObject winLoss=json.getJSONObject("winLoss") ;

                    tvHWinLoss.setText("("+winLoss.get("hval").toString()+")");
                    tvVWinLoss.setText("("+winLoss.get("vval").toString()+")");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            gID = gameDayModel.getG().getGid();
            gameID = gameDayModel.getG().getGid();

            if (!(gID == null)) {
                ll_playByPlay.setVisibility(View.GONE);
                layout_video_list.setVisibility(View.GONE);
                fl_player_details.setVisibility(View.VISIBLE);
                if (!isPlayerDataLoaded){
                    livePlayersDetails(gameDayModel);
                    isPlayerDataLoaded=true;
                }
            } else {
                fl_player_details.setVisibility(View.GONE);
                ll_playByPlay.setVisibility(View.GONE);
                layout_video_list.setVisibility(View.GONE);
            }
        // parseLiveData uses tabLayout, so initPlayerDetailsViews must have run through
        // onServiceResponse before the first push.
        parseLiveData(gameDayModel);
        parsePlayByPlay(body);
        parseVideoFeed(body);
        }catch (JSONException e) {
            e.printStackTrace();
            loadingAnimation.setVisibility(View.INVISIBLE);
        }
        Log.d("Server Response", body);
        loadingAnimation.setVisibility(View.INVISIBLE);
    }



    /**
     * Refreshes the schedule unless the stored TIME_STAMP is from today with an hour-of-day
     * difference under 2, then reads the stored game and replaces this screen with GameDayLive.
     * The check compares hour fields only: 13:59 to 14:58 skips the refresh, while 13:59 to 15:01,
     * only 62 minutes apart, refreshes.
     */
    protected void loadMatchUpViews() {
        FullScheduleActivity scheduleActivity = new FullScheduleActivity();
        SharedPreferences mPref = getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        long lasttTimestamp = -1;
        boolean isRefreshService = true;

        // Skip refreshing the schedule if it was fetched today less than 2 hours ago
        if (mPref.contains("TIME_STAMP")) {
            lasttTimestamp = mPref.getLong("TIME_STAMP", -1);
            Date currentDate = new Date();
            Date lastTimestampDate = new Date(lasttTimestamp);

            if (DateUtils.isSameDay(lastTimestampDate, currentDate) && (currentDate.getHours() - lastTimestampDate.getHours()) < 2) {
                isRefreshService = false;
                Log.i("time check", "loadMatchUpViews: time is less than 2 ");
            }
        }

        if (isRefreshService) {
            FullScheduleActivity fullScheduleActivity = new FullScheduleActivity();
            // get() blocks the calling thread until the schedule task finishes, so the preference
            // reads below happen after it completes; an interruption or failure is printed and
            // whatever is stored is used.
            FullScheduleActivity.AsyncSecondScheduleService asyncJSONService = fullScheduleActivity.new AsyncSecondScheduleService(this);

            asyncJSONService.execute();

            try {
                asyncJSONService.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        String fullScheduleDate = mPref.getString("FULL_SCHEDULE_DATE", "");
        String visitor =mPref.getString("FULL_SCHEDULE_VISITOR", "");
        String homeTeam = mPref.getString("FULL_SCHEDULE_HOMETEAM", "");
        String homeTeamAbr = mPref.getString("FULL_SCHEDULE_HTA", "");
        String awayTeamAbr = mPref.getString("FULL_SCHEDULE_VTA", "");
        String gameType = mPref.getString("FULL_SCHEDULE_GAMETYPE", "");

        Intent intent = new Intent(getApplicationContext(), GameDayLive.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("hTeam", homeTeam);
        intent.putExtra("vTeam", visitor);
        intent.putExtra("date", fullScheduleDate);
        intent.putExtra("gameType", gameType);
        intent.putExtra("hTA", homeTeamAbr);
        intent.putExtra("vTA", awayTeamAbr);
        // Finishes before starting, with NEW_TASK and CLEAR_TOP flags, so GameDayLive replaces
        // this screen.
        finish();
        startActivity(intent);
    }

    private void init() {
        rvCards = findViewById(R.id.rvCards);
        tvPreseason = findViewById(R.id.tvPreseason);
    }

    /**
     * Resolves five card-module settings through the tag manager, each with a fallback: resource
     * strings for the URLs, 1 for the version and 60000 for the cache duration. They are kept as
     * strings and parsed by loadCardModule.
     */
    private void loadAcm() {
        MavsTagManager tagManager = new MavsTagManager(this, "CARD_IMAGE_BASE_URL", getResources().getString(R.string.card_image_url));
        IMAGE_BASE_URL = tagManager.initTagManager();
        tagManager = new MavsTagManager(this, "GAME_DAY_CARDS_V4", getResources().getString(R.string.game_day_cards));
        CARD_URL = tagManager.initTagManager();
        tagManager = new MavsTagManager(this, "SCREEN_LIST", getResources().getString(R.string.screen_list_url));
        SCREEN_LIST_URL = tagManager.initTagManager();
        tagManager = new MavsTagManager(this, "GAME_DAY_CARD_VERSION_NUMBER", "1");
        CARD_VERSION_NUMBER = tagManager.initTagManager();
        tagManager = new MavsTagManager(this, "CARDS_JSON_CACHE_DURATION", "60000");
        CARDS_JSON_CACHE_DURATION = tagManager.initTagManager();
    }

    /**
     * Both numeric settings go through Integer.valueOf, so a non-numeric tag value throws
     * NumberFormatException here. The fixed arguments are 1, the screen prefix MavsLiveGame_ and
     * two empty strings.
     */
    private void loadCardModule() {
        iCardManager = new TixCardManager();
        iCardManager.LoadCardModule(this, this, 1, Integer.valueOf(CARDS_JSON_CACHE_DURATION), RegisterUser.getJWTToken(), SCREEN_LIST_URL, CARD_URL, IMAGE_BASE_URL, "MavsLiveGame_", Integer.valueOf(CARD_VERSION_NUMBER), "", "");
    }


    @Override
    public void getCardAdapter(CardsRecyclerAdapter cardsRecyclerAdapter) {
        this.cardsRecyclerAdapter = cardsRecyclerAdapter;
        rvCards.setLayoutManager(new LinearLayoutManager(this));
        rvCards.setAdapter(cardsRecyclerAdapter);
    }

    @Override
    public void getLabelAdapter(LabelsRecyclerAdapter labelsRecyclerAdapter) {

    }

    public void fanaticsSDK() {

    }

    @Override
    public void cardServiceFailure(int HttpCode) {
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the card list height to one image height per card plus two thirds of one more. With a
     * rounded image height of 150 at density 2, imageHeight is 300; three cards give 900 + 200 =
     * 1100, and at a system density of 2 convertPxToDp turns that into 550.
     */
    @Override
    public void onCardImageLoaded(int w, int h) {
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = rvCards.getLayoutParams();
        float imageHeight = Math.round(ImageCalculationUtils.getImageViewHeight(w, h)) * density;
        int itemCount = cardsRecyclerAdapter.getItemCount();
        params.height = convertPxToDp(Math.round(imageHeight) * itemCount + Math.round(imageHeight / 1.5f));
        rvCards.setLayoutParams(params);
    }

    /**
     * Divides by the system display density and truncates: 301 px at density 3 gives 100.
     */
    public static int convertPxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void onTokenRenew() {

    }

    @Override
    public void onTokenRenewFailure() {

    }

    /**
     * Detaches from the shared service so pushes stop reaching setLiveGameData while the activity
     * is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        liveBackgroundService.setiGameDayLive(null);
    }





    /**
     * Handles the reply to checkLiveGame. A Gson failure is printed and leaves gameDayModel as it
     * was, null on the first call, so the next line throws into the outer catch and the loader
     * stays visible. The player tabs are rebuilt here on every reply, before the team names are
     * taken from the feed.
     */
    @Override
    public void onServiceResponse(String response, String callbackTag) {

        try {
            Gson gson = new Gson();
            try {
                 gameDayModel  = gson.fromJson(response, GameDayModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            gID = gameDayModel.getG().getGid();
            stt = gameDayModel.getG().getStt();
            gameID = gameDayModel.getG().getGid();

            // The schedule's UTC date and time take priority over the feed's; either way the two
            // parts are joined with one space, the form that sendFoxGoRequest compares.
            if (schedule_gdUtc!=null && !schedule_gdUtc.isEmpty()){

                gameDate = schedule_gdUtc+" "+schedule_utcTm;
            }else {
                gameDate = gameDayModel.getG().getGdtutc()+" "+gameDayModel.getG().getUtctm();
            }

            if (gameID==null){
                gameID = s_gameID;
            }


              initPlayerDetailsViews();

            loadingAnimation.setVisibility(View.GONE);

            // With a feed game id all four parsers run, so parseLiveData runs twice in that case.
            // Without one, the detail panels are hidden, and the second parseLiveData call fills
            // the header from schedule values.
            if (!(gID == null)) {
                awayTeam = gameDayModel.getG().getVls().getTn();
                homeTeam = gameDayModel.getG().getHls().getTn();

                livePlayersDetails(gameDayModel);
                parseLiveData(gameDayModel);
                parsePlayByPlay(response);
                parseVideoFeed(response);
            } else {
                ll_playByPlay.setVisibility(View.GONE);
                layout_video_list.setVisibility(View.GONE);
                fl_player_details.setVisibility(View.GONE);
            }
            parseLiveData(gameDayModel);

            try {
                JSONObject json = new JSONObject(response);
                JSONObject winLoss=json.getJSONObject("winLoss") ;
                if (winLoss.get("hval") != null) {
                    // Here the record is written without parentheses, while the other two handlers
                    // wrap it: 41-30 here against (41-30) there.
                    tvHWinLoss.setText(winLoss.get("hval").toString());
                    tvVWinLoss.setText(winLoss.get("vval").toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            loadingAnimation.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceError(String errorResponse) {

    }
}
