/*
 * Shows one game's screen: a header with logos, scores, date and period text, a tab pager of
 * highlights, timeline, box score and matchup pages, and a listen-live button. onCreate reads the
 * intent to choose between a past game (a gameId extra is present) and the upcoming game held by
 * UpcomingScheduleObject, fills the header from that source, then builds the pager and subscribes
 * to LiveViewModel. Each onResume asks the view model to start its live call for gameId with any
 * highlights filter JSON, and onPause and onStop remove its handler. Each emission that parsed
 * successfully is stored in liveModel and redrawn by fillViews, while the filter activity's result
 * and resetSelectedFilter set or clear the request body sent with later calls.
 */
package com.zalverix.mavs.livev2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalverix.mavs.AccountLaunchActivity
import com.zalverix.mavs.Adapter.TabViewPagerAdapter
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MiniAudioPlayerUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.scheduleactivity.IMDateUtils
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.audioplayer.dialog.LanguageDialog
import com.zalverix.mavs.audioplayer.interfaces.OnDialogClickListener
import com.zalverix.mavs.highlightsfilter.HighlightsFilterActivity
import com.zalverix.mavs.highlightsfilter.models.HighlightsFilterMainModel
import com.zalverix.mavs.livev2.dto.livedto.G
import com.zalverix.mavs.livev2.dto.livedto.LiveDTO
import com.zalverix.mavs.livev2.dto.livedto.Vls
import com.zalverix.mavs.livev2.fragments.BoxScoreFragment
import com.zalverix.mavs.livev2.fragments.HighlightsFragment
import com.zalverix.mavs.livev2.fragments.MatchUpFragment
import com.zalverix.mavs.livev2.fragments.TimelineFragment
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import com.zalverix.mavs.ticketing.services.LogosLoader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils
import org.json.JSONObject
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * Fragments reach this activity through LiveGameHost, whose gameId, isPastGame,
 * launchHighlightsFilterActivity and resetSelectedFilter are overridden here.
 */
class GameDayLive : BaseNavigationActivity(), LiveGameHost {

    /**
     * Filled only when the intent carries a gameId extra; onCreate's past-game branch and
     * getPastGameId dereference it with !!, so both depend on that extra.
     */
    private var intentGameId: String? = null
    private var intentGameType: String? = null
    private var intentGameDate: String? = null
    private var viewPagerAdapter: TabViewPagerAdapter? = null
    private var matchUpFragment: MatchUpFragment? = null
    private var boxScoreFragment: BoxScoreFragment? = null
    private var highlightsFragment: HighlightsFragment? = null
    private var timelineFragment: TimelineFragment? = null
    private var fragmentManager: FragmentManager? = null

    /**
     * Read from the isHomeTeamWinner extra and used once, by updateFontStyleForWinnerTeam, to bold
     * a score before any live data arrives.
     */
    private var intentIsHomeTeamWinner = false
    private var intentIsPreSeasonGame = false
    /**
     * True only when the intent has a gameId extra; it selects the FINAL header, the
     * month-day-year date and stt as the fallback period text.
     */
    override var isPastGame = false
        private set
    /**
     * Set at the end of onCreate, before the first onResume, and never cleared, so every resume
     * including the first starts a live call.
     */
    private var isLiveOrBoxScoreLoaded = false

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var tvHomeWinLoss: TextView? = null
    private var tvAwayWinLoss: TextView? = null
    private var tvTitle: TextView? = null
    private var ivHome: ImageView? = null
    private var ivAway: ImageView? = null
    private var tvHomeScore: TextView? = null
    private var tvAwayScore: TextView? = null
    private var tvQuarter: TextView? = null
    private var tvGameDate: TextView? = null
    private var tvNBATv: ImageView? = null
    private var bottomNavigationViewEx: BottomNavigationViewEx? = null
    private var tvBackChevron: TextView? = null
    private var gameDateTime: String? = ""
    private var scheduleData: ScheduleData? = null
    var imDateUtils: IMDateUtils? = null
    private var btnShop: Button? = null
    private val AUDIO_PLAYER_TAG = "AUDIO_PLAYER_TAG"

    /**
     * Highlights filter request body: parsed from the filter activity's result, passed to each
     * live call from onResume, and set to null by resetSelectedFilter.
     */
    private var jsonObject: JSONObject? = null
    private var dateUtils: IMDateUtils? = null
    /**
     * Matched in onActivityResult to recognise the highlights filter result.
     */
    private val HIGHLIGHTS_FILTER_REQUEST_CODE = 1010

    companion object {
        /**
         * Lives in the companion object, so it is reachable without this instance and outlives it;
         * init replaces it with an empty list on each onCreate.
         */
        var highlightsFilterMainModelList: ArrayList<HighlightsFilterMainModel>? = null
    }


    private lateinit var liveViewModel: LiveViewModel
    private var liveModel: LiveDTO? = null

    /**
     * Set in onCreate from intentGameId for past games or from the schedule's gid otherwise; used
     * for the live call, analytics labels and the filter activity extra.
     */
    override var gameId = ""
        private set


    /**
     * Year-month-day, a literal T, then 24-hour hours and minutes; parseDate sets its zone to UTC
     * before each parse.
     */
    @SuppressLint("SimpleDateFormat")
    val scheduleDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")

    /**
     * 12-hour time with AM/PM marker in the device's default zone, shown for games on the current
     * day.
     */
    @SuppressLint("SimpleDateFormat")
    val formattedDate: DateFormat = SimpleDateFormat("hh:mm a")

    /**
     * Abbreviated month, day and year, shown for past games and for upcoming games on another day.
     */
    @SuppressLint("SimpleDateFormat")
    val formattedDateForPastGame: DateFormat = SimpleDateFormat("MMM dd, yyyy")

    /**
     * Rebuilt on every onResume from a string resource plus intentGameId or the schedule's gdte.
     */
    var analyticsViewName = ""
        private set
    private val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")

    val currentDate = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays visible until the first observer emission hides it.
        loadingAnimation.visibility = View.VISIBLE


        // The activity-scoped provider returns the same LiveViewModel for this activity across
        // configuration changes.
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel::class.java)

        // getIntentData must come first because it sets isPastGame, which the branch below and
        // parseDate read.
        getIntentData()
        init()
        clickListeners()
        if (isPastGame) {
            tvQuarter?.setText("FINAL");
            // Non-null here because isPastGame is set only in the same branch that reads a
            // non-null gameId extra.
            gameId = intentGameId!!
            tvNBATv?.visibility = View.GONE
            btnShop?.visibility = View.GONE
            updateFontStyleForWinnerTeam()
        } else {
            // Upcoming games take header data from the shared schedule object; its utcDateTime and
            // gid are both dereferenced with !!, so either being null throws.
            scheduleData = UpcomingScheduleObject.getScheduleData()
            fillViewFromScheduleData()
            gameId = scheduleData?.gid!!
        }
        // Adapter and fragments must exist before addFragmentsToViewPager runs below.
        initViewPagerAdapter()
        initFragment()

        initBottomNavigation(bottomNavigationViewEx)

        // Registered before the first onResume so the first live result is observed.
        initObservers()

        isLiveOrBoxScoreLoaded = true

        // Always passes true, so all four pages are added.
        addFragmentsToViewPager(true)

    }

    /**
     * Bolds the winner named by the intent flag; a false or missing flag bolds the away score.
     */
    private fun updateFontStyleForWinnerTeam() {
        if (intentIsHomeTeamWinner) {
            tvAwayScore.applyRegularFontFamily
            tvHomeScore.applyBoldFontFamily
        } else {
            tvHomeScore.applyRegularFontFamily
            tvAwayScore.applyBoldFontFamily
        }
    }


    private fun clickListeners() {
        tvBackChevron?.setOnClickListener {
            finish()
        }

        btnShop?.setOnClickListener {
            btnShopClicked()
        }
    }


    /**
     * Fills the date and logos for an upcoming game before any live data exists.
     */
    private fun fillViewFromScheduleData() {
        val homeTn = scheduleData?.h?.tn
        val awayTn = scheduleData?.v?.tn

        parseDate(scheduleData?.utcDateTime!!)


        // Capitalises only the first letter, e.g. a tn of ABCD becomes Abcd, the key LogosLoader
        // is asked for; a null tn yields the text nullnull, and an empty tn makes substring throw.
        val firstLetterHomeTeamName = homeTn?.substring(0, 1)?.uppercase(Locale.getDefault())
        val remainingLetterHomeTeamName = homeTn?.substring(1)?.lowercase(Locale.getDefault())
        val completeHomeTeamName = firstLetterHomeTeamName + remainingLetterHomeTeamName


        val firstLetterVisitorTeamName = awayTn?.substring(0, 1)?.uppercase(Locale.getDefault())
        val remainingLetterVisitorTeamName = awayTn?.substring(1)?.lowercase(Locale.getDefault())
        val completeAwayTeamName = firstLetterVisitorTeamName + remainingLetterVisitorTeamName

        ivHome?.setImageDrawable(
            AppCompatResources.getDrawable(
                this@GameDayLive,
                LogosLoader.getInstance().getImage(completeHomeTeamName)
            )
        )

        ivAway?.setImageDrawable(
            AppCompatResources.getDrawable(
                this@GameDayLive,
                LogosLoader.getInstance().getImage(completeAwayTeamName)
            )
        )

    }

    private fun initObservers() {
        // Every emission hides the spinner, even a failed parse; only successful results replace
        // liveModel and redraw, so after a failure the previous values stay on screen.
        liveViewModel.initLiveObservable().observe(this, Observer {
            if (it.isDataParsedSuccessfully) {
                liveModel = it

                fillViews()
            }
            loadingAnimation.visibility = View.GONE
            Log.d("LIVE_CALLD_", "GameDayLive")
        })



    }

    /**
     * Redraws the header from liveModel in three try blocks: a failure in the first returns before
     * anything else, while one while loading logos still lets scores and period text update.
     */
    private fun fillViews() {

        var homeTeamName = ""
        var awayTeamName = ""

        try {
            // Returns without drawing anything when the model has no g.
            val g = liveModel?.data?.g ?: return
            val gdtutc = g.gdtutc
            val utctm = g.utctm

            if (gdtutc != null && utctm != null) {
                gameDateTime = "$gdtutc"

                // Joins the two parts with T so that, when gdtutc and utctm hold date and time in
                // the formatter's shape, parseDate can read them as one UTC instant.
                parseDate("$gdtutc" + "T" + "$utctm")
            }

            val homeTn = g.hls?.tn
            val awayTn = g.vls?.tn
            if (homeTn != null && awayTn != null) {
                // Spaces are removed before capitalising, e.g. Ab Cd becomes AbCd and then the
                // logo key Abcd.
                homeTeamName = homeTn.replace(" ", "")
                awayTeamName = awayTn.replace(" ", "")
                tvTitle?.setText("Game Center")
            }

            liveModel?.data?.winLoss?.hval?.let {
                tvHomeWinLoss?.setText(it)
            }

            liveModel?.data?.winLoss?.vval?.let {
                tvAwayWinLoss?.setText(it)
            }


        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // The away name is filled in the same step as the home name, so checking the home one
            // is enough to use both.
            if (homeTeamName.isNotEmpty()) {
                val firstLetterHomeTeamName = homeTeamName.substring(0, 1).uppercase(Locale.getDefault())
                val remainingLetterHomeTeamName = homeTeamName.substring(1).lowercase(Locale.getDefault())
                val completeHomeTeamName = firstLetterHomeTeamName + remainingLetterHomeTeamName


                val firstLetterVisitorTeamName = awayTeamName.substring(0, 1).uppercase(Locale.getDefault())
                val remainingLetterVisitorTeamName = awayTeamName.substring(1).lowercase(Locale.getDefault())
                val completeAwayTeamName = firstLetterVisitorTeamName + remainingLetterVisitorTeamName

                ivHome?.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@GameDayLive,
                        LogosLoader.getInstance().getImage(completeHomeTeamName)
                    )
                )

                ivAway?.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@GameDayLive,
                        LogosLoader.getInstance().getImage(completeAwayTeamName)
                    )
                )
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            liveModel?.data?.g?.hls?.s?.let {
                tvHomeScore?.setText(it.toString())
            }


            liveModel?.data?.g?.vls?.s?.let {
                tvAwayScore?.setText(it.toString())
            }

            var quarterValue = ""

            val g = liveModel?.data?.g
            // Period text is derived only when stt is present.
            if (g?.stt != null) {
                quarterValue = calculateQuarterValue(g, g?.stt, g?.cl)
                tvQuarter?.setText(quarterValue.uppercase(Locale.getDefault()))
            }


            // A final status overrides whatever calculateQuarterValue produced.
            if (g?.stt?.lowercase() == "final") {
                tvQuarter?.setText("FINAL");
            }

            if (g?.stt?.lowercase() == "final") {
                // Adds OT when either side's ot1 is above zero, e.g. 0 and 5 gives FINAL - OT;
                // both ot1 values must be non-null here or !! throws into the catch.
                if (liveModel?.data?.g?.hls?.ot1!! > 0 || liveModel?.data?.g?.vls?.ot1!! > 0)
                    tvQuarter?.setText("FINAL - OT")
            }


            val homeTeamScore = liveModel?.data?.g?.hls?.s
            val awayTeamScore = liveModel?.data?.g?.vls?.s
            if (homeTeamScore != null && awayTeamScore != null) {
                // Ties bold the home score, e.g. 100 to 100.
                if (homeTeamScore >= awayTeamScore) {
                    tvHomeScore.applyBoldFontFamily
                    tvAwayScore.applyRegularFontFamily
                } else {
                    tvAwayScore.applyBoldFontFamily
                    tvHomeScore.applyRegularFontFamily
                }

            }

            // Only an explicit false hides the button; null or true leaves it as it is.
            if (liveModel?.isGameLive == false) {
                btnShop?.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }


    /**
     * Reads only vls: q1 to q4 and ot1 are checked in order and the last positive one sets the
     * label, e.g. q1=20, q2=18, q3=0, q4=0 gives Q2 plus the clock. When none is positive or stt
     * is final, an upcoming game falls back to Q1 12:00 and a past game to stt itself, which must
     * then be non-null. When vls is present its q1 to q4 must be non-null.
     */
    private fun calculateQuarterValue(g: G?, stt: String?, clock: String?): String {
        var q1 = 0
        var q2 = 0
        var q3 = 0
        var q4 = 0
        var ot = 0
        var quarterValue = ""

        if (!stt.equals("final", true)) {
            val vls: Vls? = g?.vls
            if (vls != null) {
                q1 = vls.q1!!
                q2 = vls.q2!!
                q3 = vls.q3!!
                q4 = vls.q4!!
                ot = vls.ot1 ?: 0



                if (q1 > 0) quarterValue = "Q1 $clock"
                if (q2 > 0) quarterValue = "Q2 $clock"
                if (q3 > 0) quarterValue = "Q3 $clock"
                if (q4 > 0) quarterValue = "Q4 $clock"
                if (ot > 0) quarterValue = "OT $clock"

            }
        }

        if (quarterValue.isEmpty() && !isPastGame)
            quarterValue = "Q1 12:00";
        else if (quarterValue.isEmpty())
            quarterValue = stt!!;

        return quarterValue
    }

    /**
     * Parses a UTC yyyy-MM-dd'T'HH:mm string and writes the date label: past games get month, day
     * and year; upcoming games get TODAY plus the local 12-hour time when the instant falls on the
     * current local day, otherwise month, day and year. A string not matching the pattern makes
     * parse throw ParseException.
     */
    @SuppressLint("SimpleDateFormat")
    private fun parseDate(rawDate: String?) {
        Log.d("DATE_STRING", rawDate!!)
        if (rawDate != null) {


            // Set before each parse; the two output formatters keep the default zone, so only the
            // input is read as UTC.
            scheduleDateFormatter.timeZone = utcTimeZone
            val date = scheduleDateFormatter.parse(rawDate)
            if (isPastGame) {
                val formattedDateText = formattedDateForPastGame.format(date)
                tvGameDate?.setText(formattedDateText)
            } else {
                val formattedDateText = formattedDate.format(date)
                if (DateUtils.isSameDay(Date(), date)) {
                    // replaceFirstChar leaves the text unchanged here, since TODAY already starts
                    // with an upper-case letter.
                    tvGameDate?.setText("TODAY $formattedDateText".replaceFirstChar { it.titlecase() })
                } else {
                    tvGameDate?.setText(formattedDateForPastGame.format(date))
                }
            }
        }
    }


    /**
     * Throws until the first successful emission, since liveModel stays null until then.
     */
    fun getLiveDataModel(): LiveDTO {
        return liveModel!!
    }


    /**
     * adding fragments to ViewPager with titles
     */
    private fun addFragmentsToViewPager(isGameLive: Boolean) {
        // The order fixes the page indexes: highlights 0, timeline 1, box score 2, matchup 3.
        if (isGameLive) {
            viewPagerAdapter?.addFragments(highlightsFragment, "HIGHLIGHTS")
            viewPagerAdapter?.addFragments(timelineFragment, "TIMELINE")
            viewPagerAdapter?.addFragments(boxScoreFragment, "BOX SCORE")
        }
        viewPagerAdapter?.addFragments(matchUpFragment, "MATCHUP")

        // Keeps every page alive: a page the pager let go would pause and cancel the shared poll.
        viewPager?.offscreenPageLimit = 3
        viewPager?.setAdapter(viewPagerAdapter)
        // Builds one tab per page from the adapter's titles, so it must follow setAdapter.
        tabLayout?.setupWithViewPager(viewPager)
        // Opens on BOX SCORE, index 2 in the order above.
        viewPager?.currentItem = 2
    }

    private fun initViewPagerAdapter() {
        fragmentManager = supportFragmentManager
        viewPagerAdapter = TabViewPagerAdapter(fragmentManager)
    }

    private fun initFragment() {
        matchUpFragment = MatchUpFragment()
        boxScoreFragment = BoxScoreFragment()
        highlightsFragment = HighlightsFragment()
        timelineFragment = TimelineFragment()
    }

    /**
     * Looks up the header, tabs and pager from the layout given by getLayoutRes; until this runs
     * every view field is null and the safe calls elsewhere do nothing.
     */
    private fun init() {

        // Each creation starts with an empty shared filter list, dropping selections left by an
        // earlier instance.
        highlightsFilterMainModelList = arrayListOf()

        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)


        tvTitle = findViewById(R.id.tvTitle)
        ivHome = findViewById(R.id.gd_iv_home_box)
        ivAway = findViewById(R.id.gd_iv_away_box)
        tvHomeScore = findViewById(R.id.gd_tv_home_score_box)
        tvAwayScore = findViewById(R.id.gd_tv_away_score_box)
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


    private fun callLiveService(gameId: String, jsonObject: JSONObject?) {
        // jsonObject is null unless a highlights filter result has been received and not reset.
        liveViewModel.callLiveService(true, gameId, "LIVEV2", jsonObject)
    }

    override fun onPause() {
        super.onPause()

        // Removing the handler on pause, and again on stop, keeps the live call from running while
        // the screen is not in front; onResume starts it again.
        liveViewModel.removeLiveServiceHandler()

    }

    override fun onStop() {
        super.onStop()
        liveViewModel.removeLiveServiceHandler()

        Log.d("LIVE_CALLD_", "OnStop-GameDayLive")

    }

    override fun onResume() {
        super.onResume()

        updateNavigationBarState(true)

        // A view event labelled with gameId is reported on every resume.
        reportViewedPJDWithLabel(
            resources.getString(R.string.analytics_live_game_stats_screen),
            gameId
        )
        if (isLiveOrBoxScoreLoaded) {
            // The current filter body goes with the call, so a filter returned through
            // onActivityResult applies on the resume that follows it.
            callLiveService(gameId, jsonObject)
        }

        try {
            if (isPastGame)
                // For upcoming games a null gdte is appended as the text null.
                analyticsViewName =
                    getString(R.string.ANALYTICS_VIEW_GAMEDAY_BOX_SCORE_) + intentGameId
            else
                analyticsViewName =
                    resources.getString(R.string.ANALYTICS_VIEW_LIVE) + scheduleData?.gdte
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getIntentData() {
        // A gameId extra alone marks a past game; the other extras default to null or false when
        // absent.
        if (intent != null && intent.getStringExtra(
                "gameId"
            ) != null
        ) {
            isPastGame = true
            intentGameId = intent.getStringExtra("gameId")
            intentGameDate = intent.getStringExtra("gameDate")
            intentGameType = intent.getStringExtra("gameType")
            intentIsHomeTeamWinner = intent.getBooleanExtra("isHomeTeamWinner", false)
            intentIsPreSeasonGame = intent.getBooleanExtra("isPreSeasonGame", false)
        }
        if (intent != null && intent.getBooleanExtra(
                GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY,
                false
            )
        ) {
            // Runs before init, so the language dialog opens before the views are looked up.
            launchAudioPlayerFragment()
        }
    }


    fun getPastGameId(): String {
        // Throws for upcoming games, where intentGameId is never set.
        return intentGameId!!
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_game_day_live_v2
    }

    override fun getNavigationMenuItemId(): Int {
        return R.id.nav_team
    }

    override fun displayLoadingAnimation() {
        loadingAnimation.visibility = View.VISIBLE
    }

    override fun hideLoadingAnimation() {
        loadingAnimation.visibility = View.GONE
    }

    private fun launchCustomTabs(url: String) {
        // Builds a Custom Tab with the default share item and the page title shown;
        // WebViewFallback is handed over for when no Custom Tabs browser can open it.
        val customTabsIntent =
            CustomTabsIntent.Builder().addDefaultShareMenuItem().setShowTitle(true)
                .build()
        CustomTabsHelper.openCustomTab(
            this, customTabsIntent, Uri.parse(url),
            WebViewFallback()
        )
    }


    override val headingTitle: String
        get() = "Game Center"

    /**
     * Extension property used as a command: reading it sets the receiver's typeface to the
     * extra-bold font, and a null TextView is skipped; the font is fetched through the application
     * context on each read.
     */
    private val TextView?.applyBoldFontFamily: Unit
        get() {
            val font: Typeface? =
                ResourcesCompat.getFont(AnalyticsSampleApp.appContext!!, R.font.barlow_extrabold)
            this?.typeface = font
        }

    /**
     * Same pattern as applyBoldFontFamily, setting the regular font.
     */
    private val TextView?.applyRegularFontFamily: Unit
        get() {
            val font: Typeface? =
                ResourcesCompat.getFont(AnalyticsSampleApp.appContext!!, R.font.barlow_regular)
            this?.typeface = font
        }

    /**
     * picks the language dialog type
     * from the audio urls available in home activity
     */
    private fun launchAudioPlayerFragment() {
        // Both URLs set gives BothAvailable, both null or empty gives BothEmpty, and exactly one
        // gives its language, e.g. only esAudioUrl set gives Spanish.
        val enAudioUrl: String? = HomeActivity.enAudioUrl
        val esAudioUrl: String? = HomeActivity.esAudioUrl

        if (!enAudioUrl.isNullOrEmpty() && !esAudioUrl.isNullOrEmpty()) {
            launchLanguageDialog("BothAvailable")
        } else if (enAudioUrl.isNullOrEmpty() && esAudioUrl.isNullOrEmpty()) {
            launchLanguageDialog("BothEmpty")
        } else {
            // The empty start value is never passed on, because this branch is reached only when
            // exactly one URL is set.
            var languageType = ""
            if (!enAudioUrl.isNullOrEmpty()) languageType = "English" else if (!esAudioUrl.isNullOrEmpty()) languageType =
                "Spanish"

            launchLanguageDialog(languageType)
        }
    }

    /**
     * launch language dialog
     * if selected close, nothing else happens
     * otherwise launches the audio player with the selected language
     * and reports the analytics events
     */
    private fun launchLanguageDialog(type: String) {
        val languageDialog = LanguageDialog(this, type, OnDialogClickListener {
            if (it != "Close") {
                var title: String? = ""
                // The title is chosen before the URL checks; any choice other than English takes
                // the Spanish title.
                title = if (it == "English") HomeActivity.enAudioTitle else HomeActivity.esAudioTitle

                // The toast shows only when the URL equals the empty string; a null URL falls
                // through to the player launch.
                if (it == "English" && HomeActivity.enAudioUrl == "") {
                    Toast.makeText(
                        this,
                        "There's no english stream available now",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (it == "Spanish" && HomeActivity.esAudioUrl == "") {
                    Toast.makeText(
                        this,
                        "There's no spanish stream available now",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The language click is reported before launching, then the listen event with
                    // the stream title, which must be non-null for that second report.
                    reportPJDEvent(
                        resources.getString(R.string.analytics_live_game_stats_screen),
                        "Clicked",
                        it,
                        "Language Selection"
                    )

                    val bundle = Bundle()
                    bundle.putString("Language", it)
                    // The chosen label is passed in the bundle under Language, with
                    // AUDIO_PLAYER_TAG as the tag argument.
                    Utils.launchAudioPlayerFragment(this, bundle, AUDIO_PLAYER_TAG)

                    reportPJDEvent(
                        resources.getString(R.string.analytics_live_game_stats_screen),
                        "Listened",
                        title!!,
                        "Listen Live"
                    )


                }
            }
        })
        // A transparent window background leaves only the dialog's own layout drawn.
        languageDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        languageDialog.show()
    }

    override fun onBackPressed() {
        val fm: FragmentManager = supportFragmentManager
        // Pops one fragment back-stack entry at a time and finishes only once the stack is empty.
        if (fm.backStackEntryCount == 0) finish() else {
            fm.popBackStack()
        }
    }

    /**
     * report analytics events
     */
    private fun reportPJDEvent(screenName: String, eventType: String, title: String, category: String) {
        // Every report is sent with an empty link-path map.
        val linkPathData: HashMap<String, String> = HashMap<String, String>()

        // Any eventType other than OutBoundLink or Listened, such as Clicked, is sent as a click.
        when (eventType) {
            "OutBoundLink" -> GlobalUtils.reportOutBoundLinkPJD(this, screenName, title, linkPathData, category)
            "Listened" -> GlobalUtils.reportListenedPJD(this, screenName, title, linkPathData, category)
            else -> GlobalUtils.reportClickedPJD(this, screenName, title, linkPathData, category)
        }
    }


    /**
     * launch highlights filter activity
     */
    override fun launchHighlightsFilterActivity() {
        val intent = Intent(this, HighlightsFilterActivity::class.java)
        intent.putExtra("GameID", gameId)
        // The result comes back through onActivityResult under HIGHLIGHTS_FILTER_REQUEST_CODE.
        startActivityForResult(intent, HIGHLIGHTS_FILTER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for the filter request is handled; any other result leaves the current
        // filter as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == HIGHLIGHTS_FILTER_REQUEST_CODE) {
            // Shown here and hidden by the next emission, which comes from the live call onResume
            // starts right after this result.
            loadingAnimation.visibility = View.VISIBLE
            jsonObject = JSONObject()
            // The extra holds the filter request parameters as JSON text, parsed here and sent
            // with later live calls.
            jsonObject = JSONObject(data?.getStringExtra("JsonObjectRequestParameters"))
            // ShowingText is handed to the highlights page for display.
            highlightsFragment?.setShowingFilterDataLayout(data?.getStringExtra("ShowingText"))
            Log.d("FilterJSONObject", jsonObject.toString())
        }
    }

    /**
     * Dropping the body makes the next live call unfiltered; the shared list must have been
     * created by init, and each item's isChecked must be non-null or !! throws.
     */
    override fun resetSelectedFilter() {
        jsonObject = null
        val count = highlightsFilterMainModelList!!.size
        if (count > 0) {
            for (i in 0 until count) {
                val isChecked = highlightsFilterMainModelList?.get(i)?.isChecked
                if (isChecked!!) {
                    highlightsFilterMainModelList?.get(i)?.isChecked = false
                }
            }
        }
    }

    private fun launchFullScreenAudioPlayer() {

        // Used when media is already playing, instead of opening the language dialog again.
        val miniAudio = MiniAudioPlayerUtils()
        miniAudio.launchFullScreenAudioPlayer(this)

    }

    /**
     * Inside the audio-live window computed from HomeActivity's start date, start time and
     * duration, a signed-in user gets the full-screen player if media is playing or the language
     * dialog if not, and a signed-out user goes to AccountLaunchActivity with the same listen-live
     * extra getIntentData checks. Outside the window an outbound link is reported and the listen
     * page opens in a Custom Tab.
     */
    private fun btnShopClicked() {

        val isAudioLive = Utils.getIsAudioLive(
            HomeActivity.startDate,
            HomeActivity.startTime,
            HomeActivity.duration
        )
        if (isAudioLive) {
            if (SSOPreference.getInstance().isSessionActive) {

                if (Utils.getMediaPlaying(this)) {
                    launchFullScreenAudioPlayer()
                } else {
                    launchAudioPlayerFragment()
                }
            } else {
                val SignUpActivity = Intent(applicationContext, AccountLaunchActivity::class.java)
                SignUpActivity.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, true)
                startActivity(SignUpActivity)
            }
        } else {
            // The same URL serves as the report title and as the page opened below.
            reportPJDEvent(
                resources.getString(R.string.analytics_live_game_stats_screen),
                "OutBoundLink",
                "https://www.stream.example/listen",
                "Listen Live"
            )
            launchCustomTabs("https://www.stream.example/listen")

        }
    }

    private fun reportViewedPJDWithLabel(screenName: String, label: String) {
        // reports a viewed event with the given label under the Game Day category
        val category = "Game Day"

        // Sent empty, matching reportPJDEvent.
        val linkPathData: java.util.HashMap<String, String> = HashMap<String, String>()

        GlobalUtils.reportViewedPJDWithLabel(this, screenName, label, linkPathData, category)
    }
}
