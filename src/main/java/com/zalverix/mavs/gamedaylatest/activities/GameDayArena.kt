/*
 * Shows the game-day arena screen: a header for the upcoming game taken from
 * UpcomingScheduleObject, a card list loaded through TixCardManager, link rows opened in Custom
 * Tabs, a check-in block and a mini audio player. onCreate binds views, reads intent extras to
 * choose the check-in state, loads the card settings from remote config before starting the card
 * module, and wires the click listeners. The card module reports back through the OnCardDataLoaded
 * callbacks. While the screen is resumed, a Firestore snapshot listener fills the firebaseGame
 * fields and re-runs removeCheckInText, which shows the check-in row only inside the game's
 * start-to-end window. A broadcast receiver and the static isGameDayArenaScreenOpen flag let
 * playback events update the audio controls.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.Util.MiniAudioPlayerUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.geofencing.services.RegisterUser
import com.zalverix.mavs.livev2.GameDayLive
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
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class GameDayArena : BaseNavigationActivity(), OnCardDataLoaded {

    companion object {
        /**
         * Shared by every instance: it becomes true in onResume and false in onPause or onDestroy.
         * The audio receiver reads it with !!, so it must never be set to null.
         */
        var isGameDayArenaScreenOpen: Boolean? = false
    }

    private var bottomNavigationViewEx: BottomNavigationViewEx? = null
    /**
     * Read once in onCreate. Null means there is no upcoming game:
     * removeScheduleUIIfNoGamesAvailable then hides the header, and launchLiveActivity refuses to
     * open.
     */
    private var upcomingGameData: ScheduleData? = null
    var rvGameDayCard: RecyclerView? = null
    private var tvLabelVS: TextView? = null
    private var tvGameCenter: TextView? = null
    private var tvGameNotes: TextView? = null
    private var tvCheckInTitle: TextView? = null
    private var checkInView: View? = null
    private var tvCheckIn: TextView? = null
    private var tvStartOver: TextView? = null
    private var lineView: View? = null
    private var include3: View? = null
    var scheduleGameDate: String? = null
    private var iCardManager: ICardManager<*>? = null
    private var lineViewForGameNotes: View? = null
    /**
     * Set from the "Type" extra in getIntentData. A missing extra leaves it null, and null matches
     * none of the type strings compared against it.
     */
    private var intentType: String? = null
    private var isAlreadyFoundMySeat: Boolean? = false
    private val mavsDateUtils: MavsDateUtils = MavsDateUtils()

    /**
     * The pattern has no seconds field, and gameScreenLayouts sets this formatter's zone to UTC
     * before parsing the schedule time.
     */
    val scheduleDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
    /**
     * Captured when the activity is constructed, so "today" is judged against that moment and is
     * not refreshed while the screen stays open.
     */
    val currentDate: Date = Date()

    // Following variables are used for Card Manager
    private var IMAGE_BASE_URL: String? = null
    /**
     * These remote-config values are filled by loadACM. callCardManager converts the version
     * number and cache duration to Int, so loadACM has to run before it.
     */
    private var CARD_URL: String? = null
    private var SCREEN_LIST_URL: String? = null
    private var CARD_VERSION_NUMBER: String? = null
    private var CARDS_JSON_CACHE_DURATION: String? = null

    // mini audio player related views
    private var ivTitle: ImageView? = null
    private var ivPlay: ImageView? = null
    private var ivPause: ImageView? = null
    private var ivClose: ImageView? = null
    private var tvMusicTitle: TextView? = null
    private var tvMusicTime: TextView? = null
    private var bottomAudioPlayerLayout: View? = null


    // Following variables are used for showing the status of Game

    private var firebaseGameDuration: Long = 0
    /**
     * Filled by the geofence feed. startTime and duration are in seconds, since removeCheckInText
     * multiplies them by 1000. While both are 0, the check-in time window is empty.
     */
    private var firebaseGameGameId: String = ""
    private var firebaseGameLatitude: String? = null
    private var firebaseGameLongitude: String? = null
    private var firebaseGameRadius: Long = 0
    private var firebaseGameStartTime: Long = 0
    /**
     * Registered in onResume and removed in onPause, so at most one listener is live and only
     * while the screen is in the foreground.
     */
    private var geoFenceListener: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        upcomingGameData = UpcomingScheduleObject.getScheduleData()

        // Binds the views first, because getIntentData calls checkIn, checkedIn or
        // comesFromWatchingAtHome, and those change the views bound here.
        init()
        getIntentData()
        initBottomNavigation(bottomNavigationViewEx)
        loadACM()
        callCardManager()
        // The spinner is hidden by whichever comes first: getCardAdapter, cardServiceFailure, or
        // the 5-second timer.
        this.loadingAnimation?.visibility = View.VISIBLE
        disableLoadingAnimationAfter5Seconds()
        fanSafetyGuidelines()
        gameScreenLayouts()
        mavsBasketball()
        atTheGames()
        americanAirlineCenter()
        checkInViewClickListener()
        // Runs after gameScreenLayouts, so when there is no game the header rows are hidden after
        // their listeners are set.
        removeScheduleUIIfNoGamesAvailable()
        miniAudioPlayerViews()
        clickListenerForMiniAudioPlayer()
        registerAudioPlayerBroadcast()
    }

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
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            // When fragments are stacked over this screen, the audio bar is hidden after a 200 ms
            // delay rather than at once.
            Handler().postDelayed({
                hideBottomAudioPlayerLayout()
            }, 200)
        }
        isGameDayArenaScreenOpen = true
        updateNavigationBarState(false)
        updateUIOfMiniAudioPlayer()
        // Registers a new snapshot listener on every resume, matching its removal in onPause.
        initFireStoreGeoFenceFeed()
    }

    fun disableLoadingAnimationAfter5Seconds() {
        // Fallback that hides the spinner even if the card module never calls back.
        Handler().postDelayed({
            this.loadingAnimation.visibility = View.GONE
        }, 5000)
    }

    private fun callCardManager() {
        iCardManager = TixCardManager()
        // The activity is passed both as the context and as the OnCardDataLoaded callback, so
        // results arrive in getCardAdapter or cardServiceFailure.
        iCardManager?.LoadCardModule(this, this, 1, CARDS_JSON_CACHE_DURATION?.toInt()!!, RegisterUser.getJWTToken(), SCREEN_LIST_URL, CARD_URL, IMAGE_BASE_URL, "prefGameDayOffSeason_", CARD_VERSION_NUMBER?.toInt()!!, "", "")
    }

    private fun init() {
        rvGameDayCard = findViewById(R.id.rvGameDayCard)
        bottomNavigationViewEx = findViewById(R.id.navigation)
        tvLabelVS = findViewById(R.id.tvLabelVS)
        tvGameCenter = findViewById(R.id.tvGameCenter)
        tvGameNotes = findViewById(R.id.tvGameNotes)
        tvCheckInTitle = findViewById(R.id.tvCheckInTitle)
        lineView = findViewById(R.id.lineView)
        include3 = findViewById(R.id.include3)
        lineViewForGameNotes = findViewById(R.id.lineViewForGameNotes)
        checkInView = findViewById(R.id.checkInView)
        tvCheckIn = findViewById(R.id.tvCheckIn)
        tvStartOver = findViewById(R.id.tvStartOver)
        // Sets the Game Center label from the game-started state once, at creation.
        if (UpcomingScheduleObject.isGameStarted()) {
            tvGameCenter?.text = "Game Center (Live Stats)"
        } else {
            tvGameCenter?.text = "Game Center"
        }
    }

    private fun loadACM() {
        // Each GlobalRemoteConfig call looks up its key and falls back to the given resource
        // string or literal default.
        IMAGE_BASE_URL = GlobalRemoteConfig(this, "CARD_IMAGE_BASE_URL", resources.getString(R.string.card_image_url)).initRemoteConfig()
        CARD_URL = GlobalRemoteConfig(this, "GAME_DAY_CARDS_V4", resources.getString(R.string.game_day_cards)).initRemoteConfig()
        SCREEN_LIST_URL = GlobalRemoteConfig(this, "SCREEN_LIST", resources.getString(R.string.screen_list_url)).initRemoteConfig()
        CARD_VERSION_NUMBER = GlobalRemoteConfig(this, "GAME_DAY_CARD_VERSION_NUMBER", "1").initRemoteConfig()
        CARDS_JSON_CACHE_DURATION = GlobalRemoteConfig(this, "CARDS_JSON_CACHE_DURATION", "60000").initRemoteConfig()
    }

    override fun getCardAdapter(adapter: CardsRecyclerAdapter?) {
        this.loadingAnimation?.visibility = View.GONE
        // A fresh LinearLayoutManager is set each time the card module delivers an adapter.
        rvGameDayCard?.layoutManager = LinearLayoutManager(this)
        rvGameDayCard?.adapter = adapter
    }

    /**
     * The label adapter is ignored; this screen shows only the card list.
     */
    override fun getLabelAdapter(adapter: LabelsRecyclerAdapter?) {}

    override fun cardServiceFailure(errorCode: Int) {
        this.loadingAnimation?.visibility = View.GONE
    }

    private fun fanSafetyGuidelines() {
        val tvFanSafetyGuidelines = findViewById<TextView>(R.id.tvFanSafetyGuidelines)
        tvFanSafetyGuidelines?.setOnClickListener {
            reportOutBoundLinkPJDEvent("Fan Safety Guide", "https://www.americanairlinescenter.com/plan-your-visit/fan-safety-guidelines", "Game Day")
            launchCustomTabs("https://www.americanairlinescenter.com/plan-your-visit/fan-safety-guidelines")
        }
    }

    /**
     * Fills the match header only when upcomingGameData exists, but always wires the tickets and
     * profile buttons.
     */
    private fun gameScreenLayouts() {
        upcomingGameData?.let {
            val tn = it.h?.tn
            val ta = it.h?.ta
            val otn = it.v?.tn
            val ota = it.v?.ta
            // The v team abbreviation always comes first. For example, with ota "XYZ" and ta
            // "ABC", the header reads "XYZ vs ABC" when the flag is true and "XYZ @ ABC"
            // otherwise.
            if (it.isMavsHomeTeam == true) {
                findViewById<TextView>(R.id.tvOppenentTeamVsHomeTeam)?.text = "$ota vs $ta"
                tvLabelVS?.text = "vs"
            } else {
                findViewById<TextView>(R.id.tvOppenentTeamVsHomeTeam)?.text = "$ota @ $ta"
                tvLabelVS?.text = "@"
            }
            scheduleGameDate = it.utcDateTime
            findViewById<ImageView?>(R.id.tvVSOpponentLogo)?.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(otn)))
            findViewById<ImageView?>(R.id.tvVSHomeLogo)?.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(tn)))
            scheduleDateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            val scheduleDate = scheduleDateFormatter.parse(scheduleGameDate)
            // Compares the parsed instant and currentDate by calendar day. On the same day the
            // header shows "TODAY" plus a time, otherwise a full date; in both cases AM and PM
            // become lowercase.
            if (DateUtils.isSameDay(currentDate, scheduleDate)) {
                val time = mavsDateUtils.parseScoreBugTicketTimeComponent(scheduleDate).toString().replace("AM", "am").replace("PM", "pm")
                findViewById<TextView>(R.id.tvOpponentMatchDate).text = "TODAY $time"
            } else {
                val time = mavsDateUtils.parseLatestGamedayTicketComponentDate(scheduleDate).replace("AM", "am").replace("PM", "pm")
                findViewById<TextView>(R.id.tvOpponentMatchDate).text = time
            }
        }
        findViewById<Button>(R.id.btnViewTickets).setOnClickListener {
            launchTicketSDK()
        }
        findViewById<Button>(R.id.btnViewProfile).setOnClickListener {
            startProfileActivity()
        }
    }

    private fun mavsBasketball() {
        findViewById<TextView?>(R.id.tvDigitalTipOffGuide)?.setOnClickListener {
            reportOutBoundLinkPJDEvent(resources.getString(R.string.analytics_game_day_screen), "https://www.team.example/tipoff/", "Tipoff Guide")
            launchCustomTabs("https://www.team.example/tipoff/")
        }
        tvGameCenter?.setOnClickListener {
            launchLiveActivity()
        }
        findViewById<TextView?>(R.id.tvShopMavsGearBasketball)?.setOnClickListener {
            launchCustomTabs("https://shop.team.example/")
        }
        gameNotes()
    }


    private fun gameNotes() {
        tvGameNotes?.setOnClickListener {
            // A null intentType makes this comparison false, so the event is tagged "Game Day".
            if (intentType.equals("Selvario", false)) {
                // reportOutBoundLinkPJDEvent skips reporting when gid is null, but the tab below
                // still opens.
                reportOutBoundLinkPJDEvent("Game Notes", upcomingGameData?.gid, "Selvario")
            } else {
                reportOutBoundLinkPJDEvent("Game Notes", upcomingGameData?.gid, "Game Day")
            }
            launchCustomTabs("https://www.team.example/gamenotes")
        }
    }


    private fun atTheGames() {
        findViewById<TextView?>(R.id.tvOrderFoodAndDrinks)?.setOnClickListener {
            reportOutBoundLinkPJDEvent(resources.getString(R.string.analytics_game_day_screen), "Order Food and Drinks", "")
            launchCustomTabs("https://mobile.appetizeapp.com/aac")
        }
        findViewById<TextView?>(R.id.tvShopMavsGear)?.setOnClickListener {
            launchCustomTabs("https://shop.team.example/")
        }
    }

    private fun americanAirlineCenter() {
        findViewById<TextView?>(R.id.tvArenaPolicies)?.setOnClickListener {
            reportOutBoundLinkPJDEvent("Arena Policies", "https://www.americanairlinescenter.com/plan-your-visit/arena-faq", "Game Day")
            launchCustomTabs("https://www.americanairlinescenter.com/plan-your-visit/arena-faq")
        }
        findViewById<TextView?>(R.id.tvAccessibility)?.setOnClickListener {
            reportOutBoundLinkPJDEvent("Accessibility", "https://www.americanairlinescenter.com/plan-your-visit/ada-accessibility-information", "Game Day")
            launchCustomTabs("https://www.americanairlinescenter.com/plan-your-visit/ada-accessibility-information")
        }
        findViewById<TextView?>(R.id.tvArenaMaps)?.setOnClickListener {
            reportViewedPJDWithLabel("Arena Maps", "Game Day")
            launchMapDirectionView()
        }
        findViewById<TextView?>(R.id.tvContactArenaStaff)?.setOnClickListener {
            reportOutBoundLinkPJDEvent("Contact Arena Staff", "https://www.americanairlinescenter.com/contactus", "Game Day")
            launchCustomTabs("https://www.americanairlinescenter.com/contactus")
        }

        findViewById<TextView?>(R.id.tvSecurity)?.setOnClickListener {
            reportOutBoundLinkPJDEvent("Security", "http://www.americanairlinescenter.com/arena-information/termsandcond", "Game Day")
            launchCustomTabs("http://www.americanairlinescenter.com/arena-information/termsandcond")
        }

    }

    private fun checkInViewClickListener() {
        checkInView?.setOnClickListener {
            // Both check-in actions reset the stored match id to "Empty". This one sets the screen
            // status to "Latest", while Start Over instead clears the checked-in flag.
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


    private fun launchLiveActivity() {
        if (upcomingGameData == null) {
            displayAlertDialog("No game found")
            return
        }

        // Shows a blocking dialog instead of opening the live screen when there is no game or the
        // game has not started.
        if (!UpcomingScheduleObject.isGameStarted()) {
            displayAlertDialog("Game is not live yet.")
            return
        }

        GlobalUtils.reportViewedPJD(this, resources.getString(R.string.analytics_live_game_stats_screen), "Game Day")
        val liveActivity = Intent(applicationContext, GameDayLive::class.java)
        liveActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also {
            startActivity(liveActivity)
        }
    }

    private fun launchMapDirectionView() {
        val mapIntent = Intent(applicationContext, GameDayEntranceActivity::class.java)
        mapIntent.putExtra("ComesFrom", "GameDay")
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also {
            startActivity(mapIntent)
        }
    }

    private fun launchTicketSDK() {
        //Launch TMActivity
        val tmActivity = Intent(applicationContext, TMActivity::class.java)
        tmActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also {
            startActivity(tmActivity)
        }
    }

    private fun launchGameDayLatestActivity() {
        val gameDayLatest = Intent(this, GameDayLatest::class.java).also {
            it.putExtra("ComesFrom", "GameDayArena")
        }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(gameDayLatest)
        finish()
    }

    private fun launchCustomTabs(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
                .build()
        // WebViewFallback is used when no Custom Tabs browser is available.
        CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse(url), WebViewFallback())
    }

    private fun displayAlertDialog(message: String) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton(getString(R.string.Ok)) { _, _ ->
        }
        // The dialog is not cancelable, so it can only be closed with the OK button.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun startProfileActivity() {
        // An active session routes to the profile; otherwise the route opens account launch.
        if (SSOPreference.getInstance().isSessionActive) {
            GlobalUtils.startHomeActivity(this, "ROUTE_TO_PROFILE", false, false)
        } else {
            GlobalUtils.startHomeActivity(this, "ROUTE_TO_ACCOUNT_LAUNCH", false, false)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_game_day_arena
    }

    override fun getNavigationMenuItemId() = R.id.nav_gameday

    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        // With no fragments stacked, back goes to HomeActivity and closes this screen. Otherwise
        // it pops a fragment and restores the bottom navigation and the audio bar.
        if (fragmentManager.backStackEntryCount == 0) {
            startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        } else {
            fragmentManager.popBackStack()
            bottomNavigationViewEx?.visibility = View.VISIBLE
            updateUIOfMiniAudioPlayer()
            showBottomNavigationView()
        }
    }

    /**
     * Checked-in state: hides the prompt and button, and shows a green "Checked In" label.
     */
    private fun checkedIn() {
        tvCheckInTitle?.visibility = View.GONE
        lineView?.visibility = View.GONE
        checkInView?.visibility = View.GONE
        tvCheckIn?.text = "Checked In"
        tvCheckIn?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.tick_circle_green, 0, 0, 0)
        tvCheckIn?.setTextColor(resources.getColor(R.color.green_tick))
        tvStartOver?.text = "Start Over"
        // INVISIBLE keeps the Start Over view's space in the layout while hiding it.
        tvStartOver?.visibility = View.INVISIBLE
    }

    private fun checkIn() {
        // With no braces, the if covers only the next line; removeCheckInText and the lines after
        // it always run.
        if (isAlreadyFoundMySeat!!)
            tvCheckInTitle?.text = "Remember to check in before you arrive."
        // Called from getIntentData before the feed has arrived, so the firebaseGame fields are
        // still 0 and this hides the row until the snapshot listener re-runs it.
        removeCheckInText()
        checkInView?.visibility = View.VISIBLE
        tvCheckIn?.text = "Check In"
        tvCheckIn?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.tick_circle_white, 0, 0, 0)
        tvCheckIn?.setRawInputType(R.drawable.tick_circle_white)
        tvStartOver?.text = ""
    }

    private fun getIntentData() {
        if (intent != null) {
            intentType = intent.getStringExtra("Type")
            isAlreadyFoundMySeat = intent.getBooleanExtra("AlreadyFoundMySeat", false)
        }
        if (intentType.equals("GameDaySafety", false)) {
            // A GameDaySafety launch without AlreadyFoundMySeat goes straight to the checked-in
            // state and skips the stored flags.
            if (!isAlreadyFoundMySeat!!) {
                checkedIn()
                return
            }
        }
        // If not checked in, the watching-at-home path wins when either the intent type or the
        // stored status asks for it. Otherwise a stored "AlreadyFoundSeat" status sets the
        // found-seat flag before checkIn reads it.
        if (!GlobalUtils.getCheckedInForGameDay()) {
            if (intentType.equals("WatchingAtHome", false) ||
                    GlobalUtils.getGameDayScreenOpenStatus().equals("WatchingAtHome") ||
                    intentType.equals("Selvario", false)) {
                // Stores the status so later openings also take the watching-at-home path, even
                // without the extra.
                GlobalUtils.setGameDayScreenOpenStatus("WatchingAtHome")
                comesFromWatchingAtHome()
            } else {
                if (GlobalUtils.getGameDayScreenOpenStatus().equals("AlreadyFoundSeat")) {
                    isAlreadyFoundMySeat = true
                }
                checkIn()
            }
        } else {
            checkedIn()
        }
    }

    private fun comesFromWatchingAtHome() {
        findViewById<View?>(R.id.atTheGame)?.visibility = View.GONE
        findViewById<TextView?>(R.id.tvShopMavsGearBasketball)?.visibility = View.VISIBLE
        findViewById<View?>(R.id.lineViewForShopMavsGearBasketball)?.visibility = View.VISIBLE
        removeCheckInText()
    }

    private fun removeCheckInText(){
        // Visible only strictly between start and start plus duration. For example, startTime 1000
        // and duration 7200 show the row when the current millis are between 1,000,000 and
        // 8,200,000, exclusive.
        if ((System.currentTimeMillis() > firebaseGameStartTime * 1000) && (System.currentTimeMillis() < (firebaseGameStartTime + firebaseGameDuration) * 1000)) {
            tvCheckIn?.visibility = View.VISIBLE
            include3?.visibility = View.VISIBLE
        } else {
            tvCheckIn?.visibility = View.GONE
            include3?.visibility = View.GONE
        }
    }

    override fun onCardImageLoaded(width: Int, height: Int) {}

    private fun reportOutBoundLinkPJDEvent(screenName: String?, url: String?, category: String?) {
        // Sends an empty property map. Nothing is reported when url is null.
        val prop: MutableMap<String?, String?> = HashMap()
        if (url != null) {
            GlobalUtils.reportOutBoundLinkPJD(this, screenName, url, prop, category)
        }
    }

    private fun reportViewedPJDWithLabel(screenName: String?, category: String?) {
        val prop: MutableMap<String?, String?> = HashMap()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, category, prop, "Game Day")
    }

    fun hideBottomAudioPlayerLayout() {
        bottomAudioPlayerLayout?.visibility = View.GONE
    }

    /**
     * Because this method is empty, updateUIOfMiniAudioPlayer can only hide the bar, never show
     * it.
     */
    fun showBottomAudioPlayerLayout() {
        // Intentionally left empty: the mini audio player is not shown on this screen.
    }

    private fun updateUIOfMiniAudioPlayer() {
        if (Utils.getMediaPlaying(this)) {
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
        MiniAudioPlayerUtils().pauseAudio(ivPause, ivPlay)
    }

    private fun playAudio() {
        MiniAudioPlayerUtils().playAudio(ivPause, ivPlay)
    }

    private fun clickListenerForMiniAudioPlayer() {

        // A new MiniAudioPlayerUtils is created on each call; these helpers keep no shared
        // instance.
        val miniAudioPlayerUtils = MiniAudioPlayerUtils()

        miniAudioPlayerUtils.clickListenerForMiniAudioPlayer(applicationContext, ivPause, ivPlay, ivClose, bottomAudioPlayerLayout)

        bottomAudioPlayerLayout?.setOnClickListener {
            launchFullScreenAudioPlayer()
        }
    }

    private fun launchFullScreenAudioPlayer() {

        val miniAudioPlayerUtils = MiniAudioPlayerUtils()

        miniAudioPlayerUtils.launchFullScreenAudioPlayer(this)

        // After 200 ms, hides the navigation and audio bar behind the full-screen player.
        // onBackPressed brings them back when that fragment is popped.
        Handler().postDelayed({
            hideBottomNavigationView()
            hideBottomAudioPlayerLayout()
            bottomNavigationViewEx?.visibility = View.GONE
        }, 200)

    }

    private fun registerAudioPlayerBroadcast() {
        // Only senders holding the named permission can deliver this broadcast action.
        registerReceiver(audioPlayerBroadCast, IntentFilter("AudioPlayerBroadCastForGameDayScreen"), "com.zalverix.mavs.AUDIO_PLAYER_BROADCAST_PERMISSION", null)
    }

    var audioPlayerBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val typeData = intent.getStringExtra("Type")
            // Type matching is case-sensitive. A null or unknown Type matches no branch and does
            // nothing.
            if (typeData.equals("PauseAudio", ignoreCase = false)) {
                pauseAudio()
            } else if (typeData.equals("PlayAudio", ignoreCase = false)) {
                playAudio()
            } else if (typeData.equals("StopAudio", ignoreCase = false)) {
                // StopAudio hides the bar only while the screen is flagged open.
                if (GameDayArena.isGameDayArenaScreenOpen!!) {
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
        // Removing the listener stops feed updates while paused; onResume registers it again.
        geoFenceListener?.remove()
        geoFenceListener = null
    }

    private fun initFireStoreGeoFenceFeed() {
        val firestore_geofence_feed = getString(R.string.firestore_geofence_feed)
        try {
            val docRef = FirebaseFirestore.getInstance().collection(firestore_geofence_feed)
            // The listener reads the whole collection.
            geoFenceListener = docRef.addSnapshotListener { snapshots, e ->
                if (e != null) {
                    Log.d("GeoFenceFeed", e.message!!)
                    return@addSnapshotListener
                }
                if (snapshots != null) {
                    for (snapshot in snapshots.documents) {
                        if (snapshot != null) {
                            if (snapshot.data != null) {
                                val value = snapshot.data
                                // Every document in the snapshot is applied in order, so later
                                // documents overwrite earlier ones. A missing key keeps the
                                // previous value.
                                if (value?.containsKey("duration")!!) firebaseGameDuration = value["duration"] as Long
                                if (value.containsKey("gameId")) firebaseGameGameId = value["gameId"].toString()
                                if (value.containsKey("latitude")) firebaseGameLatitude = value["latitude"].toString()
                                if (value.containsKey("longitude")) firebaseGameLongitude = value["longitude"] as String
                                if (value.containsKey("radius")) firebaseGameRadius = value["radius"] as Long
                                if (value.containsKey("startTime")) firebaseGameStartTime = value["startTime"] as Long
                                Log.d("GeoFenceFeedData", "Fetched")
                                // The match id and the check-in window are updated after each
                                // document, so the last document decides the final state.
                                GlobalUtils.setUpcomingMatchIdForGameDay(firebaseGameGameId)
                                removeCheckInText()
                            }
                        }
                    }
                } else {
                    Log.d("GeoFenceFeed", "null in onEvent Change")
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
