/*
 * Builds a game-day hub screen that shows the next scheduled game, a check-in panel, a list of
 * remote cards, a set of outbound links and a mini audio player. In onCreate the next game is read
 * from UpcomingScheduleObject, and remote config values are loaded before the card module that
 * needs them is started. The check-in panel state comes from intent extras combined with flags
 * held in GlobalUtils. A companion flag records whether the screen is in the foreground, and a
 * broadcast receiver reads that flag to decide whether to hide the mini player. Back navigation
 * first pops fragments, then returns to the home activity.
 */
package com.zalverix.mavs.gamedaylatest

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.Util.MavsTagManager
import com.zalverix.mavs.Util.MiniAudioPlayerUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.geofencing.services.RegisterUser
import com.zalverix.mavs.livev2.GameDayLiveV2
import com.zalverix.mavs.sso.ProfilePageActivityV3
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import com.zalverix.mavs.ticketing.services.LogosLoader
import com.zalverix.tixcardmodule.TixCardManager
import com.zalverix.tixcardmodule.adapters.CardsRecyclerAdapter
import com.zalverix.tixcardmodule.adapters.LabelsRecyclerAdapter
import com.zalverix.tixcardmodule.interfaces.ICardManager
import com.zalverix.tixcardmodule.interfaces.OnCardDataLoaded
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class GameDayArena : BaseNavigationActivity(), OnCardDataLoaded {
    /**
     * Snapshot of the next game taken once in onCreate; when it is null, the matchup header is
     * hidden and no date parsing takes place.
     */
    private var upcomingGameData: ScheduleData? = null
    var rvGameDayCard: RecyclerView? = null
    private var tvLabelVS: TextView? = null
    private var tvGameCenter: TextView? = null
    private var tvGameNotes: TextView? = null
    /**
     * Holds the raw UTC date-time string of the game; gameScreenLayouts shadows this name with a
     * local parsed Date.
     */
    var scheduleGameDate: String? = null
    private var bottomNavigationViewEx: BottomNavigationViewEx? = null
    private var tvCheckInTitle: TextView? = null
    private var lineView: View? = null
    private var iCardManager: ICardManager<*>? = null
    private var checkInView: View? = null
    private var tvCheckIn: TextView? = null
    private var tvStartOver: TextView? = null
    private var intentType: String? = null
    /**
     * These five values are filled by loadACM and must be set before callCardManager runs, because
     * it unboxes two of them with !!.
     */
    private var IMAGE_BASE_URL: String? = null
    private var CARD_URL: String? = null
    private var SCREEN_LIST_URL: String? = null
    private var CARD_VERSION_NUMBER: String? = null
    private var CARDS_JSON_CACHE_DURATION: String? = null
    private var lineViewForGameNotes: View? = null
    /**
     * Nullable but only ever assigned booleans; checkIn and getIntentData dereference it with !!.
     */
    private var isAlreadyFoundMySeat: Boolean? = false
    private val mavsDateUtils = MavsDateUtils()
    /**
     * Shared formatter whose time zone is switched to UTC in gameScreenLayouts before each parse.
     */
    val scheduleDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
    /**
     * Captured once when the activity is constructed, so the "TODAY" check compares against
     * creation time, not the time of display.
     */
    val currentDate = Date()
    private var tvMusicTitle: TextView? = null
    private var tvMusicTime: TextView? = null
    private var ivTitle: ImageView? = null
    private var ivPause: ImageView? = null
    private var ivPlay: ImageView? = null
    private var ivClose: ImageView? = null
    private var bottomAudioPlayerLayout: View? = null


    override val layoutRes: Int
        get() = R.layout.activity_game_day_arena

    /**
     * Card module callback: hides the spinner and binds the delivered adapter with a vertical list
     * layout.
     */
    override fun getCardAdapter(cardsRecyclerAdapter: CardsRecyclerAdapter?) {
        loadingAnimation?.visibility = View.GONE
        rvGameDayCard?.layoutManager = LinearLayoutManager(this)
        rvGameDayCard?.adapter = cardsRecyclerAdapter
    }

    override fun getLabelAdapter(labelsRecyclerAdapter: LabelsRecyclerAdapter?) {}

    /**
     * On a failed card load only the spinner is hidden, and the list stays empty.
     */
    override fun cardServiceFailure(response: Int) {
        loadingAnimation?.visibility = View.GONE
    }

    override fun onCardImageLoaded(width: Int, height: Int) {

    }

    override fun getNavigationMenuItemId(): Int {
        return R.id.nav_gameday
    }

    /**
     * Order matters here: init finds the views that getIntentData's checkedIn/checkIn write to,
     * loadACM fills the URLs that callCardManager reads, and miniAudioPlayerViews must run before
     * its click listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        upcomingGameData = UpcomingScheduleObject.getScheduleData()
        init()
        getIntentData()
        initBottomNavigation(bottomNavigationViewEx)
        loadACM()
        callCardManager()
        loadingAnimation?.visibility = View.VISIBLE
        disableLoadingAnimationAfter15Seconds()
        fanSafetyGuidelines()
        gameScreenLayouts()
        mavsBasketball()
        atTheGames()
        americanAirlineCenter()
        checkInViewClickListener()
        removeScheduleUIIfNoGamesAvailable()

        miniAudioPlayerViews()
        clickListenerForMiniAudioPlayer()
        registerAudioPlayerBroadcast()
    }

    /**
     * Complements gameScreenLayouts, which skips filling these views when there is no upcoming
     * game; here they are removed from the layout instead.
     */
    private fun removeScheduleUIIfNoGamesAvailable() {
        if (upcomingGameData == null) {
            findViewById<ImageView>(R.id.tvVSOpponentLogo).visibility = View.GONE
            tvLabelVS?.visibility = View.GONE
            findViewById<ImageView>(R.id.tvVSHomeLogo).visibility = View.GONE
            findViewById<TextView>(R.id.tvOppenentTeamVsHomeTeam).visibility = View.GONE
            findViewById<TextView>(R.id.tvOpponentMatchDate).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // The delayed post runs after updateUIOfMiniAudioPlayer below has finished, so while
        // fragments are stacked the hide overrides any show made on resume.
        if (supportFragmentManager.backStackEntryCount > 0) {
            Handler().postDelayed({
                hideBottomAudioPlayerLayout()
            }, 200)
        }

        // Read by the broadcast receiver on StopAudio; onPause and onDestroy reset it to false.
        isGameDayArenaScreenOpen = true
        updateNavigationBarState(false)
        GlobalUtils.setUpcomingMatchIdForGameDay(upcomingGameData?.gid)

        updateUIOfMiniAudioPlayer()
    }

    fun disableLoadingAnimationAfter15Seconds() {
        // Posts a one-shot hide of the spinner after 5000 ms, whether or not the card callbacks
        // have already arrived.
        Handler().postDelayed({ loadingAnimation!!.visibility = View.GONE }, 5000)
    }

    /**
     * Both numeric config strings are converted with toInt, so a non-numeric config value throws
     * here; with the defaults, cache duration becomes 60000 and version becomes 1.
     */
    private fun callCardManager() {
        iCardManager = TixCardManager()
        iCardManager?.LoadCardModule(
            this,
            this,
            1,
            CARDS_JSON_CACHE_DURATION!!.toInt(),
            RegisterUser.getJWTToken(),
            SCREEN_LIST_URL,
            CARD_URL,
            IMAGE_BASE_URL,
            "prefGameDayOffSeason_",
            CARD_VERSION_NUMBER!!.toInt()
        )
    }

    private fun init() {
        rvGameDayCard = findViewById(R.id.rvGameDayCard)
        bottomNavigationViewEx = findViewById(R.id.navigation)
        tvLabelVS = findViewById(R.id.tvLabelVS)
        tvGameCenter = findViewById(R.id.tvGameCenter)
        tvGameNotes = findViewById(R.id.tvGameNotes)
        tvCheckInTitle = findViewById(R.id.tvCheckInTitle)
        lineView = findViewById(R.id.lineView)
        lineViewForGameNotes = findViewById(R.id.lineViewForGameNotes)
        checkInView = findViewById(R.id.checkInView)
        tvCheckIn = findViewById(R.id.tvCheckIn)
        tvStartOver = findViewById(R.id.tvStartOver)

        // The label is chosen once at creation and is not refreshed on resume, even if the game
        // starts while the screen stays open.
        if (UpcomingScheduleObject.isGameStarted()) {
            tvGameCenter?.text = "Game Center (Live Stats)"
        } else {
            tvGameCenter?.text = "Game Center"
        }
    }

    /**
     * Each key is looked up through MavsTagManager with the given fallback, e.g. the cache
     * duration falls back to "60000" and the card version to "1".
     */
    private fun loadACM() {
        IMAGE_BASE_URL =
            MavsTagManager(this, "CARD_IMAGE_BASE_URL", resources.getString(R.string.card_image_url)).initTagManager()
        CARD_URL =
            MavsTagManager(this, "GAME_DAY_CARDS_V4", resources.getString(R.string.game_day_cards)).initTagManager()
        SCREEN_LIST_URL =
            MavsTagManager(this, "SCREEN_LIST", resources.getString(R.string.screen_list_url)).initTagManager()
        CARD_VERSION_NUMBER = MavsTagManager(this, "GAME_DAY_CARD_VERSION_NUMBER", "1").initTagManager()
        CARDS_JSON_CACHE_DURATION = MavsTagManager(this, "CARDS_JSON_CACHE_DURATION", "60000").initTagManager()
    }

    private fun fanSafetyGuidelines() {
        findViewById<TextView>(R.id.tvFanSafetyGuidelines)?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                "Fan Safety Guide",
                "https://www.americanairlinescenter.com/plan-your-visit/fan-safety-guidelines",
                "Game Day"
            )
            launchCustomTabs("https://www.americanairlinescenter.com/plan-your-visit/fan-safety-guidelines")
        }
    }

    private fun gameScreenLayouts() {
        // The away team is always written first; only the separator changes: "vs" when
        // isMavsHomeTeam is true, "@" otherwise.
        if (upcomingGameData != null) {
            val homeTeamName = upcomingGameData?.h?.tn
            val homeTeamAbbreviation = upcomingGameData?.h?.ta
            val awayTeamName = upcomingGameData?.v?.tn
            val awayTeamAbbreviation = upcomingGameData?.v?.ta

            if (upcomingGameData?.isMavsHomeTeam == true) {
                findViewById<TextView>(R.id.tvOppenentTeamVsHomeTeam)?.text =
                    awayTeamAbbreviation + " vs " + homeTeamAbbreviation
            } else {
                findViewById<TextView>(R.id.tvOppenentTeamVsHomeTeam)?.text =
                    awayTeamAbbreviation + " @ " + homeTeamAbbreviation
            }
            scheduleGameDate = upcomingGameData?.utcDateTime
            findViewById<ImageView>(R.id.tvVSOpponentLogo)?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    LogosLoader.getInstance().getImage(awayTeamName)
                )
            )
            findViewById<ImageView>(R.id.tvVSHomeLogo)?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    LogosLoader.getInstance().getImage(homeTeamName)
                )
            )
            // utcDateTime is read as UTC in the form yyyy-MM-dd'T'HH:mm. It must be present and
            // begin with that form, otherwise parse throws. Characters after the minutes are
            // ignored.
            scheduleDateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            val scheduleGameDate = scheduleDateFormatter.parse(scheduleGameDate)
            // isSameDay compares calendar days in the device's default zone, so a late-evening UTC
            // time can land on the next local day and miss "TODAY".
            if (DateUtils.isSameDay(currentDate, scheduleGameDate)) {
                val opponentMatchTime = mavsDateUtils.parseScoreBugTicketTimeComponent(scheduleGameDate)
                findViewById<TextView>(R.id.tvOpponentMatchDate).text = "TODAY " + opponentMatchTime
            } else {
                val opponentMatchDate = mavsDateUtils.parseLatestGamedayTicketComponentDate(scheduleGameDate)
                findViewById<TextView>(R.id.tvOpponentMatchDate).text = opponentMatchDate
            }
        }

        // These two buttons get listeners even when there is no upcoming game.
        findViewById<Button>(R.id.btnViewTickets).setOnClickListener { launchTicketSDK() }

        findViewById<Button>(R.id.btnViewProfile).setOnClickListener { startProfileActivity() }
    }

    private fun mavsBasketball() {
        findViewById<TextView>(R.id.tvDigitalTipOffGuide)?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                resources.getString(R.string.analytics_game_day_screen),
                "https://www.team.example/tipoff/",
                "Tipoff Guide"
            )
            launchCustomTabs("https://www.team.example/tipoff/")
        }
        tvGameCenter?.setOnClickListener { launchLiveActivity() }
        findViewById<TextView>(R.id.tvShopMavsGearBasketball)?.setOnClickListener {
            launchCustomTabs("https://shop.team.example/")
        }
        gameNotes()
    }

    private fun gameNotes() {
        tvGameNotes?.setOnClickListener {
            // The analytics category is "Selvario" only for that intent type, and "Game Day"
            // otherwise; both branches send the game id and open the same page.
            if (intentType.equals("Selvario")) {
                reportOutBoundLinkPJDEvent(
                    "Game Notes",
                    upcomingGameData?.gid,
                    "Selvario"
                )
            } else {
                reportOutBoundLinkPJDEvent(
                    "Game Notes",
                    upcomingGameData?.gid,
                    "Game Day"
                )
            }
            launchCustomTabs("https://www.team.example/gamenotes")
        }
    }

    private fun atTheGames() {
        // Reports with the screen name as action and the label in the game-id slot, then opens the
        // ordering page.
        findViewById<TextView>(R.id.tvOrderFoodAndDrinks)?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                resources.getString(R.string.analytics_game_day_screen),
                "Order Food and Drinks",
                ""
            )
            launchCustomTabs("https://mobile.appetizeapp.com/aac")
        }
        findViewById<TextView>(R.id.tvShopMavsGear)?.setOnClickListener {
            launchCustomTabs("https://shop.team.example/")
        }
    }

    private fun americanAirlineCenter() {
        findViewById<TextView>(R.id.tvArenaPolicies)?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                "Arena Policies",
                "https://www.americanairlinescenter.com/plan-your-visit/arena-faq",
                "Game Day"
            )
            launchCustomTabs("https://www.americanairlinescenter.com/plan-your-visit/arena-faq")
        }
        findViewById<TextView>(R.id.tvAccessibility)?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                "Accessibility",
                "https://www.americanairlinescenter.com/plan-your-visit/ada-accessibility-information",
                "Game Day"
            )
            launchCustomTabs("https://www.americanairlinescenter.com/plan-your-visit/ada-accessibility-information")
        }
        // Unlike the other rows, this one opens an in-app activity instead of a browser tab, so it
        // is reported as a screen view.
        findViewById<TextView>(R.id.tvArenaMaps)?.setOnClickListener {
            reportViewedPJDWithLabel("Arena Maps", "Game Day")
            launchMapDirectionView()
        }
        findViewById<TextView>(R.id.tvContactArenaStaff)?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                "Contact Arena Staff",
                "https://www.americanairlinescenter.com/contactus",
                "Game Day"
            )
            launchCustomTabs("https://www.americanairlinescenter.com/contactus")
        }
        findViewById<TextView>(R.id.tvSecurity)?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                "Security",
                "http://www.americanairlinescenter.com/arena-information/termsandcond",
                "Game Day"
            )
            launchCustomTabs("http://www.americanairlinescenter.com/arena-information/termsandcond")
        }
    }

    /**
     * Both actions clear the stored match id to "Empty" and relaunch GameDayLatest. Check-in also
     * marks the screen status "Latest", while Start Over clears the checked-in flag, so
     * getIntentData will not take the checked-in path on the next visit.
     */
    private fun checkInViewClickListener() {
        checkInView?.setOnClickListener {
            GlobalUtils.setUpcomingMatchIdForGameDay("Empty")
            GlobalUtils.setGameDayScreenOpenStatus("Latest")
            reportViewedPJDWithLabel("Check In Screen", "Game Day")
            launchGameDayLatestActivity()
        }
        tvStartOver?.setOnClickListener {
            GlobalUtils.setUpcomingMatchIdForGameDay("Empty")
            GlobalUtils.setCheckedInForGameDay(false)
            reportViewedPJDWithLabel("Check In Screen", "Game Day")
            launchGameDayLatestActivity()
        }
    }

    /**
     * Shows a blocking dialog instead of navigating while UpcomingScheduleObject reports that the
     * game has not started.
     */
    private fun launchLiveActivity() {
        if (!UpcomingScheduleObject.isGameStarted()) {
            displayAlertDialog("Game is not live yet.")
            return
        }
        GlobalUtils.reportViewedPJD(
            this,
            resources.getString(R.string.analytics_live_game_stats_screen)
        )
        val intent = Intent(applicationContext, GameDayLiveV2::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun launchMapDirectionView() {
        // The "ComesFrom" extra tells the entrance screen it was opened from the game-day flow.
        val intent = Intent(applicationContext, GameDayEntranceActivity::class.java)
        intent.putExtra("ComesFrom", "GameDay")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Builds a navigation URI from fixed coordinates and hands it to whatever app handles
     * ACTION_VIEW for it.
     */
    private fun launchMapToArena() {
        val lat = "32.7904901"
        val long = "-96.8102887"
        val gmmIntentUri = Uri.parse("google.navigation:q=$lat, $long")
        val mapIntent = Intent(
            Intent.ACTION_VIEW,
            gmmIntentUri
        )
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mapIntent)
    }

    private fun launchTicketSDK() {
        val ticketsIntent =
            Intent(applicationContext, TMActivity::class.java)
        ticketsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(ticketsIntent)
    }

    /**
     * CLEAR_TOP followed by finish keeps this screen from staying under GameDayLatest on the back
     * stack.
     */
    private fun launchGameDayLatestActivity() {
        startActivity(
            Intent(this, GameDayLatest::class.java).putExtra(
                "ComesFrom",
                "GameDayArena"
            )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        finish()
    }

    /**
     * Opens the URL in a custom tab with title and share item; WebViewFallback is passed for when
     * no custom-tab browser is available.
     */
    private fun launchCustomTabs(url: String) {
        val customTabsIntent =
            CustomTabsIntent.Builder().addDefaultShareMenuItem().setShowTitle(true)
                .build()
        CustomTabsHelper.openCustomTab(
            this,
            customTabsIntent,
            Uri.parse(url),
            WebViewFallback()
        )
    }

    /**
     * Not cancelable, so the user must press OK to dismiss it.
     */
    private fun displayAlertDialog(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton(
            getString(R.string.Ok)
        ) { _, _ -> }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * With an active SSO session, opens the profile page; otherwise it opens the ticketing
     * activity.
     */
    private fun startProfileActivity() {
        val intent = if (SSOPreference.getInstance().isSessionActive) {
            Intent(applicationContext, ProfilePageActivityV3::class.java)
        } else {
            Intent(applicationContext, TMActivity::class.java)
        }
        startActivity(intent)
    }

    /**
     * With no fragments stacked, goes to the home activity and finishes. Otherwise it pops one
     * fragment and restores the navigation bar and mini player that launchFullScreenAudioPlayer
     * hid.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            startActivity(Intent(this, HomeActivityV2::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        } else {
            supportFragmentManager.popBackStack()
            bottomNavigationViewEx?.visibility = View.VISIBLE
            updateUIOfMiniAudioPlayer()
            showBottomNavigationView()
        }
    }

    /**
     * Collapses the check-in prompt and turns the row into a green "Checked In" state, with "Start
     * Over" as the reset action.
     */
    private fun checkedIn() {
        tvCheckInTitle?.visibility = View.GONE
        lineView?.visibility = View.GONE
        checkInView?.visibility = View.GONE
        tvCheckIn?.text = "Checked In"
        tvCheckIn?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_check_circle_green,
            0,
            0,
            0
        )
        tvCheckIn?.setTextColor(resources.getColor(R.color.green_tick))
        tvStartOver?.text = "Start Over"
    }

    /**
     * Restores the prompt row with a white icon and an empty Start Over label. The reminder title
     * is used only when the seat was already found.
     */
    private fun checkIn() {
        if (isAlreadyFoundMySeat!!) {
            tvCheckInTitle?.text = "Remember to check in before you arrive."
        }
        tvCheckInTitle?.visibility = View.VISIBLE
        lineView?.visibility = View.VISIBLE
        checkInView?.visibility = View.VISIBLE
        tvCheckIn?.text = "Check In"
        tvCheckIn?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_check_circle_white,
            0,
            0,
            0
        )
        tvCheckIn?.setRawInputType(R.drawable.ic_check_circle_white)
        tvStartOver?.text = ""
    }

    /**
     * Decides the panel state. "GameDaySafety" without AlreadyFoundMySeat always shows checked in.
     * Otherwise a stored checked-in flag wins, then any watching-at-home source. For example, Type
     * "Selvario" with no stored flag saves "WatchingAtHome" and hides the at-game section. The
     * remaining cases show check-in, with the seat flag forced on if the stored status is
     * "AlreadyFoundSeat".
     */
    private fun getIntentData() {
        if (intent != null) {
            intentType = intent.getStringExtra("Type")
            isAlreadyFoundMySeat = intent.getBooleanExtra("AlreadyFoundMySeat", false)
        }
        // String?.equals tolerates a missing extra: a null intentType just fails the match.
        if (intentType.equals("GameDaySafety") && !isAlreadyFoundMySeat!!) {
            checkedIn()
        } else {
            if (GlobalUtils.getCheckedInForGameDay()) {
                checkedIn()
            } else if (intentType.equals("WatchingAtHome") || GlobalUtils.getGameDayScreenOpenStatus()
                    .equals("WatchingAtHome") || intentType.equals("Selvario")
            ) {
                // Persisting the status makes later opens without a Type extra also take this
                // branch.
                GlobalUtils.setGameDayScreenOpenStatus("WatchingAtHome")
                comesFromWatchingAtHome()
            } else {
                if (GlobalUtils.getGameDayScreenOpenStatus().equals("AlreadyFoundSeat")) {
                    isAlreadyFoundMySeat = true
                }
                checkIn()
            }
        }
    }

    /**
     * Swaps the at-the-game section for the basketball shop row.
     */
    private fun comesFromWatchingAtHome() {
        findViewById<View>(R.id.atTheGame)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvShopMavsGearBasketball)?.visibility = View.VISIBLE
        findViewById<View>(R.id.lineViewForShopMavsGearBasketball)?.visibility = View.VISIBLE
    }

    /**
     * A fresh empty property map is passed on each call; the gameId slot carries whatever
     * identifier the caller supplies, which may be a URL, a game id or a label.
     */
    private fun reportOutBoundLinkPJDEvent(actionName: String, gameId: String?, category: String) {
        val optionalProps = HashMap<String, String>()
        GlobalUtils.reportOutBoundLinkPJD(this, actionName, gameId, optionalProps, category)
    }

    private fun reportViewedPJDWithLabel(screenName: String, category: String) {
        val optionalProps = HashMap<String, String>()
        // The category is passed as the label argument, and "Game Day" is always sent in the last
        // position.
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, category, optionalProps, "Game Day")
    }

    fun showBottomAudioPlayerLayout() {
        val utils = MiniAudioPlayerUtils()
        utils.showBottomAudioPlayerLayout(
            applicationContext,
            bottomAudioPlayerLayout,
            tvMusicTitle,
            tvMusicTime,
            ivTitle,
            ivPause,
            ivPlay
        )
    }

    fun hideBottomAudioPlayerLayout() {
        bottomAudioPlayerLayout?.visibility = View.GONE
    }

    /**
     * The mini player visibility follows the shared media-playing flag from Utils, which is
     * re-read on every resume and back pop.
     */
    private fun updateUIOfMiniAudioPlayer() {
        val isMediaPlaying: Boolean = Utils.getMediaPlaying(this)
        if (isMediaPlaying) {
            showBottomAudioPlayerLayout()
        } else {
            hideBottomAudioPlayerLayout()
        }
    }

    private fun miniAudioPlayerViews() {
        bottomAudioPlayerLayout = findViewById(R.id.bottomAudioPlayerLayout)
        ivTitle = findViewById(R.id.ivTitle)
        ivPlay = findViewById(R.id.ivPlay)
        ivPause = findViewById(R.id.ivPause)
        ivClose = findViewById(R.id.ivCloseMiniAudioPlayer)
        tvMusicTitle = findViewById(R.id.tvMusicTitle)
        tvMusicTime = findViewById(R.id.tvMusicTime)
    }

    private fun pauseAudio() {
        val utils = MiniAudioPlayerUtils()
        utils.pauseAudio(ivPause, ivPlay)
    }

    private fun playAudio() {
        val utils = MiniAudioPlayerUtils()
        utils.playAudio(ivPause, ivPlay)
    }

    /**
     * The helper wires pause, play and close. Tapping elsewhere on the layout opens the
     * full-screen player.
     */
    private fun clickListenerForMiniAudioPlayer() {
        val utils = MiniAudioPlayerUtils()
        utils.clickListenerForMiniAudioPlayer(
            applicationContext,
            ivPause,
            ivPlay,
            ivClose,
            bottomAudioPlayerLayout
        )

        bottomAudioPlayerLayout?.setOnClickListener {
            launchFullScreenAudioPlayer()
        }
    }

    private fun launchFullScreenAudioPlayer() {
        val utils = MiniAudioPlayerUtils()
        utils.launchFullScreenAudioPlayer(this)

        // The 200 ms delay lets the full-screen player open before the bar and mini player are
        // hidden; onBackPressed reverses this after a fragment pop.
        Handler().postDelayed({
            hideBottomNavigationView()
            hideBottomAudioPlayerLayout()
            bottomNavigationViewEx?.visibility = View.GONE
        }, 200)

    }

    /**
     * Listens for the action "AudioPlayerBroadCastForGameDayScreen", and the extra "Type" selects
     * the action taken.
     */
    private fun registerAudioPlayerBroadcast() {
        registerReceiver(audioPlayerBroadCast, IntentFilter("AudioPlayerBroadCastForGameDayScreen"))
    }

    var audioPlayerBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getStringExtra("Type")

            if (type.equals("PauseAudio")) {
                pauseAudio()
            } else if (type.equals("PlayAudio")) {
                playAudio()
            } else if (type.equals("StopAudio")) {
                // StopAudio hides the mini player only while this screen is marked open; pause and
                // play update the icons regardless.
                if (isGameDayArenaScreenOpen!!) {
                    hideBottomAudioPlayerLayout()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isGameDayArenaScreenOpen = false
    }

    override fun onPause() {
        super.onPause()
        isGameDayArenaScreenOpen = false
    }

    companion object {
        /**
         * Shared across instances through the companion, so any instance's onPause or onDestroy
         * clears it.
         */
        var isGameDayArenaScreenOpen: Boolean? = false
    }
}
