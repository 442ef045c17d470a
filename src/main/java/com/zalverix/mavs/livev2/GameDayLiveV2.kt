/*
 * Runs a game-center screen for one game: a header with team logos, scores, quarter or clock, date
 * and win-loss records, above a tab pager of highlights, timeline, box score and matchup
 * fragments. The screen has two modes: a past game, chosen when the launching intent carries a
 * "gameId" extra, or a live game built from the shared upcoming schedule data. onResume starts
 * LiveViewModel's live service and onPause and onStop cancel it, so polling runs only while the
 * screen is in the foreground. Each parsed response is stored in liveModel and redrawn into the
 * header by fillViews. A highlights filter picked in HighlightsFilterActivity comes back as JSON
 * request parameters, which later live service calls send.
 */
package com.zalverix.mavs.livev2

import acm.zalverix.com.tixanalytics.TixAnalytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalverix.mavs.AccountLaunchActivity
import com.zalverix.mavs.Adapter.TabViewPagerAdapter
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.Util.MavsTagManager
import com.zalverix.mavs.Util.MiniAudioPlayerUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2
import com.zalverix.mavs.activities.scheduleactivity.IMDateUtils
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.audioplayer.dialog.LanguageDialog
import com.zalverix.mavs.highlightsfilter.HighlightsFilterActivity
import com.zalverix.mavs.highlightsfilter.models.HighlightsFilterMainModel
import com.zalverix.mavs.livev2.dto.livedto.G
import com.zalverix.mavs.livev2.dto.livedto.LiveDTO
import com.zalverix.mavs.livev2.fragments.BoxScoreFragment
import com.zalverix.mavs.livev2.fragments.HighlightsFragment
import com.zalverix.mavs.livev2.fragments.MatchUpFragment
import com.zalverix.mavs.livev2.fragments.TimelineFragment
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import com.zalverix.mavs.ticketing.services.LogosLoader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import org.json.JSONObject
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * Implements LiveGameHost by exposing gameId and isPastGame as read-only properties and by
 * overriding the loading-animation, filter-launch and filter-reset members.
 */
class GameDayLiveV2 : BaseNavigationActivity(), LiveGameHost {

    companion object {
        /**
         * Shared across every instance of this screen: init() replaces it with an empty list on
         * each creation, the setter clears the old list before swapping it, and
         * resetSelectedFilter unchecks its items.
         */
        var highlightsFilterMainModelList: ArrayList<HighlightsFilterMainModel>? = null
    }

    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var tvTitle: TextView? = null
    private var ivHome: ImageView? = null
    private var ivAway: ImageView? = null
    private var tvHomeScore: TextView? = null
    private var tvAwayScore: TextView? = null
    private var tvGameDate: TextView? = null
    private var tvQuarter: TextView? = null
    private var tvBackChevron: TextView? = null
    private var tvHomeWinLoss: TextView? = null
    private var tvAwayWinLoss: TextView? = null
    var imDateUtils: IMDateUtils? = null
    private var tvNBATv: ImageView? = null
    private var btnShop: Button? = null
    private var bottomNavigationViewEx: BottomNavigationViewEx? = null
    private var fragmentManager: FragmentManager? = null
    private var viewPagerAdapter: TabViewPagerAdapter? = null
    /**
     * Set to true at the end of onCreate, before the first onResume, so the first resume already
     * starts the live service.
     */
    private var isLiveOrBoxScoreLoaded: Boolean = false
    private var matchUpFragment: MatchUpFragment? = null
    private var boxScoreFragment: BoxScoreFragment? = null
    private var highlightsFragment: HighlightsFragment? = null
    private var timelineFragment: TimelineFragment? = null
    /**
     * Highlights filter request parameters sent with each live service call; null means no filter.
     * onActivityResult sets it and resetSelectedFilter clears it.
     */
    private var jsonObject: JSONObject? = null
    private var scheduleData: ScheduleData? = null
    private var dateUtils: IMDateUtils? = null
    private lateinit var liveViewModel: LiveViewModel
    private var liveGameURL = ""
    private var liveModel: LiveDTO? = null

    private val LIVE_SERVICE_INTERVAL = 5000L

    private val TAG = GameDayLiveV2::class.java.simpleName

    /**
     * Holds the gdtutc date part of the latest live response that carried both a date and a time.
     */
    private var gameDateTime: String = ""

    private val AUDIO_PLAYER_TAG = "AUDIO_PLAYER_TAG"

    private val HIGHLIGHTS_FILTER_REQUEST_CODE = 1010

    /**
     * Filled in onCreate, from the intent extra for a past game or from the schedule gid for a
     * live game. It stays empty until then and is later used by callLiveService and the filter
     * launch.
     */
    override var gameId: String = ""
        private set

    private val mavsDateUtils = MavsDateUtils()

    //This is the date format got from schedule service data
    val scheduleDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")

    //This is the date format returned as String
    val formattedDate: DateFormat = SimpleDateFormat("hh:mm a")

    //This Variables are used for retrieving the past game intent data
    override var isPastGame: Boolean = false
        private set
    /**
     * Non-null only in past-game mode, because getIntentData reads the intent extras only when the
     * "gameId" extra is present.
     */
    private var intentGameId: String? = null
    private var intentGameDate: String? = null
    private var intentGameType : String? = null
    private var intentIsHomeTeamWinner: Boolean = false
    private var intentIsPreSeasonGame: Boolean = false

    //Format used for formatting past game date
    val formattedDateForPastGame: DateFormat = SimpleDateFormat("MMM dd, yyyy")

    //Analytics
    var analyticsViewName = ""
        private set

    /**
     * Applied to scheduleDateFormatter before each parse. The two output formatters keep the
     * default zone, so a UTC game time is shown in the device's local time.
     */
    private val utcTimeZone = TimeZone.getTimeZone("UTC")

    val currentDate = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loading animation stays visible until the observer receives its first emission.
        loadingAnimation.visibility = View.VISIBLE

        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel::class.java)

        // Must run before the isPastGame branch below and before any parseDate call, because both
        // read isPastGame.
        getIntentData()

        init()

        clickListeners()

        // For a past game the header shows FINAL at first; once live data arrives, fillViews
        // overwrites it with the upper-cased status. The listen button and the tvNBATv image are
        // hidden in this mode.
        if(isPastGame) {
            tvQuarter?.text = "FINAL"
            // Cannot be null here, since isPastGame becomes true only when the "gameId" extra
            // exists.
            gameId = intentGameId!!
            tvNBATv?.visibility = View.GONE
            btnShop?.visibility = View.GONE

            //update the Font Style Of the Winner Team to BOLD
            updateFontStyleForWinnerTeam()

        }else {
            // Live mode depends on UpcomingScheduleObject having been filled before this screen
            // opens. A null schedule or gid throws at the !! below.
            scheduleData = UpcomingScheduleObject.getScheduleData()

            fillViewFromScheduleData()

            gameId = scheduleData!!.gid!!
        }

        // The adapter and the fragments must exist before addFragmentsToViewPager registers them.
        initViewPagerAdapter()

        initFragment()

        initBottomNavigation(bottomNavigationViewEx)

        initObservers()

        isLiveOrBoxScoreLoaded = true

        // The first branch is the one taken, so all four tabs are added.
        if (1 == 1) {
            addFragmentsToViewPager(true)
        } else {
            addFragmentsToViewPager(false)
        }
    }

    /**
     * This Method will update the Font Style Of the Winner Team to BOLD
     */
    private fun updateFontStyleForWinnerTeam() {
        val mavTypeBold = ResourcesCompat.getFont(this, R.font.barlow_bold)
        val mavTypeRegular = ResourcesCompat.getFont(this, R.font.barlow_medium)

        // The winner comes only from the intent flag, which defaults to false, so the away score
        // is made bold whenever the flag is absent.
        if (intentIsHomeTeamWinner) {

            applyRegularFontFamily(tvAwayScore)

            applyBoldFontFamily(tvHomeScore)
        } else {
            applyRegularFontFamily(tvHomeScore)

            applyBoldFontFamily(tvAwayScore)

        }
    }

    /**
     * The back chevron only finishes the activity. btnShop is the Listen Live button, and what it
     * does depends on the audio status and the login state.
     */
    private fun clickListeners() {
        //back button navigation
        tvBackChevron?.setOnClickListener {
            finish()
        }

        btnShop?.setOnClickListener {

            // With live audio, a signed-in user goes to the full-screen player if media is already
            // playing, and to the language dialog if not. A user who is not signed in is sent to
            // AccountLaunchActivity. Without live audio, the stream page opens in a custom tab
            // after an outbound-link event is reported.
            if (HomeActivityV2.isAudioStatusLive == true) {

                if (SSOPreference.getInstance().isSessionActive) {
                    if (Utils.getMediaPlaying(this)) {

                        launchFullScreenAudioPlayer()
                    } else {
                        launchAudioPlayerFragment()
                    }
                } else {
                    startActivity(
                        Intent(
                            applicationContext,
                            AccountLaunchActivity::class.java
                        )
                    )
                }
            } else {

                val strScreenName: String =
                    resources.getString(R.string.analytics_live_game_stats_screen)

                reportPJDEvent(
                    strScreenName,
                    "OutBoundLink",
                    "https://www.team-site.example/stream",
                    "Listen Live"
                )

                launchCustomTabs("https://www.team-site.example/stream")

            }
        }
    }

    /**
     * Fills the header date and team logos from schedule data before any live response arrives.
     */
    private fun fillViewFromScheduleData() {
        val homeTeam = scheduleData?.h?.tn
        val awayTeam = scheduleData?.v?.tn
        val dateTime = scheduleData?.utcDateTime

        // The schedule utcDateTime must begin with the yyyy-MM-dd'T'HH:mm pattern.
        // DateFormat.parse(String) ignores any trailing text, such as seconds.
        parseDate(dateTime!!)

        // Builds the logo lookup key in title case, e.g. "HOMETEAM" becomes "Hometeam". An empty
        // name would throw in substring(0, 1).
        var titleCaseHome =
            homeTeam?.substring(0, 1)?.toUpperCase() + homeTeam?.substring(1)?.toLowerCase()

        var titleCaseAway =
            awayTeam?.substring(0, 1)?.toUpperCase() + awayTeam?.substring(1)?.toLowerCase()

        // getImage must return a drawable resource id for the key; a null result throws at
        // image!!.
        ivHome?.let {
            val image = LogosLoader.getInstance().getImage(titleCaseHome)
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    image!!
                )
            )
        }

        ivAway?.let {
            val image = LogosLoader.getInstance().getImage(titleCaseAway)
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    image!!
                )
            )
        }
    }

    /**
     * Every emission hides the loading animation, but only a successfully parsed one replaces
     * liveModel and redraws the header. A failed response leaves the previous values on screen.
     */
    private fun initObservers() {
        liveViewModel.initLiveObservable().observe(this, {

            if (it.isDataParsedSuccessfully == true) {
                liveModel = it
                fillViews()
            }

            loadingAnimation.visibility = View.GONE
            Log.d("LIVE_CALLD_", "GameDayLive")

        })
    }

    /*
* This will set the data to all fragments
* */
    private fun sendDataToFragments() {
        // Passes the current response to three of the fragments; the matchup fragment gets
        // nothing. liveModel!! throws if no response has been stored yet.
        timelineFragment?.setDataToFragment(liveModel!!)
        boxScoreFragment?.setDataToFragment(liveModel!!)
        highlightsFragment?.setDataToFragment(liveModel!!)
    }

    /**
     * Split into three try blocks, so a failure in the logo or score section does not stop the
     * others. The first block returns on an exception or on missing data, which also skips logos
     * and scores.
     */
    private fun fillViews() {

        var homeTeam: String? = null
        var awayTeam: String? = null

        try {
            // With no data or g object nothing is updated, and the header keeps its earlier
            // values.
            if (liveModel?.data == null) return
            if (liveModel?.data?.g == null) return

            liveModel?.data?.g?.let { game ->

                val gameDtUTC = liveModel?.data?.g?.gdtutc
                val utcTime = liveModel?.data?.g?.utctm

                if (gameDtUTC != null && utcTime != null) {

                    gameDateTime = liveModel?.data?.g?.gdtutc!!

                    // Joins gdtutc (yyyy-MM-dd) and utctm (HH:mm) with a "T" so the text matches
                    // the schedule pattern, then parses it as UTC.
                    parseDate("${liveModel?.data?.g?.gdtutc!!}T${liveModel?.data?.g?.utctm!!}")
                }
            }
            homeTeam = liveModel?.data?.g?.hls?.tn
            awayTeam = liveModel?.data?.g?.vls?.tn

            val homeTeamTricode = liveModel?.data?.g?.hls?.ta
            val awayTeamTricode = liveModel?.data?.g?.vls?.ta


            if (homeTeam != null && awayTeam != null) {
                // Spaces are removed before title-casing so a two-word name becomes one logo key,
                // e.g. "Home Team" becomes "HomeTeam" and then "Hometeam".
                homeTeam = homeTeam.replace(" ", "")
                awayTeam = awayTeam.replace(" ", "")

                if (homeTeam.toLowerCase().contains("mav")) {
                    tvTitle?.text = "Game Center"
                } else {
                    tvTitle?.text = "Game Center"
                }
            }

            // Each win-loss label is written only when its value is present; a missing value
            // leaves the last text shown.
            val homeWnl = liveModel?.data?.winLoss?.hval
            if (homeWnl != null) {
                tvHomeWinLoss?.text = liveModel?.data?.winLoss?.hval
            }
            val awayWnl = liveModel?.data?.winLoss?.vval
            if (awayWnl != null) {
                tvAwayWinLoss?.text = liveModel?.data?.winLoss?.vval
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
        try {
            // Only the home name is checked for being empty. An empty away name throws in
            // substring, and the catch below handles it.
            if (homeTeam != null && homeTeam.isNotEmpty() && awayTeam != null) {

                val titleCaseHome =
                    homeTeam?.substring(0, 1)?.toUpperCase() + homeTeam?.substring(1)?.toLowerCase()


                val titleCaseAway =
                    awayTeam?.substring(0, 1)?.toUpperCase() + awayTeam?.substring(1)?.toLowerCase()


                ivHome?.let {
                    val image = LogosLoader.getInstance().getImage(titleCaseHome)
                    it.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this,
                            image!!
                        )
                    )
                }

                ivAway?.let {
                    val image = LogosLoader.getInstance().getImage(titleCaseAway)
                    it.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this,
                            image!!
                        )
                    )
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            // Each score is written only when present, so a response without scores does not blank
            // the header.
            val homeTeamScore = liveModel?.data?.g?.hls?.s
            if (homeTeamScore != null) {
                tvHomeScore?.text = liveModel?.data?.g?.hls?.s.toString()
            }
            val awayTeamScore = liveModel?.data?.g?.vls?.s
            if (awayTeamScore != null) {

                tvAwayScore?.text = liveModel?.data?.g?.vls?.s.toString()
            }
            val quarter = liveModel?.data?.g?.stt

            if (quarter != null) {

                // stt is the game status and cl the clock text. Both are passed through to build
                // the label.
                val quarterValue = calculateQuarterValue(
                    liveModel?.data?.g,
                    liveModel?.data?.g?.stt,
                    liveModel?.data?.g?.cl
                )

                tvQuarter?.text = quarterValue.toUpperCase()

            }

            // A response that says the game is not live hides the listen button. A null result
            // leaves it as it is, and no code here shows the button again.
            val isGameLive = liveModel?.isGameLive()
            if (isGameLive == false) {
                btnShop?.visibility = View.GONE
            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * This method will return the Quarter value to be displayed on the center of the live page
     * The AwayTeam points per Quarter decide whether the game has any Quarter data yet
     */
    private fun calculateQuarterValue(g: G?, quarter: String?, clock: String?): String {
        // Checks q1 to q4 in order and keeps the last quarter in which the away team has points.
        // E.g. q1=20, q2=18, q3=0, q4=0 with clock "5:32" gives "Q2 5:32". A null quarter value
        // under a non-null vls throws at !!, and fillViews' try block catches it.
        var quarterForDisplay = ""

        // "final" is matched ignoring case, so a finished game skips the quarter scan entirely.
        if (!quarter.equals("final", true)) {

            if (g?.vls != null) {
                if (g?.vls?.q1!! > 0) {
                    quarterForDisplay = "Q1 $clock"
                }
                if (g?.vls?.q2!! > 0) {
                    quarterForDisplay = "Q2 $clock"
                }
                if (g?.vls?.q3!! > 0) {
                    quarterForDisplay = "Q3 $clock"
                }
                if (g?.vls?.q4!! > 0) {
                    quarterForDisplay = "Q4 $clock"
                }
            }
        }

        // Only a live game with no quarter data yet gets "Q1 12:00"; computed quarter text is
        // shown when present, otherwise the status text itself, which the caller upper-cases.
        val quarterData = if (quarterForDisplay.isEmpty() && !isPastGame) {
            //Live Game without any Quarter data yet
            "Q1 12:00"
        } else if (quarterForDisplay.isNotEmpty()) {
            // Reaching the final else requires a past game with no computed text; the caller
            // passes stt only after checking that it is non-null.
            quarterForDisplay
        } else {
            //Otherwise the game Status is returned as the Quarter Value
            quarter!!
        }
        return quarterData
    }

    /**
     * Parses a UTC "yyyy-MM-dd'T'HH:mm" string and writes it to the date label. A past game shows
     * it as "MMM dd, yyyy" and a live game as "TODAY hh:mm a".
     */
    private fun parseDate(rawDate: String?) {

        Log.d("DATE_STRING", rawDate)
        if (rawDate != null) {
            //Parse using the UTC Time Zone
            scheduleDateFormatter.timeZone = utcTimeZone

            // Throws ParseException if the text does not start with the pattern. Inside fillViews
            // that ends the first try block.
            val date = scheduleDateFormatter.parse(rawDate)

            //If the Game is already completed
            if (isPastGame) {
                val dateString = formattedDateForPastGame.format(date)
                tvGameDate?.text = dateString
            } else {
                //Game is Live Right Now
                val dateString = formattedDate.format(date)
                tvGameDate?.text = "TODAY $dateString".capitalize()
            }
        }
    }


    /**
     * Throws until the observer has stored its first successful response. getLiveModel behaves the
     * same way.
     */
    fun getLiveDataModel(): LiveDTO {
        return liveModel!!
    }


    /**
     * In live order the tabs are HIGHLIGHTS, TIMELINE, BOX SCORE and MATCHUP. Without the live
     * tabs only MATCHUP is added.
     */
    private fun addFragmentsToViewPager(isGameLive: Boolean) {
        if (isGameLive) {
            viewPagerAdapter?.addFragments(highlightsFragment, "HIGHLIGHTS")
            viewPagerAdapter?.addFragments(timelineFragment, "TIMELINE")
            viewPagerAdapter?.addFragments(boxScoreFragment, "BOX SCORE")
        }
        viewPagerAdapter?.addFragments(matchUpFragment, "MATCHUP")
        // Keeps every page alive: a page the pager let go would pause and cancel the shared poll.
        viewPager?.offscreenPageLimit = 3
        viewPager?.adapter = viewPagerAdapter
        tabLayout?.setupWithViewPager(viewPager)
        // Index 2 opens BOX SCORE when all four tabs exist. With a single tab, ViewPager clamps
        // the index to the only page.
        viewPager?.currentItem = 2
    }

    /**
     * The adapter is built on the activity's supportFragmentManager.
     */
    private fun initViewPagerAdapter() {
        fragmentManager = supportFragmentManager
        viewPagerAdapter = TabViewPagerAdapter(fragmentManager!!)
    }

    //initializing all fragments
    private fun initFragment() {
        // Fresh fragment instances are created for each activity creation; addFragmentsToViewPager
        // hands them to the adapter.
        matchUpFragment = MatchUpFragment()
        boxScoreFragment = BoxScoreFragment()
        highlightsFragment = HighlightsFragment()
        timelineFragment = TimelineFragment()
    }

    /**
     * Looks up every header and navigation view and resets the shared filter list. It must run
     * before clickListeners and before any fill method, which use these views.
     */
    private fun init() {
        // Replaces the list reference instead of clearing it, so filter selections from an earlier
        // screen instance do not carry over.
        highlightsFilterMainModelList = arrayListOf()
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        tvTitle = findViewById(R.id.tvTitle)
        ivHome = findViewById(R.id.gd_iv_home_box)
        ivAway = findViewById(R.id.gd_iv_away_box)
        tvAwayScore = findViewById(R.id.gd_tv_away_score_box)
        tvHomeScore = findViewById(R.id.gd_tv_home_score_box)
        tvQuarter = findViewById(R.id.tvQuarter)
        tvGameDate = findViewById(R.id.tvGameDate)
        bottomNavigationViewEx = findViewById(R.id.navigation)
        tvBackChevron = findViewById(R.id.tvBackChevron)
        tvNBATv = findViewById(R.id.tvNBATv)

        btnShop = findViewById(R.id.live_btnShop)

        tvHomeWinLoss = findViewById(R.id.gd_iv_home_win_loss_box)
        tvAwayWinLoss = findViewById(R.id.gd_iv_away_win_loss_box)

        tvBackChevron?.text = ""

        dateUtils = IMDateUtils()


    }

    /**
     * Sends the current filter parameters, or null when no filter is set. The view model receives
     * the "LIVEV2" tag and the true flag as given.
     */
    private fun callLiveService(gameId: String, jsonObject: JSONObject?) {
        liveViewModel.callLiveService(
            true,
            gameId,
            "LIVEV2",
            jsonObject
        )
    }


    /**
     * onPause and onStop both remove the live service handler. The next onResume starts the
     * service again with the current gameId and jsonObject.
     */
    override fun onStop() {
        super.onStop()
        liveViewModel.removeLiveServiceHandler()
        Log.d("LIVE_CALLD_", "OnStop-GameDayLive")
    }

    /**
     * Restarts polling each time the screen returns to the foreground, including right after
     * onActivityResult. That call therefore already carries a newly picked filter.
     */
    override fun onResume() {
        super.onResume()
        updateNavigationBarState(false)
        if (isLiveOrBoxScoreLoaded == true) {
            callLiveService(gameId, jsonObject)
        }

        //ANALYTICS VIEW REPORTING
        try {
            //report views for past game - BoxScore
            if (isPastGame) {
                // Past games report the box-score view prefix followed by the intent game id.
                analyticsViewName =
                    getString(R.string.ANALYTICS_VIEW_GAMEDAY_BOX_SCORE_) + intentGameId
                TixAnalytics.sharedInstance().reportViewEvent(analyticsViewName)
            }
            //If it is Live game
            else {
                // Live games report the live view prefix followed by the schedule gdte. A null
                // scheduleData or gdte appends the text "null".
                analyticsViewName =
                    resources.getString(R.string.ANALYTICS_VIEW_LIVE) + scheduleData?.gdte
                TixAnalytics.sharedInstance()
                    .reportViewEvent(
                        resources.getString(R.string.ANALYTICS_VIEW_LIVE) + scheduleData?.gdte
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Get Value From Tag Manager
     */
    private fun getValueFromACM(list_key: String, defaultValue: String): String {
        // Builds a MavsTagManager for the key and default value and returns whatever
        // initTagManager yields.
        val container =
            MavsTagManager(this, list_key, defaultValue)
        return container.initTagManager()
    }

    /**
     * Only the "gameId" extra switches the screen to past-game mode. The other extras fall back to
     * null or false when they are absent.
     */
    private fun getIntentData() {

        if (intent?.getStringExtra("gameId") != null) {
            isPastGame = true
            intentGameId = intent.getStringExtra("gameId")
            intentGameDate = intent.getStringExtra("gameDate")
            intentGameType = intent.getStringExtra("gameType")
            intentIsHomeTeamWinner = intent.getBooleanExtra("isHomeTeamWinner", false)
            intentIsPreSeasonGame = intent.getBooleanExtra("isPreSeasonGame", false)
        }
    }


    fun getLiveModel(): LiveDTO {
        return liveModel!!
    }

    /**
     * Throws in live mode, where intentGameId is never set.
     */
    fun getPastGameId(): String {
        return intentGameId!!
    }

    /**
     * Loading-animation overrides for LiveGameHost. onActivityResult and the observer also toggle
     * the same view directly.
     */
    public override fun displayLoadingAnimation() {
        loadingAnimation.visibility = View.VISIBLE
    }

    public override fun hideLoadingAnimation() {
        loadingAnimation.visibility = View.GONE
    }

    /**
     * Cancels polling as soon as the screen leaves the foreground; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        liveViewModel.removeLiveServiceHandler()
    }


    /**
     * Customized tab implementation with url
     * param url -> url of stream
     */
    private fun launchCustomTabs(url: String) {
        // The tab shows the page title and a default share menu item.
        val builder = CustomTabsIntent.Builder()
        builder.addDefaultShareMenuItem() //show share button
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()

        // WebViewFallback handles the URL when no custom-tabs browser is available.
        CustomTabsHelper.openCustomTab(
            this,
            customTabsIntent,
            Uri.parse(url),
            WebViewFallback()
        )

    }

    /**
     * This will apply the Font Style of the Winner Team to BOLD
     */
    private fun applyBoldFontFamily(scoreView: TextView?) {

        // Loads the extrabold face through the application context, which must already be set in
        // AnalyticsSampleApp, or !! throws. applyRegularFontFamily does the same with the regular
        // face.
        val typefaceBold =
            ResourcesCompat.getFont(AnalyticsSampleApp.appContext!!, R.font.barlow_extrabold)

        scoreView?.run {
            typeface = typefaceBold
        }
    }

    /**
     * This will apply the Font Style of the Loser Team
     */
    private fun applyRegularFontFamily(scoreView: TextView?) {
        val typefaceRegular =
            ResourcesCompat.getFont(AnalyticsSampleApp.appContext!!, R.font.barlow_regular)

        scoreView?.run {
            typeface = typefaceRegular
        }
    }

    /**AudioPlayer fragment
     */
    private fun launchAudioPlayerFragment() {

        // Maps stream availability to a dialog type. For example, an English URL with an empty
        // Spanish one gives "English", and two empty URLs give "BothEmpty".
        val languageOption = when {
            !HomeActivityV2.enAudioUrl.isNullOrEmpty() &&
                    !HomeActivityV2.esAudioUrl.isNullOrEmpty() -> {
                "BothAvailable"
            }
            HomeActivityV2.enAudioUrl.isNullOrEmpty() &&
                    HomeActivityV2.esAudioUrl.isNullOrEmpty() -> {
                "BothEmpty"
            }
            !HomeActivityV2.enAudioUrl.isNullOrEmpty() -> {
                "English"
            }
            !HomeActivityV2.esAudioUrl.isNullOrEmpty() -> {
                "Spanish"
            }
            else -> {
                ""
            }
        }
        launchLanguageDialog(languageOption)

    }

    /**
     * launch Language dialog
     * depending on type list the dialog will change
     * type -> [BothAvailable, BothEmpty, English, Spanish]
     */
    private fun launchLanguageDialog(type: String) {

        // The callback gets the chosen option. "Close" does nothing, and an option whose URL is an
        // empty string shows a toast and returns before any analytics or playback.
        val languageDialog = LanguageDialog(this, type, languageCallback@{ option ->

            if (option != "Close") {

                // Every option other than "English" takes the Spanish title, and the Listened
                // event below throws if that title is null.
                val analyticsTitle = when (option) {
                    "English" -> HomeActivityV2.enAudioTitle
                    else -> HomeActivityV2.esAudioTitle
                }

                //check the option selected then available or not status
                if (option == "English") {

                    if (HomeActivityV2.enAudioUrl.equals("")) {
                        Toast.makeText(
                            this@GameDayLiveV2,
                            "There's no english stream available now",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@languageCallback
                    }
                }
                if (option == "Spanish") {

                    if (HomeActivityV2.esAudioUrl.equals("")) {
                        Toast.makeText(
                            this@GameDayLiveV2,
                            "There's no spanish stream available now",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@languageCallback
                    }
                }

                // A Clicked event for the chosen language is reported before the player opens, and
                // a Listened event after it opens.
                val strScreenName: String =
                    resources.getString(R.string.analytics_live_game_stats_screen)

                reportPJDEvent(
                    strScreenName,
                    "Clicked",
                    option,
                    "Language Selection"
                )

                // The player fragment reads the chosen language from the "Language" key in this
                // bundle.
                val bundle = Bundle()

                bundle.putString("Language", option)

                Utils.launchAudioPlayerFragment(
                    this@GameDayLiveV2,
                    bundle,
                    AUDIO_PLAYER_TAG
                )

                //Listen Live button analytics
                val strScreenData: String =
                    resources.getString(R.string.analytics_live_game_stats_screen)

                reportPJDEvent(
                    strScreenData,
                    "Listened",
                    analyticsTitle!!,
                    "Listen Live"
                )

                //Hide the bottom navigation with the delay of 200ms
                Handler().postDelayed({
                    hideBottomNavigationView()
                    bottomNavigationViewEx?.visibility = View.GONE
                }, 200)


            }
        })

        // Clears the window background so only the dialog's own layout shows.
        languageDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        with(languageDialog) {

            show()
        }
    }

    /**
     * With an empty fragment back stack the screen finishes. Otherwise the top fragment is popped
     * and the bottom navigation, which the audio launchers hide, is shown again.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
            bottomNavigationViewEx?.visibility = View.VISIBLE
            showBottomNavigationView()
        }
    }


    /**
     * This will report the PJD Analytics Event with the inputs received
     */
    private fun reportPJDEvent(
        screenName: String,
        eventName: String,
        title: String,
        category: String
    ) {
        // The same empty eventData map goes to every report. eventName picks the reporter:
        // "OutBoundLink", "Listened", or any other value, which counts as a click.
        val eventData = HashMap<String, String>()

        if (eventName == "OutBoundLink") {

            GlobalUtils.reportOutBoundLinkPJD(
                this,
                screenName,
                title,
                eventData,
                category
            )

        } else {

            if (eventName == "Listened") {

                GlobalUtils.reportListenedPJD(
                    this,
                    screenName,
                    title,
                    eventData,
                    category
                )
            } else {

                GlobalUtils.reportClickedPJD(
                    this,
                    screenName,
                    title,
                    eventData,
                    category
                )
            }
        }


    }

    /**
     * Sends the current gameId to the filter screen. Its OK result comes back through
     * onActivityResult with the same request code.
     */
    override fun launchHighlightsFilterActivity() {

        val intent = Intent(this, HighlightsFilterActivity::class.java).putExtra(
            "GameID", gameId
        )

        startActivityForResult(intent, HIGHLIGHTS_FILTER_REQUEST_CODE)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for the filter request is handled; other results leave the current
        // filter unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == HIGHLIGHTS_FILTER_REQUEST_CODE) {
            loadingAnimation.visibility = View.VISIBLE
            // The loading animation shown here stays on until the next observer emission hides it.
            // That emission follows the live call made in the onResume after this result.
            jsonObject = JSONObject()
            jsonObject =
                JSONObject(data?.getStringExtra("JsonObjectRequestParameters"))

            // The fragment receives the summary text of the filter so it can show what is applied.
            highlightsFragment?.setShowingFilterDataLayout(data?.getStringExtra("ShowingText"))

            Log.d("FilterJSONObject", "$jsonObject")
        }
    }

    /**
     * Both accessors work on the companion list, so every instance of this screen shares the same
     * filter selections.
     */
    fun getHighlightsFilterMainModelListData(): ArrayList<HighlightsFilterMainModel>? {
        return highlightsFilterMainModelList
    }

    fun setHighlightsFilterMainModelListData(
        highlightsFilterMainModelList: ArrayList<HighlightsFilterMainModel>?
    ) {

        // Clears the old list in place, so any other holder of that list sees it empty, and then
        // stores the new reference, which may be null.
        Companion.highlightsFilterMainModelList?.clear()
        Companion.highlightsFilterMainModelList = highlightsFilterMainModelList
    }

    /**
     * Drops the filter parameters so the next live call sends null, and unchecks every filter
     * item. Throws if the shared list was set to null.
     */
    override fun resetSelectedFilter() {

        jsonObject = null

        highlightsFilterMainModelList!!.run {
            if (this.size > 0) {
                for (value in this) {
                    if (value.isChecked) {
                        value.isChecked = false
                    }
                }
            }
        }
    }

    /*Display full screen audio player*/
    private fun launchFullScreenAudioPlayer() {

        // The full-screen player opens first, and the bottom navigation is hidden 200 ms later, as
        // in the language-dialog path.
        MiniAudioPlayerUtils().launchFullScreenAudioPlayer(this)

        //Hide the bottom navigation with the delay of 200ms
        Handler().postDelayed({
            hideBottomNavigationView()
            bottomNavigationViewEx?.visibility = View.GONE
        }, 200)

    }

    /**
     * Hooks for BaseNavigationActivity: the layout to inflate, the selected bottom-navigation item
     * and the screen heading.
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_game_day_live_v2
    }

    override fun getNavigationMenuItemId(): Int {
        return R.id.nav_team
    }

    override val headingTitle: String
        get() = "Game Center"

}
