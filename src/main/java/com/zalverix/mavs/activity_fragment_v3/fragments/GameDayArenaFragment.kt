/*
 * Builds the game-day screen inside HomeActivity: a card list from TixCardManager, a header for
 * the upcoming game from UpcomingScheduleObject, a check-in block, and rows that open web pages in
 * Custom Tabs or start other activities. onCreateView runs setup in a fixed order: views are
 * bound, the fragment arguments and stored game-day flags pick the check-in layout, remote-config
 * values are read, and only then is the card module loaded, because it reads those values. The
 * card module answers through the OnCardDataLoaded callbacks, which fill the RecyclerView and hide
 * the shared loader. While the fragment is resumed, a Firestore snapshot listener supplies the
 * geofence start time and duration that removeCheckInText compares with the clock, and onPause
 * removes that listener.
 */
package com.zalverix.mavs.activity_fragment_v3.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.FirebaseRemoteConfig
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.gamedaylatest.activities.GameDayEntranceActivity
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
import java.util.HashMap
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class GameDayArenaFragment : Fragment(), OnCardDataLoaded {

    /**
     * Remote-config strings filled by loadACM and read by callCardManager, so loadACM must run
     * first; the cache duration and version number are parsed with toInt there and must hold
     * integer text, as their defaults "60000" and "1" do.
     */
    private var IMAGE_BASE_URL: String? = null
    private var CARDS_JSON_CACHE_DURATION: String? = null
    private var CARD_VERSION_NUMBER: String? = null
    private var CARD_SCREEN_LIST_JSON: String? = null
    private var CARD_DATA_JSON: String? = null
    private var CARD_URL: String? = null
    private var SCREEN_LIST_URL: String? = null
    /**
     * Created in callCardManager; it calls back into this fragment through getCardAdapter,
     * getLabelAdapter, cardServiceFailure and onCardImageLoaded.
     */
    private var iCardManager: ICardManager<*>? = null
    var rvGameDayCard: RecyclerView? = null
    /**
     * gameId of the last geofence document read; initFireStoreGeoFenceFeed passes it on to
     * GlobalUtils.setUpcomingMatchIdForGameDay.
     */
    private var firebaseGameGameId: String = ""
    private var homeActivity: HomeActivity? = null
    /**
     * Never assigned null here, because the initializer and bundle.getBoolean both give a Boolean,
     * so the !! reads in getIntentData and checkIn hold.
     */
    private var isAlreadyFoundMySeat: Boolean? = false
    /**
     * Value of the "Type" argument; it stays null when the fragment has no arguments, and then no
     * intentType branch in getIntentData or gameNotes matches.
     */
    private var intentType: String? = null
    private var tvVSOpponentLogo: ImageView? = null
    private var tvVSHomeLogo: ImageView? = null
    private var tvOppenentTeamVsHomeTeam: TextView? = null
    private var tvOpponentMatchDate: TextView? = null
    private var tvFanSafetyGuidelines: TextView? = null
    private var tvOrderFoodAndDrinks: TextView? = null
    private var tvShopMavsGear: TextView? = null
    /**
     * UTC game time in the form that scheduleDateFormatter parses; it is set only when
     * upcomingGameData is non-null.
     */
    var scheduleGameDate: String? = null
    private var upcomingGameData: ScheduleData? = null
    private var tvDigitalTipOffGuide: TextView? = null
    private var tvShopMavsGearBasketball: TextView? = null
    private var tvArenaPolicies: TextView? = null
    private var tvAccessibility: TextView? = null
    private var tvArenaMaps: TextView? = null
    private var tvContactArenaStaff: TextView? = null
    private var tvSecurity: TextView? = null
    private var tvLabelVS: TextView? = null
    private var tvGameCenter: TextView? = null
    private var tvGameNotes: TextView? = null
    private var tvCheckIn: TextView? = null
    private var tvCheckInTitle: TextView? = null
    private var tvStartOver: TextView? = null
    private var lineView: View? = null
    private var include3: View? = null
    private var lineViewForGameNotes: View? = null
    private var checkInView: View? = null
    private var atTheGame: View? = null
    private var lineViewForShopMavsGearBasketball: View? = null
    private var btnViewProfile: Button? = null
    private var btnViewTickets: Button? = null
    private val mavsDateUtils = MavsDateUtils()

    companion object{
        // Set to true in onCreateView and to false in onPause, and stays null until the fragment
        // first creates its view; it is public, so other classes can read it.
        var isGameDayArenaFragmentOpened : Boolean? = null
    }
    /**
     * Its time zone is set to UTC in gameScreenLayouts right before parsing;
     * DateFormat.parse(String) stops at the end of the pattern and ignores trailing text such as
     * seconds.
     */
    val scheduleDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
    /**
     * Captured once when the fragment is constructed, so "today" in the header is judged against
     * that moment and not against the time of a later onResume.
     */
    val currentDate: Date = Date()
    /**
     * Geofence values from the Firestore feed. Start time and duration are in seconds and stay 0
     * until the first snapshot arrives; with both 0 the window in removeCheckInText ends at 0 ms,
     * so check-in stays hidden.
     */
    private var firebaseGameLatitude: String? = null
    private var firebaseGameLongitude: String? = null
    private var firebaseGameStartTime: Long = 0L
    private var firebaseGameDuration: Long = 0L
    private var firebaseGameRadius: Long = 0L
    /**
     * Only one registration is kept: initFireStoreGeoFenceFeed removes the old one before adding
     * another, and onPause removes it and clears the field.
     */
    private var geoFenceListener: ListenerRegistration? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a HomeActivity, since this cast throws ClassCastException otherwise;
        // later code reaches the loader view and starts activities through this reference.
        homeActivity = activity as HomeActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_gameday_arena, container, false)
        // Read once per view creation; null means no upcoming game, which gameScreenLayouts skips
        // and removeScheduleUIIfNoGamesAvailable handles last.
        upcomingGameData = UpcomingScheduleObject.getScheduleData()
        // The shared loader is hidden by whichever comes first: getCardAdapter,
        // cardServiceFailure, or the 5-second timer.
        homeActivity?.loaderAnimation?.visibility = View.VISIBLE
        disableLoadingAnimationAfter5Seconds() //Hide Loader
        isGameDayArenaFragmentOpened = true

        // Must come first, because every step after it reads or sets listeners on the view fields
        // bound here.
        init(rootView)
        getIntentData()
        // Must run before callCardManager, which reads the fields filled here with !!.
        loadACM()
        this.callCardManager()
        fanSafetyGuidelines()
        gameScreenLayouts()
        mavsBasketball()
        atTheGames()
        americanAirlineCenter()
        checkInViewClickListener()
        removeScheduleUIIfNoGamesAvailable() // if no upcoming game was found
        return rootView
    }

    /**
     * Hides every header view that gameScreenLayouts would fill, so no empty logos, label or date
     * remain when there is no upcoming game.
     */
    private fun removeScheduleUIIfNoGamesAvailable() {
        if (upcomingGameData == null) {
            tvVSOpponentLogo?.visibility = View.GONE
            tvLabelVS?.visibility = View.GONE
            tvVSHomeLogo?.visibility = View.GONE
            tvOppenentTeamVsHomeTeam?.visibility = View.GONE
            tvOpponentMatchDate?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on first creation, so returning from a launched page
        // or activity counts as a new view.
        GlobalUtils.reportViewedPJD(
            homeActivity,
            resources.getString(R.string.analytics_game_day_screen),
            "Game Day"
        )
        // Registered here and removed in onPause, so the feed updates the check-in row only while
        // the screen is in front.
        initFireStoreGeoFenceFeed() // listen to the geofence feed
    }

    fun disableLoadingAnimationAfter5Seconds() {
        // The no-argument Handler uses the looper of the calling thread, here the main thread in
        // onCreateView, so the Runnable can change the view.
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Hides the loader after 5000 ms even when the card module never calls back; if
                // the loader was already hidden this has no further effect.
                homeActivity?.loaderAnimation?.visibility = View.GONE

            }
        }, 5000)
    }

    private fun callCardManager() {

        // Passes this fragment as the OnCardDataLoaded listener, together with the remote-config
        // values, the JWT from RegisterUser and the two JSON strings; the outcome arrives later in
        // getCardAdapter or cardServiceFailure.
        iCardManager = TixCardManager()
        iCardManager!!.LoadCardModule(
            homeActivity,
            this,
            1,
            CARDS_JSON_CACHE_DURATION!!.toInt(),
            RegisterUser.getJWTToken(),
            SCREEN_LIST_URL,
            CARD_URL,
            IMAGE_BASE_URL,
            "prefGameDayOffSeason_",
            CARD_VERSION_NUMBER!!.toInt(),
            CARD_SCREEN_LIST_JSON,
            CARD_DATA_JSON
        )
        Log.d("", "")

    }

    /**
     * Binds every view field once per onCreateView; the setup methods that follow attach listeners
     * to these references.
     */
    private fun init(rootView: View) {
        rvGameDayCard = rootView.findViewById(R.id.rvGameDayCard)
        tvLabelVS = rootView.findViewById(R.id.tvLabelVS)
        tvGameCenter = rootView.findViewById(R.id.tvGameCenter)

        tvGameNotes = rootView.findViewById(R.id.tvGameNotes)
        tvCheckInTitle = rootView.findViewById(R.id.tvCheckInTitle)
        lineView = rootView.findViewById(R.id.lineView)
        include3 = rootView.findViewById(R.id.include3)
        lineViewForGameNotes = rootView.findViewById(R.id.lineViewForGameNotes)
        checkInView = rootView.findViewById(R.id.checkInView)
        tvCheckIn = rootView.findViewById(R.id.tvCheckIn)
        tvStartOver = rootView.findViewById(R.id.tvStartOver) as TextView?
        btnViewTickets =
            rootView.findViewById(R.id.btnViewTickets) as Button? // View Tickets Button
        btnViewProfile =
            rootView.findViewById(R.id.btnViewProfile) as Button? // View Profile Button
        tvVSOpponentLogo =
            rootView.findViewById(R.id.tvVSOpponentLogo) as ImageView?  //Game Screen Opponent Image
        tvVSHomeLogo =
            rootView.findViewById(R.id.tvVSHomeLogo) as ImageView? //Game Screen Home Team Image
        tvOppenentTeamVsHomeTeam =
            rootView.findViewById(R.id.tvOppenentTeamVsHomeTeam) as TextView? // Game Screen Opponent team of vs Home Team
        tvOpponentMatchDate =
            rootView.findViewById(R.id.tvOpponentMatchDate) as TextView? // Game Screen  game date and time
        tvFanSafetyGuidelines =
            rootView.findViewById(R.id.tvFanSafetyGuidelines) as TextView? // Game Day Safety Guidelines
        tvOrderFoodAndDrinks =
            rootView.findViewById(R.id.tvOrderFoodAndDrinks) as TextView? // Game Day Order Food and Drinks
        tvShopMavsGear =
            rootView.findViewById(R.id.tvShopMavsGear) as TextView? // Game Day Shop Gear
        tvDigitalTipOffGuide =
            rootView.findViewById(R.id.tvDigitalTipOffGuide) as TextView? // Basketball Digital TipOff Guide
        tvShopMavsGearBasketball =
            rootView.findViewById(R.id.tvShopMavsGearBasketball) as TextView?  // Basketball Shop Gear
        tvArenaPolicies =
            rootView.findViewById(R.id.tvArenaPolicies) as TextView? // American Airline Center Arena Policies
        tvAccessibility =
            rootView.findViewById(R.id.tvAccessibility) as TextView? // American Airline Center Accessibility
        tvArenaMaps =
            rootView.findViewById(R.id.tvArenaMaps) as TextView? //  American Airline Center Arena Maps
        tvContactArenaStaff =
            rootView.findViewById(R.id.tvContactArenaStaff) as TextView? // American Airline Center Contact Arena Staff
        tvSecurity =
            rootView.findViewById(R.id.tvSecurity) as TextView? // American Airline Center Security
        atTheGame = rootView.findViewById(R.id.atTheGame)
        lineViewForShopMavsGearBasketball = rootView.findViewById(R.id.lineViewForShopMavsGear)
        // The label is chosen only here, when the view is created; launchLiveActivity checks
        // isGameStarted again at click time.
        if (UpcomingScheduleObject.isGameStarted()) {
            tvGameCenter?.text = "Game Center (Live Stats)"
        } else {
            tvGameCenter?.text = "Game Center"
        }

    }

    /**
     * Each GlobalRemoteConfig call names a config key and passes a string resource or literal as
     * the default; the two JSON strings come from the FirebaseRemoteConfig helpers at the end of
     * the class.
     */
    private fun loadACM() {
        IMAGE_BASE_URL = GlobalRemoteConfig(
            homeActivity,
            "CARD_IMAGE_BASE_URL",
            resources.getString(R.string.card_image_url)
        ).initRemoteConfig()
        CARD_URL = GlobalRemoteConfig(
            homeActivity,
            "GAME_DAY_CARDS_V4",
            resources.getString(R.string.game_day_cards)
        ).initRemoteConfig()
        SCREEN_LIST_URL = GlobalRemoteConfig(
            homeActivity,
            "SCREEN_LIST",
            resources.getString(R.string.screen_list_url)
        ).initRemoteConfig()
        CARD_VERSION_NUMBER =
            GlobalRemoteConfig(homeActivity, "GAME_DAY_CARD_VERSION_NUMBER", "1").initRemoteConfig()
        CARDS_JSON_CACHE_DURATION = GlobalRemoteConfig(
            homeActivity,
            "CARDS_JSON_CACHE_DURATION",
            "60000"
        ).initRemoteConfig()
        CARD_SCREEN_LIST_JSON = getCardScreenListJsonFromRemoteConfig()
        CARD_DATA_JSON = getCardDataJsonFromRemoteConfig()
    }

    /**
     * Label adapters are ignored; only the card adapter is shown.
     */
    override fun getLabelAdapter(labelsRecyclerAdapter: LabelsRecyclerAdapter?) {

    }

    /**
     * Hides the loader and attaches a vertical list; a second call replaces both the layout
     * manager and the adapter.
     */
    override fun getCardAdapter(cardsRecyclerAdapter: CardsRecyclerAdapter?) {
        homeActivity?.loaderAnimation?.visibility = View.GONE
        rvGameDayCard?.layoutManager = LinearLayoutManager(homeActivity)
        rvGameDayCard?.adapter = cardsRecyclerAdapter
    }

    /**
     * Only hides the loader; the list stays empty and statusCode is not used.
     */
    override fun cardServiceFailure(statusCode: Int) {
        homeActivity?.loaderAnimation?.visibility = View.GONE
    }

    override fun onCardImageLoaded(width: Int, height: Int) {
    }

    private fun fanSafetyGuidelines() {
        // Sends the outbound-link event first, then opens the page in a Custom Tab.
        tvFanSafetyGuidelines?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                "Fan Safety Guide",
                "https://www.americanairlinescenter.com/plan-your-visit/fan-safety-guidelines",
                "Game Day"
            )
            launchCustomTabs("https://www.americanairlinescenter.com/plan-your-visit/fan-safety-guidelines")
        }

    }

    /**
     * Fills the header from upcomingGameData, then attaches the two button listeners whether or
     * not a game exists.
     */
    private fun gameScreenLayouts() {

        if (upcomingGameData != null) {
            val homeTeamTNCode = upcomingGameData?.h?.tn  // home team tn code
            val homeTeamTAName = upcomingGameData?.h?.ta  // home team ta name
            val visitorTeamTNCode = upcomingGameData?.v?.tn  //visiting team tn code
            val visitorTeamTAName = upcomingGameData?.v?.ta  //visiting team ta code
            // The text always puts the visitor first; only the separator changes, "vs" when
            // isMavsHomeTeam is true, as in "Visitor vs Home", and "@" otherwise, as in "Visitor @
            // Home".
            val isMavsHomeTeam = upcomingGameData?.isMavsHomeTeam == true

            if (isMavsHomeTeam) {
                tvOppenentTeamVsHomeTeam?.text = "$visitorTeamTAName vs $homeTeamTAName"
                tvLabelVS?.text = "vs"
            } else {
                tvOppenentTeamVsHomeTeam?.text = "$visitorTeamTAName @ $homeTeamTAName"
                tvLabelVS?.text = "@"
            }
            // game date and time
            scheduleGameDate = upcomingGameData?.utcDateTime
            if (tvVSOpponentLogo != null) {
                // LogosLoader maps the team tn code to a drawable id; homeActivity is non-null
                // here because onAttach has already run.
                tvVSOpponentLogo?.setImageDrawable(
                    ContextCompat.getDrawable(
                        homeActivity!!,
                        LogosLoader.getInstance().getImage(visitorTeamTNCode)
                    )

                )

            }
            if (tvVSHomeLogo != null) {
                tvVSHomeLogo?.setImageDrawable(
                    ContextCompat.getDrawable(
                        homeActivity!!,
                        LogosLoader.getInstance().getImage(homeTeamTNCode)
                    )
                )
            }

            // The feed time is UTC, so the zone is set before parsing; the Date then holds the
            // correct instant whatever the device zone is.
            scheduleDateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            // Throws ParseException when utcDateTime does not start with the yyyy-MM-dd'T'HH:mm
            // pattern.
            val date: Date = scheduleDateFormatter.parse(scheduleGameDate)
            // isSameDay compares calendar days in the device's default zone, so a game late at
            // night UTC can count as today locally.
            if (DateUtils.isSameDay(currentDate, date)) {
                var gmt = "${mavsDateUtils.parseScoreBugTicketTimeComponent(date)}"
                // Only the AM/PM markers change to lower case; the rest of the formatted time
                // stays as MavsDateUtils returns it.
                gmt = gmt.replace("AM", "am").replace("PM", "pm")
                tvOpponentMatchDate?.text = "TODAY $gmt"

            } else {
                var gmt = mavsDateUtils.parseLatestGamedayTicketComponentDate(date)
                gmt = gmt.replace("AM", "am").replace("PM", "pm")
                tvOpponentMatchDate?.text = gmt
            }
        }


        btnViewTickets?.setOnClickListener {
            launchTicketSDK()
        }
        btnViewProfile?.setOnClickListener {
            startProfileActivity()
        }
    }

    /**
     * Reopens HomeActivity with route extras and turns off the transition animation.
     */
    private fun startHomeActivity(
        whichRoute: String,
        comesFrom: String,
        isBackPressed: Boolean
    ) {
        val intent = Intent(homeActivity, HomeActivity::class.java)
        intent.putExtra("NAVIGATION_ROUTE", whichRoute) // Navigation Code
        intent.putExtra(
            "NAVIGATION_ROUTE_BACK_PRESSED",
            isBackPressed
        ) // Navigation Code
        // Any non-empty comesFrom adds the extra with the fixed value "GameDayArena"; the profile
        // routes pass "" and so add none.
        if (comesFrom != "") {
            intent.putExtra("ComesFrom", "GameDayArena") // Navigation Code
        }
        startActivity(intent)
        homeActivity?.overridePendingTransition(0, 0)
    }


    /**
     * Sets up the tip-off guide, game center and shop rows, then the game-notes row through
     * gameNotes.
     */
    private fun mavsBasketball() {

        tvDigitalTipOffGuide?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                resources.getString(R.string.analytics_game_day_screen),
                "https://www.team.example/tipoff/",
                "Tipoff Guide"
            )
            launchCustomTabs("https://www.team.example/tipoff/")
        }
        // Goes through launchLiveActivity, which shows a dialog instead when there is no game or
        // it has not started.
        tvGameCenter?.setOnClickListener {
            //Live
            launchLiveActivity()
        }

        tvShopMavsGearBasketball?.setOnClickListener {
            launchCustomTabs("https://shop.team.example/")
        }
        gameNotes()
    }

    private fun gameNotes() {
        // The game id is sent as the event attribute; when upcomingGameData is null it is null, so
        // reportOutBoundLinkPJDEvent sends nothing but the page still opens.
        tvGameNotes?.setOnClickListener {
            // Only the analytics category changes for the Selvario entry; the opened page is
            // the same.
            if (intentType == "Selvario") {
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
        // This event uses an empty category, unlike the arena rows, which pass "Game Day"; the
        // shop row sends no event.
        tvOrderFoodAndDrinks?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                resources.getString(R.string.analytics_game_day_screen),
                "Order Food and Drinks",
                ""
            )
            launchCustomTabs("https://mobile.appetizeapp.com/aac")
        }
        tvShopMavsGear?.setOnClickListener {
            launchCustomTabs("https://shop.team.example/")
        }

    }

    /**
     * Each row sends an analytics event and then opens its page; the maps row instead reports a
     * view and starts the entrance activity.
     */
    private fun americanAirlineCenter() {
        tvArenaPolicies?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                "Arena Policies",
                "https://www.americanairlinescenter.com/plan-your-visit/arena-faq",
                "Game Day"
            )
            launchCustomTabs("https://www.americanairlinescenter.com/plan-your-visit/arena-faq")
        }
        tvAccessibility?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                "Accessibility",
                "https://www.americanairlinescenter.com/plan-your-visit/ada-accessibility-information",
                "Game Day"
            )
            launchCustomTabs("https://www.americanairlinescenter.com/plan-your-visit/ada-accessibility-information")
        }
        tvArenaMaps?.setOnClickListener {
            reportViewedPJDWithLabel("Arena Maps", "Game Day")
            launchMapDirectionView()
        }
        tvContactArenaStaff?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                "Contact Arena Staff",
                "https://www.americanairlinescenter.com/contactus",
                "Game Day"
            )
            launchCustomTabs("https://www.americanairlinescenter.com/contactus")
        }
        tvSecurity?.setOnClickListener {
            reportOutBoundLinkPJDEvent(
                "Security",
                "https://www.americanairlinescenter.com/arena-information/termsandcond",
                "Game Day"
            )
            launchCustomTabs("https://www.americanairlinescenter.com/arena-information/termsandcond")
        }
    }

    private fun checkInViewClickListener() {
        // Clears the stored match id to "Empty" and sets the stored screen status to "Latest"
        // before routing back to game day. "Latest" no longer matches the stored-status checks in
        // getIntentData, so the at-home layout stops showing unless Type asks for it.
        checkInView?.setOnClickListener {
            GlobalUtils.setUpcomingMatchIdForGameDay(
                "Empty"
            )
            GlobalUtils.setGameDayScreenOpenStatus(
                "Latest"
            )
            reportViewedPJDWithLabel("Check In Screen", "Game Day")
            launchGameDayLatestActivity()
        }
        // Start Over clears the match id and the checked-in flag but leaves the screen status as
        // it was; a later geofence snapshot sets the match id again.
        tvStartOver?.setOnClickListener {
            GlobalUtils.setUpcomingMatchIdForGameDay(
                "Empty"
            )
            GlobalUtils.setCheckedInForGameDay(false)
            reportViewedPJDWithLabel("Check In Screen", "Game Day")
            launchGameDayLatestActivity()
        }
    }

    private fun launchLiveActivity() {


        // Two gates, each ending in a dialog: no upcoming game, then a game that has not started.
        if (upcomingGameData == null) {
            displayAlertDialog("No game found")
            return
        }
        if (!UpcomingScheduleObject.isGameStarted()) {

            displayAlertDialog("Game is not live yet.")
            return
        }
        GlobalUtils.reportViewedPJD(
            homeActivity,
            resources.getString(R.string.analytics_live_game_stats_screen),
            "Game Day"
        )
        val intent = Intent(homeActivity?.applicationContext, GameDayLive::class.java)
        // The Intent is built from the application context and started with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    private fun launchMapDirectionView() {
        val intent = Intent(
            homeActivity?.applicationContext,
            GameDayEntranceActivity::class.java
        )
        // The entrance activity receives "GameDay", not the "GameDayArena" value that
        // startHomeActivity puts in the same extra.
        intent.putExtra("ComesFrom", "GameDay")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)


    }

    private fun launchTicketSDK() {
        val intent = Intent(homeActivity?.applicationContext, TMActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    /**
     * Reuses HomeActivity routing with a non-empty comesFrom, so the "ComesFrom" extra is added
     * and back-pressed is false.
     */
    private fun launchGameDayLatestActivity() {
        startHomeActivity("ROUTE_TO_GAMEDAY", "GameDayArena", false)
    }

    private fun launchCustomTabs(uri: String) {
        // The Custom Tab shows the page title and a share menu item; WebViewFallback opens the
        // page when no Custom Tabs provider is present.
        val builder = CustomTabsIntent.Builder()
            .addDefaultShareMenuItem()
            .setShowTitle(true)
        val customTabsIntent = builder.build()
        CustomTabsHelper.openCustomTab(
            homeActivity, customTabsIntent, Uri.parse(uri),
            WebViewFallback()
        )
    }


    /**
     * One OK button that only dismisses the dialog; setCancelable(false) keeps back presses and
     * outside taps from dismissing it.
     */
    private fun displayAlertDialog(msg: String) {
        val alertDialog = AlertDialog.Builder(homeActivity)
        alertDialog.setMessage(msg)
        alertDialog.setPositiveButton(
            getString(R.string.Ok)
        ) { _, _ -> }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun startProfileActivity() {
        // An active SSO session routes to the profile, otherwise to account launch; both pass
        // back-pressed true and no "ComesFrom" extra.
        if (SSOPreference.getInstance().isSessionActive) {
            startHomeActivity(
                "ROUTE_TO_PROFILE",
                "",
                true
            )
        } else {
            startHomeActivity(
                "ROUTE_TO_ACCOUNT_LAUNCH",
                "",
                true
            )
        }
    }

    /**
     * Shows the checked-in state: the prompt, divider and check-in button are gone and the row
     * shows a green tick with "Checked In". Start Over is INVISIBLE, so it keeps its space in the
     * layout. It does not call removeCheckInText, yet later snapshots do and so still set
     * tvCheckIn's visibility.
     */
    private fun checkedIn() {
        tvCheckInTitle?.visibility = View.GONE
        lineView?.visibility = View.GONE
        checkInView?.visibility = View.GONE
        tvCheckIn?.text =
            "Checked In"
        tvCheckIn?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.tick_circle_green,
            0,
            0,
            0
        )
        tvCheckIn?.setTextColor(resources.getColor(R.color.green_tick))
        tvStartOver?.text =
            "Start Over"
        tvStartOver?.visibility = View.INVISIBLE
    }

    private fun checkIn() {


        // The title changes only when the seat was already found; otherwise the layout's own text
        // stays.
        if (isAlreadyFoundMySeat!!) {
            tvCheckInTitle?.text = "Remember to check in before you arrive."
        }


        // Shows or hides tvCheckIn and include3 by the geofence window; before the first snapshot
        // both times are 0, so they start hidden.
        removeCheckInText()
        checkInView?.visibility = View.VISIBLE
        tvCheckIn?.setText("Check In")
        tvCheckIn?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.tick_circle_white,
            0,
            0,
            0
        )
        tvCheckIn?.setRawInputType(
            R.drawable.tick_circle_white
        )
        tvStartOver?.text = ""
    }

    /**
     * Picks one of three layouts. Type "GameDaySafety" with AlreadyFoundMySeat false shows
     * checked-in and skips the stored flags. Otherwise a stored checked-in flag shows checked-in.
     * Otherwise the at-home layout shows for Type "WatchingAtHome", the other named type, or a
     * stored "WatchingAtHome" status. Failing those, checkIn runs, with the seat flag forced true
     * by a stored "AlreadyFoundSeat" status.
     */
    private fun getIntentData() {
        val bundle = this.arguments
        if (bundle != null) {
            intentType = bundle.getString("Type")
            isAlreadyFoundMySeat = bundle.getBoolean("AlreadyFoundMySeat", false)
        }
        if (intentType == "GameDaySafety") {
            if (!isAlreadyFoundMySeat!!) {
                checkedIn()
                return
            }
        }

        if (GlobalUtils.getCheckedInForGameDay()) {
            checkedIn()
        } else {
            if (intentType == "WatchingAtHome" || GlobalUtils.getGameDayScreenOpenStatus().equals("WatchingAtHome") || intentType == "Selvario") {
                // Saving the status makes later opens with no Type argument show the at-home
                // layout too, until the check-in click sets "Latest".
                GlobalUtils.setGameDayScreenOpenStatus("WatchingAtHome")
                comesFromWatchingAtHome()
                return
            } else if (GlobalUtils.getGameDayScreenOpenStatus().equals("AlreadyFoundSeat")) {
                isAlreadyFoundMySeat = true
            }
            checkIn()
        }
    }

    /**
     * Hides the whole at-game section and shows the shop row and its divider, then applies the
     * geofence window to the check-in row.
     */
    private fun comesFromWatchingAtHome() {
        atTheGame?.visibility = View.GONE
        tvShopMavsGearBasketball?.visibility = View.VISIBLE
        lineViewForShopMavsGearBasketball?.visibility = View.VISIBLE
        removeCheckInText()
    }

    private fun removeCheckInText() {
        // Both ends are exclusive and the seconds are scaled to milliseconds; start 1000 with
        // duration 7200 shows the row only while the clock is strictly between 1,000,000 and
        // 8,200,000 ms.
        if (System.currentTimeMillis() > firebaseGameStartTime * 1000 && System.currentTimeMillis() < (firebaseGameStartTime + firebaseGameDuration) * 1000) { // geofence times from the feed are in seconds
            tvCheckIn?.visibility = View.VISIBLE
            include3?.visibility = View.VISIBLE
        } else {
            tvCheckIn?.visibility = View.GONE
            include3?.visibility = View.GONE
        }
    }

    /**
     * Sends nothing when attribute is null; otherwise it sends the event with an empty property
     * map.
     */
    private fun reportOutBoundLinkPJDEvent(
        eventName: String,
        attribute: String?,
        category: String
    ) {
        val properties = HashMap<String, String>()
        if (attribute != null) {
            GlobalUtils.reportOutBoundLinkPJD(
                homeActivity,
                eventName,
                attribute,
                properties,
                category
            )
        }
    }

    private fun reportViewedPJDWithLabel(
        actionLabel: String,
        category: String
    ) {
        val properties = HashMap<String, String>()
        // The category comes from the caller; the last argument is always "Game Day".
        GlobalUtils.reportViewedPJDWithLabel(
            homeActivity,
            actionLabel,
            category,
            properties,
            "Game Day"
        )
    }


    private fun initFireStoreGeoFenceFeed() {
        // The collection name comes from a string resource; the try covers only registration,
        // because the snapshot callback runs later, outside it.
        val geofenceFeed = getString(R.string.firestore_geofence_feed)
        try {
            geoFenceListener?.remove()
            geoFenceListener = FirebaseFirestore.getInstance().collection(geofenceFeed)
                .addSnapshotListener { snapshot, e ->
                    if (e != null) {
                        Log.d("GeoFenceFeed", e.message!!)
                        return@addSnapshotListener
                    }
                    if (snapshot != null) {
                        // Each document overwrites the fields it contains, so the last document in
                        // the snapshot wins for each key, and keys it lacks keep earlier values.
                        for (dc in snapshot.documents) {
                            val hashMap: Map<String, Any>? =
                                dc?.data
                            if (hashMap != null) {
                                if (hashMap.containsKey("duration")) {
                                    // The casts need duration, radius and startTime stored as
                                    // integer numbers and longitude as a string; gameId and
                                    // latitude are read with toString and accept any type.
                                    firebaseGameDuration = hashMap["duration"] as Long
                                }
                                if (hashMap.containsKey("gameId")) {
                                    firebaseGameGameId = hashMap["gameId"].toString()
                                }
                                if (hashMap.containsKey("latitude")) {
                                    firebaseGameLatitude = hashMap["latitude"].toString()
                                }
                                if (hashMap.containsKey("longitude")) {
                                    firebaseGameLongitude = hashMap["longitude"] as String
                                }
                                if (hashMap.containsKey("radius")) {
                                    firebaseGameRadius = hashMap["radius"] as Long
                                }
                                if (hashMap.containsKey("startTime")) {
                                    firebaseGameStartTime = hashMap["startTime"] as Long
                                }
                                Log.d("GeoFenceFeedData", "Fetched")
                                // Called once per document with the gameId held at that point, so
                                // the last document's id is the one that stays stored.
                                GlobalUtils.setUpcomingMatchIdForGameDay(
                                    firebaseGameGameId
                                )
                                // Called for every document, so the check-in row follows the
                                // newest window even in the checked-in or at-home layout.
                                removeCheckInText()
                            }
                        }
                    } else {
                        Log.d("GeoFenceFeed", "null in onEvent Change")
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the open flag and drops the Firestore listener, so no snapshot can reach the view
        // while the screen is away; onResume registers it again.
        isGameDayArenaFragmentOpened = false
        geoFenceListener?.remove()
        geoFenceListener = null
    }
    private fun getCardScreenListJsonFromRemoteConfig(): String {
        val firebaseRemoteConfig = FirebaseRemoteConfig.instance
        // The default is the same screen-list resource that loadACM uses as the default for
        // SCREEN_LIST_URL.
        val cardScreenListJsonFromRemoteConfig = firebaseRemoteConfig.getValueFromRemoteConfig(
            homeActivity,
            "CARD_SCREEN_LIST_JSON",
            this.getString(R.string.screen_list_url)
        )
        Log.d(
            "CARD_SCREEN_LIST_JSON",
            cardScreenListJsonFromRemoteConfig.toString()
        )
        return cardScreenListJsonFromRemoteConfig
    }

    /**
     * Function to get CARD_DATA_JSON from firebaseRemoteConfig
     *
     * @return  gamedayCardDataJson from firebaseRemoteConfig
     */
    private fun getCardDataJsonFromRemoteConfig(): String {
        val firebaseRemoteConfig = FirebaseRemoteConfig.instance
        // The default is the same game-day cards resource that loadACM uses as the default for
        // CARD_URL.
        val cardDataJsonFromRemoteConfig = firebaseRemoteConfig.getValueFromRemoteConfig(
            homeActivity,
            "CARD_DATA_JSON",
            this.getString(R.string.game_day_cards)
        )
        Log.d("CARD_DATA_JSON", cardDataJsonFromRemoteConfig.toString())
        return cardDataJsonFromRemoteConfig
    }
}
