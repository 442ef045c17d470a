/*
 * Runs the game-day screen. It shows the upcoming opponent and start time, the signed-in fan's
 * header, a list of remote cards, and a step-by-step arrival checklist whose progress is saved
 * through GlobalUtils. onCreate reads the upcoming game from UpcomingScheduleObject, binds the
 * views and wires the click listeners. It then reads the card settings through GlobalRemoteConfig
 * and starts TixCardManager, which reports back through the OnCardDataLoaded callbacks. The
 * checklist runs from a travel choice (driving, ride share, walking or DART) to arena entrance at
 * 50 percent and to food and drink at 100 percent, and flag fields track which panel is open and
 * which mode is chosen. onResume restores the saved mode and percentage when the stored match id
 * equals the current game id, then refreshes the profile header from SSOPreference.
 */
package com.zalverix.mavs.gamedayv2

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.MapsActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.gamedaylatest.CallUberActivity
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.Util.tokenrenewutility.ITokenRenew
import com.zalverix.mavs.accountflow.models.SignupDataModel
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.geofencing.services.RegisterUser
import com.zalverix.mavs.livev2.GameDayLive
import com.zalverix.mavs.sso.additionalattributedto.PJProfileAttributes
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

/**
 * Implements OnCardDataLoaded, whose getCardAdapter and cardServiceFailure callbacks end the
 * loading state, and ITokenRenew.
 */
class GamedayInitial : BaseNavigationActivity(), OnCardDataLoaded, ITokenRenew {

    /**
     * Travel-mode icons, assigned in init. They must be set before clickListeners runs, because
     * listeners are attached through safe calls that silently skip a null field.
     */
    var ivLabelDriving: ImageView? = null
    var ivLabelRide: ImageView? = null
    var ivLabelWalking: ImageView? = null
    var ivLabelDart: ImageView? = null
    /**
     * Found in init and handed to initBottomNavigation from the base class during onCreate.
     */
    private var bottomNavigationViewEx: BottomNavigationViewEx? = null

    /**
     * Holds the TixCardManager created in callCardManager. The star projection is why the field is
     * cast back to TixCardManager to call LoadCardModule.
     */
    private var iCardManager: ICardManager<*>? = null

    /**
     * Open state of each travel card's detail panel. Each card's header click flips its own flag
     * and swaps that card's _expand and _shrink views to match.
     */
    private var isDrivingExpanded: Boolean = false
    private var isRideExpanded: Boolean = false
    private var isWalkingExpanded: Boolean = false
    private var isDartExpanded: Boolean = false

    /**
     * Chosen travel mode. Only the whenXOptionSelected methods set these, and only to true. When
     * more than one is true, getSelectedCategory and MainLayoutVisibilityVisible act on the first
     * in the order driving, ride, walking, DART.
     */
    private var isDrivingSelected: Boolean = false
    private var isRideSelected: Boolean = false
    private var isWalkingSelected: Boolean = false
    private var isDartSelected: Boolean = false

    /**
     * Open state of the later checklist panels. The Confirm and Continue and Order Now handlers
     * set these to true when they open the next panel, so the next tap on that panel's header
     * closes it.
     */
    private var isArenaEntranceExpanded: Boolean = false
    private var isGoMavsExpanded: Boolean = false
    private var isFoodandDrinkExpanded: Boolean = false

    /**
     * Raw start string taken from upcomingGameData.utcDateTime, parsed in GameScreenlayout with
     * scheduleDateFormatter.
     */
    var scheduleGameDate: String? = null
    private val mavsDateUtils = MavsDateUtils()
    /**
     * The pattern carries minutes but no seconds and no zone. GameScreenlayout sets this
     * formatter's time zone to UTC before parsing, so the text is read as UTC.
     */
    val scheduleDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
    /**
     * Captured once, when the activity object is constructed. GameScreenlayout compares the game
     * date with this instant, not with the clock at each display.
     */
    val currentDate = Date()

    /**
     * Label of the first checklist step. It receives the chosen mode's name and turns green at 50
     * or 100 percent.
     */
    var tvLabelChooseName: TextView? = null
    /**
     * Set by progress50percent and progress100percent. afterSecondProcess stops
     * percentageOfProgress from lowering a finished checklist back to 50.
     */
    private var afterFirstProcess = false
    private var afterSecondProcess = false

    private var rvGameDayCard: RecyclerView? = null

    /**
     * Card module settings that loadACM reads from GlobalRemoteConfig and callCardManager
     * consumes. The version number and cache duration are kept as strings and converted with toInt
     * there.
     */
    private var CARD_URL: String? = null
    private var SCREEN_LIST_URL: String? = null
    private var CARD_VERSION_NUMBER: String? = null
    private var IMAGE_BASE_URL: String? = null
    private var CARDS_JSON_CACHE_DURATION: String? = null

    /**
     * Filled in checkUserSession from SSOPreference while a session is active, and read by
     * fillHeaderView.
     */
    var profileData: SignupDataModel? = null
    var additionalProfileAttributes: List<PJProfileAttributes>? = null

    /**
     * Upcoming game taken from UpcomingScheduleObject in onCreate. When it is null, no opponent
     * header is drawn and the live stats link shows an alert. On resume its gid is compared with
     * the saved match id.
     */
    private var upcomingGameData: ScheduleData? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_arena_initial
    }

    override fun getNavigationMenuItemId(): Int {
        return R.id.nav_gameday
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be read before GameScreenlayout, which draws the opponent header from it.
        upcomingGameData = UpcomingScheduleObject.getScheduleData()

        // -- Call Metodes for Initialization --
        init()
        TicketMasterlayout()
        GameScreenlayout()
        clickListeners()
        initBottomNavigation(bottomNavigationViewEx)

        disableViewForQTrivia()
        // loadACM must run before callCardManager, which reads these config fields with !! and
        // toInt.
        loadACM()
        callCardManager()

        // Stays visible until the first of these happens: the cards arrive, the card service
        // fails, onResume restores a saved checklist, or the 5 second timer below fires.
        loadingAnimation.visibility = View.VISIBLE
        disableLoadingAnimationAfter5Seconds()
    }

    /**
     * Posts a task that sets loadingAnimation to GONE after 5000 ms. If a callback has already
     * hidden it, setting GONE again changes nothing.
     */
    fun disableLoadingAnimationAfter5Seconds() {
        Handler().postDelayed({
            loadingAnimation?.visibility = View.GONE
        }, 5000)
    }

    /**
     * Starts the card module with the values loadACM fetched. With the fallback config the cache
     * duration is 60000 and the version number is 1. The JWT from RegisterUser and the prefix
     * prefGameDayOffSeason_ are passed through unchanged.
     */
    private fun callCardManager() {
        iCardManager = TixCardManager()
        (iCardManager as TixCardManager).LoadCardModule(
            this@GamedayInitial,
            this,
            1,
            CARDS_JSON_CACHE_DURATION!!.toInt(),
            RegisterUser.getJWTToken(),
            SCREEN_LIST_URL,
            CARD_URL,
            IMAGE_BASE_URL,
            "prefGameDayOffSeason_",
            CARD_VERSION_NUMBER!!.toInt(),
            "",
            ""
        )
    }

    /**
     * Reads five settings from GlobalRemoteConfig, each given a key and a fallback. The three URL
     * fallbacks come from string resources, the version number falls back to "1" and the cache
     * duration to "60000".
     */
    private fun loadACM() {
        IMAGE_BASE_URL = GlobalRemoteConfig(
            this,
            "CARD_IMAGE_BASE_URL",
            resources.getString(R.string.card_image_url)
        ).initRemoteConfig()
        CARD_URL = GlobalRemoteConfig(
            this,
            "GAME_DAY_CARDS_V4",
            resources.getString(R.string.game_day_cards)
        ).initRemoteConfig()
        SCREEN_LIST_URL = GlobalRemoteConfig(
            this,
            "SCREEN_LIST",
            resources.getString(R.string.screen_list_url)
        ).initRemoteConfig()
        CARD_VERSION_NUMBER = GlobalRemoteConfig(
            this,
            "GAME_DAY_CARD_VERSION_NUMBER",
            "1"
        ).initRemoteConfig()
        CARDS_JSON_CACHE_DURATION = GlobalRemoteConfig(
            this,
            "CARDS_JSON_CACHE_DURATION",
            "60000"
        ).initRemoteConfig()
    }

    /**
     * Shows the QTrivia link only when Utils.areQKitGamesAvailability returns true. Both branches
     * use safe calls, so a layout without that view is skipped.
     */
    private fun disableViewForQTrivia() {
        if (!Utils.areQKitGamesAvailability()) {
            findViewById<TextView>(R.id.tvLabelQTrivia)?.setVisibility(View.GONE)
        } else {
            findViewById<TextView>(R.id.tvLabelQTrivia)?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Runs on every onResume, so the header reflects a session that became active while another
     * screen was in front. An active session with null profile data leaves the header views as
     * they were.
     */
    private fun checkUserSession() {
        // Check if the user is logged in value is true the perform ticketSDK based functions otherwise not login.
        if (SSOPreference.getInstance().isSessionActive()) {
            if (SSOPreference.getInstance().getProfileObject()?.data != null) {
                profileData = SSOPreference.getInstance().getProfileObject()?.data
                additionalProfileAttributes =
                    SSOPreference.getInstance().getAdditionalProfileAttributes()
                findViewById<Button>(R.id.btnSignIn)?.setVisibility(View.INVISIBLE)
                findViewById<ImageView>(R.id.ivProfileImage)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tvProfileName)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tvLabelFanNumber)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tvFanNumber)?.setVisibility(View.VISIBLE)
                fillHeaderView()
            }
        } else {
            findViewById<Button>(R.id.btnSignIn)?.setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.ivProfileImage)?.setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.tvProfileName)?.setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.tvLabelFanNumber)?.setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.tvFanNumber)?.setVisibility(View.INVISIBLE)
            // Sign-in opens TMActivity, the same screen the Tickets button opens.
            findViewById<Button>(R.id.btnSignIn)?.setOnClickListener {
                launchTicketSDK()
            }
        }
    }

    /**
     * The avatar URL is the avatarPath of the first additional attribute, if there is one. The
     * name is the first name followed by a space and the last name, so A and B give "A B", and a
     * null last name gives just "A".
     */
    private fun fillHeaderView() {
        val url: String? = additionalProfileAttributes?.getOrNull(0)?.data?.avatarPath
        findViewById<TextView>(R.id.tvProfileName)?.let {
            it.setText(profileData?.getFirstName() + (profileData?.getLastName()?.let { " $it" } ?: ""))
        }
        findViewById<TextView>(R.id.tvFanNumber)?.setText(profileData?.getTmHandleId().toString())
        url?.let {
            // Glide loads the avatar URL and circleCrop draws it as a circle into ivProfileImage.
            Glide.with(this).load(it).circleCrop().into(findViewById<ImageView>(R.id.ivProfileImage)!!)
        }
    }

    /**
     * Draws the opponent header from upcomingGameData and wires the tipoff guide button. The
     * button is wired even when there is no upcoming game.
     */
    private fun GameScreenlayout() {

        if (null != upcomingGameData) {

            // When isMavsHomeTeam is true the opponent is the v side, otherwise the h side. The
            // label shows tc, a space, then tn, and LogosLoader maps tn to the logo drawable.
            val opponentName: String?
            val opponentNameAbbr: String?

            if (upcomingGameData?.isMavsHomeTeam == true) {
                opponentName = upcomingGameData?.v?.tn
                opponentNameAbbr = upcomingGameData?.v?.tc
            } else {
                opponentName = upcomingGameData?.h?.tn
                opponentNameAbbr = upcomingGameData?.h?.tc
            }

            scheduleGameDate = upcomingGameData?.utcDateTime

            findViewById<TextView>(R.id.tvOppenentTeam)?.setText("$opponentNameAbbr $opponentName")
            findViewById<ImageView>(R.id.tvVSOpponentLogo)?.let {
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        LogosLoader.getInstance().getImage(opponentName)
                    )
                )
            }

            // The string has no zone, so the formatter is pinned to UTC before parse.
            // DateUtils.isSameDay then compares the two instants by calendar day in the device's
            // default time zone, so a 01:00 UTC start counts as the previous day on a device
            // several hours west of UTC.
            scheduleDateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            val scheduleGameStartDate: Date = scheduleDateFormatter.parse(scheduleGameDate)

            // On the same day the label is TODAY followed by the time part from MavsDateUtils. On
            // any other day it shows MavsDateUtils' date form instead.
            if (DateUtils.isSameDay(currentDate, scheduleGameStartDate)) {
                val dateString: String =
                    mavsDateUtils.parseScoreBugTicketTimeComponent(scheduleGameStartDate)
                findViewById<TextView>(R.id.tvOpponentMatchDate).setText("TODAY $dateString")
            } else {
                val dateString =
                    mavsDateUtils.parseGamedayTicketComponentDate(scheduleGameStartDate)
                findViewById<TextView>(R.id.tvOpponentMatchDate).setText(dateString)
            }
        }


        findViewById<Button>(R.id.ivTipoffGuide).setOnClickListener {
            launchCustomTabs("https://www.team.example/tipoff/")
        }
    }

    /**
     * Wires the Tickets button to TMActivity and the Shop button to a Custom Tab.
     */
    private fun TicketMasterlayout() {


        findViewById<Button>(R.id.btnTickets).setOnClickListener {
            launchTicketSDK()
        }


        findViewById<Button>(R.id.btnShop).setOnClickListener {
            launchCustomTabs("https://shop.team.example/")
        }
    }

    /**
     * Each travel icon picks its mode. The arena, food and GoMavs panel listeners and the arena
     * information links are also wired here, before any mode is chosen.
     */
    private fun clickListeners() {

        ivLabelDriving?.setOnClickListener {
            whenDrivingOptionSelected()
        }

        ivLabelRide?.setOnClickListener {
            whenRideOptionSelected()
        }

        ivLabelWalking?.setOnClickListener {
            whenWalkingOptionSelected()
        }

        ivLabelDart?.setOnClickListener {
            whenDartOptionSelected()
        }

        CheckInArenaFoodMavs()
        ArenaListener()
    }

    /**
     * Each whenXOptionSelected method sets its mode flag, shows that mode's card through
     * MainLayoutVisibilityVisible, wires the card's buttons, and saves the mode through
     * GlobalUtils.setGameDayState so onResume can restore it. getGameDayState calls these too;
     * setOnClickListener replaces any earlier listener, so repeated calls do not stack handlers.
     */
    private fun whenDartOptionSelected() {
        isDartSelected = true
        MainLayoutVisibilityVisible()
        DartComponent()
        GlobalUtils.setGameDayState(GlobalUtils.GAME_DAY_DART)
    }

    private fun whenWalkingOptionSelected() {
        isWalkingSelected = true
        MainLayoutVisibilityVisible()
        WalkingComponent()
        GlobalUtils.setGameDayState(GlobalUtils.GAME_DAY_WALKING)
    }

    private fun whenRideOptionSelected() {
        isRideSelected = true
        MainLayoutVisibilityVisible()
        RideComponent()
        GlobalUtils.setGameDayState(GlobalUtils.GAME_DAY_RIDE_SHARE)
    }

    private fun whenDrivingOptionSelected() {
        isDrivingSelected = true
        MainLayoutVisibilityVisible()
        DrivingComponent()
        GlobalUtils.setGameDayState(GlobalUtils.GAME_DAY_DRIVING)
    }

    /**
     * Wires five arena information labels, each to its own page in a Custom Tab. A label missing
     * from the layout is skipped.
     */
    private fun ArenaListener() {
        findViewById<TextView>(R.id.tvLabelCovid19Safety)?.let {
            it.setOnClickListener {
                launchCustomTabs("https://www.arena.example/plan-your-visit/fan-safety-guidelines")
            }
        }
        findViewById<TextView>(R.id.tvLabelPoliciesAndFAQs)?.let {
            it.setOnClickListener {
                launchCustomTabs("https://www.arena.example/plan-your-visit/arena-faq")
            }
        }
        findViewById<TextView>(R.id.tvLabelADAAndAccessibility)?.let {
            it.setOnClickListener {
                launchCustomTabs("https://www.arena.example/plan-your-visit/ada-accessibility-information")
            }
        }
        findViewById<TextView>(R.id.tvLabelPhoneNumbers)?.let {
            it.setOnClickListener {
                launchCustomTabs("https://www.arena.example/connect-with-us/contactus")
            }
        }
        findViewById<TextView>(R.id.tvLabelArenaSecurity)?.let {
            it.setOnClickListener {
                launchCustomTabs("https://www.arena.example/arena-information/termsandcond")
            }
        }
    }

    /**
     * Called each time the GoMavs panel opens, reassigning the same listeners. The live stats link
     * goes through launchLiveActivity, which checks for a game before starting anything.
     */
    private fun GoMavsLinks() {
        findViewById<TextView>(R.id.tvLabelShopForMavs)?.let {
            it.setOnClickListener {
                launchCustomTabs("https://shop.team.example/")
            }
        }
        findViewById<TextView>(R.id.tvLabelLiveGameStats)?.let {
            it.setOnClickListener(View.OnClickListener { launchLiveActivity() })
        }
        val root = findViewById<ImageView>(R.id.labelGoMavsStopShrink)
        // The empty listener makes this view clickable, so taps on it are handled by the view
        // itself instead of passing on to an enclosing clickable layout.
        root?.setOnClickListener(View.OnClickListener { })
        findViewById<TextView>(R.id.tvLabelQTrivia)?.setOnClickListener(View.OnClickListener {
            launchQSDK()
        })
    }

    /**
     * Wired from MainLayoutVisibilityVisible, at the point the policy layout becomes visible.
     */
    private fun ReadArenaPolicy() {
        findViewById<TextView>(R.id.tvCovid19Policies)?.setOnClickListener {
            launchCustomTabs("https://www.arena.example/plan-your-visit/fan-safety-guidelines")
        }
    }

    /**
     * Wires the arena entrance, food and drink, and GoMavs panels, the checklist steps that follow
     * the travel card. Each header toggles its own panel by its flag. Arena Confirm and Continue
     * opens food and drink at 100 percent, and Order Now opens the ordering page and then the
     * GoMavs panel.
     */
    private fun CheckInArenaFoodMavs() {

        //Makes required layout Expandable
        findViewById<View>(R.id.ArenaEntranceLayout)?.setOnClickListener(View.OnClickListener {
            collapsedAllItem()
            if (!isArenaEntranceExpanded) {
                findViewById<View>(R.id.arenaentrance_expand)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.arenaentrance_shrink)?.setVisibility(View.GONE)
                isArenaEntranceExpanded = true
            } else {
                findViewById<View>(R.id.arenaentrance_shrink)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.arenaentrance_expand)?.setVisibility(View.GONE)
                isArenaEntranceExpanded = false
            }
        })
        findViewById<ImageView>(R.id.labelArenaStopShrink)?.setOnClickListener(View.OnClickListener { })

        findViewById<ImageView>(R.id.GoogleMap)?.setOnClickListener(View.OnClickListener {
            launchMapDirectionView()
        })
        findViewById<Button>(R.id.btnArenaConfirmAndContinue)
            ?.setOnClickListener(View.OnClickListener {
                // Re-applies the tick on the chosen travel card, ticks arena entrance, and jumps
                // straight to 100 percent without passing through percentageOfProgress.
                val selectedCategory = getSelectedCategory()
                setTicketOptionFor33Percentage(selectedCategory)
                ArenaOptionVisibilty()
                findViewById<View>(R.id.foodbeverages_expand)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.foodbeverages_shrink)?.setVisibility(View.GONE)
                progress100percent()
                isFoodandDrinkExpanded = true
            })
        findViewById<View>(R.id.FoodBeveragesLayout)?.setOnClickListener(View.OnClickListener {
            collapsedAllItem()
            if (!isFoodandDrinkExpanded) {
                findViewById<View>(R.id.foodbeverages_expand)?.setVisibility(View.VISIBLE)
                FoodLink()
                findViewById<View>(R.id.foodbeverages_shrink)?.setVisibility(View.GONE)
                isFoodandDrinkExpanded = true
            } else {
                findViewById<View>(R.id.foodbeverages_shrink)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.foodbeverages_expand)?.setVisibility(View.GONE)
                isFoodandDrinkExpanded = false
            }
        })
        findViewById<ImageView>(R.id.ivOrderNow)?.setOnClickListener(View.OnClickListener { })

        findViewById<Button>(R.id.btnOrderNow)?.setOnClickListener(View.OnClickListener {

            launchCustomTabs("https://mobile.appetizeapp.com/aac")

            // Applies the same ticks and 100 percent as the arena Confirm and Continue, but opens
            // the GoMavs panel instead of food and drink.
            val selectedCategory = getSelectedCategory()
            setTicketOptionFor33Percentage(selectedCategory)
            ArenaOptionVisibilty()
            progress100percent()
            findViewById<View>(R.id.gomavs_expand)?.setVisibility(View.VISIBLE)
            GoMavsLinks()
            findViewById<View>(R.id.gomavs_shrink)?.setVisibility(View.GONE)
            isGoMavsExpanded = true
        })

        findViewById<View>(R.id.GoMavsLayout)?.setOnClickListener(View.OnClickListener {
            collapsedAllItem()
            if (!isGoMavsExpanded) {
                findViewById<View>(R.id.gomavs_expand)?.setVisibility(View.VISIBLE)
                GoMavsLinks()
                findViewById<View>(R.id.gomavs_shrink)?.setVisibility(View.GONE)
                isGoMavsExpanded = true
            } else {
                findViewById<View>(R.id.gomavs_shrink)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.gomavs_expand)?.setVisibility(View.GONE)
                isGoMavsExpanded = false
            }
        })
    }

    /**
     * Maps the mode flags to a GlobalUtils key, checking driving, ride share, walking and DART in
     * that order. Returns an empty string when no flag is set.
     */
    private fun getSelectedCategory(): String {
        var selectedMenuKey: String = ""
        if (isDrivingSelected) {
            selectedMenuKey = GlobalUtils.GAME_DAY_DRIVING
        } else if (isRideSelected) {
            selectedMenuKey = GlobalUtils.GAME_DAY_RIDE_SHARE
        } else if (isWalkingSelected) {
            selectedMenuKey = GlobalUtils.GAME_DAY_WALKING
        } else if (isDartSelected) {
            selectedMenuKey = GlobalUtils.GAME_DAY_DART
        }
        return selectedMenuKey
    }

    /**
     * Shows only the card of the first true mode flag and writes its name into the step label. It
     * then hides the mode picker and shows the policy and check-in layouts. These lookups use no
     * safe calls, so every one of these ids must exist in the layout.
     */
    private fun MainLayoutVisibilityVisible() {

        if (isDrivingSelected) {
            findViewById<View>(R.id.DrivingLayout).visibility = View.VISIBLE
            tvLabelChooseName?.setText("Driving")
        } else if (isRideSelected) {
            findViewById<View>(R.id.RideSharingLayout).visibility = View.VISIBLE
            tvLabelChooseName?.setText("Ride Share")
        } else if (isWalkingSelected) {
            findViewById<View>(R.id.WalkingLayout).visibility = View.VISIBLE
            tvLabelChooseName?.setText("Walking")
        } else if (isDartSelected) {
            findViewById<View>(R.id.DarttoArenaLayout).visibility = View.VISIBLE
            tvLabelChooseName?.setText("DART")
        }

        findViewById<View>(R.id.layoutDrivingRideShareWalkingAndDart).visibility = View.GONE
        findViewById<View>(R.id.ReadArenaPolicyLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.checkinArenaLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.layoutProcessForCheckIn).visibility = View.VISIBLE
        ReadArenaPolicy()
    }

    /**
     * Marks arena entrance done: collapses the panel and swaps the plain icons for tick icons in
     * both its collapsed and expanded headers. INVISIBLE keeps the hidden icons' space.
     */
    private fun ArenaOptionVisibilty() {
        findViewById<View>(R.id.arenaentrance_shrink)?.visibility = View.VISIBLE
        findViewById<View>(R.id.arenaentrance_expand)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivLabelShrinkTickArena)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivLabelShrinkArenaEntrance)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ivLabelExpandTickArena)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivLabelExpandArenaEntrance)?.visibility = View.INVISIBLE
    }

    /**
     * Wires the DART card. Its header toggles dart_expand and dart_shrink, and the map button
     * opens a Custom Tab. Confirm and Continue ticks the card, opens arena entrance, and moves the
     * checklist to 50 percent unless it is already at 100.
     */
    private fun DartComponent() {
        //Makes required layout Expandable
        findViewById<View>(R.id.DarttoArenaLayout)?.setOnClickListener(View.OnClickListener {
            collapsedAllItem()
            if (!isDartExpanded) {
                findViewById<View>(R.id.dart_expand)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.dart_shrink)?.setVisibility(View.GONE)
                isDartExpanded = true
            } else {
                findViewById<View>(R.id.dart_shrink)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.dart_expand)?.setVisibility(View.GONE)
                isDartExpanded = false
            }
        })

        findViewById<ImageView>(R.id.labelDartToTheArenaStopShrink)
            ?.setOnClickListener(View.OnClickListener { })

        findViewById<Button>(R.id.btnCallDartRailSystemMap)?.setOnClickListener(View.OnClickListener {
            launchCustomTabs("https://www.dart.org/maps/printrailmap.asp")
        })

        findViewById<Button>(R.id.btnDartConfirmAndContinue)
            ?.setOnClickListener(View.OnClickListener {
                DartOptionVisibilty()
                findViewById<View>(R.id.arenaentrance_expand)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.arenaentrance_shrink)?.setVisibility(View.GONE)
                percentageOfProgress()
                isArenaEntranceExpanded = true
            })
    }

    /**
     * Same pattern as DartComponent, for walking. Open in Maps hands off to launchMapToArena.
     */
    private fun WalkingComponent() {
        //Makes required layout Expandable
        findViewById<View>(R.id.WalkingLayout)?.setOnClickListener(View.OnClickListener {
            collapsedAllItem()
            if (!isWalkingExpanded) {
                findViewById<View>(R.id.walkingtoarena_expand)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.walkingtoarena_shrink)?.setVisibility(View.GONE)
                isWalkingExpanded = true
            } else {
                findViewById<View>(R.id.walkingtoarena_shrink)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.walkingtoarena_expand)?.setVisibility(View.GONE)
                isWalkingExpanded = false
            }
        })

        findViewById<ImageView>(R.id.labelWalkingtoArenaStopShrink)
            ?.setOnClickListener(View.OnClickListener { })

        /*Go To Open in Maps*/
        findViewById<Button>(R.id.btnOpenInMaps)?.setOnClickListener(View.OnClickListener {
            launchMapToArena()
        })

        findViewById<Button>(R.id.btnWalkingtoArenaConfirmAndContinue)
            ?.setOnClickListener(View.OnClickListener {
                WalkingOptionVisibilty()
                findViewById<View>(R.id.arenaentrance_expand)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.arenaentrance_shrink)?.setVisibility(View.GONE)
                percentageOfProgress()
                isArenaEntranceExpanded = true
            })
    }

    /**
     * Same pattern as DartComponent, for ride share. The call button starts CallUberActivity.
     */
    private fun RideComponent() {
        //Makes required layout Expandable
        findViewById<View>(R.id.RideSharingLayout)?.setOnClickListener(View.OnClickListener {
            collapsedAllItem()
            if (!isRideExpanded) {
                findViewById<View>(R.id.ridesharing_expand)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.ridesharing_shrink)?.setVisibility(View.GONE)
                isRideExpanded = true
            } else {
                findViewById<View>(R.id.ridesharing_shrink)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.ridesharing_expand)?.setVisibility(View.GONE)
                isRideExpanded = false
            }
        })

        findViewById<ImageView>(R.id.labelRideShareStopShrink)
            ?.setOnClickListener(View.OnClickListener { })

        /*Call Uber*/
        findViewById<Button>(R.id.btnCallRidewithUber)?.setOnClickListener(View.OnClickListener {
            launchUberActivity()
        })
        findViewById<Button>(R.id.btnRideShareConfirmAndContinue)
            ?.setOnClickListener(View.OnClickListener {
                RideShareOptionVisibilty()
                findViewById<View>(R.id.arenaentrance_expand)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.arenaentrance_shrink)?.setVisibility(View.GONE)
                percentageOfProgress()
                isArenaEntranceExpanded = true
            })
    }

    /**
     * Same pattern as DartComponent, for driving. The directions button starts MapsActivity, as
     * the arena card's map icon also does.
     */
    private fun DrivingComponent() {
        //Makes required layout Expandable
        findViewById<View>(R.id.DrivingLayout)?.setOnClickListener(View.OnClickListener {
            collapsedAllItem()
            if (!isDrivingExpanded) {
                findViewById<View>(R.id.driving_expand)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.driving_shrink)?.setVisibility(View.GONE)
                isDrivingExpanded = true
            } else {
                findViewById<View>(R.id.driving_shrink)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.driving_expand)?.setVisibility(View.GONE)
                isDrivingExpanded = false
            }
        })

        findViewById<ImageView>(R.id.labelDrivingStopShrink)
            ?.setOnClickListener(View.OnClickListener { })

        /*Go To Existing Direction*/
        findViewById<Button>(R.id.btnExistingDirection)?.setOnClickListener(View.OnClickListener {
            launchMapDirectionView()
        })
        findViewById<Button>(R.id.btnDrivingConfirmAndContinue)
            ?.setOnClickListener(View.OnClickListener {
                DrivingOptionVisibilty()
                findViewById<View>(R.id.arenaentrance_expand)?.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.arenaentrance_shrink)?.setVisibility(View.GONE)
                percentageOfProgress()
                isArenaEntranceExpanded = true
            })
    }

    /**
     * Each of the four travel-card methods marks its card done the same way ArenaOptionVisibilty
     * marks arena entrance: it collapses the card and shows tick icons in place of the plain ones.
     */
    private fun DrivingOptionVisibilty() {
        findViewById<View>(R.id.driving_shrink)?.visibility = View.VISIBLE
        findViewById<View>(R.id.driving_expand)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivLabelShrinkTickDriving)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivLabelShrinkDriving)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ivLabelTickExpandDriving)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivLabelExpandDriving)?.visibility = View.INVISIBLE
    }

    private fun WalkingOptionVisibilty() {
        findViewById<View>(R.id.walkingtoarena_shrink)?.visibility = View.VISIBLE
        findViewById<View>(R.id.walkingtoarena_expand)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivLabelShrinkTickWalkingtoArena)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivLabelShrinkWalkingtoArena)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ivLabelTickExpandWalkingtoArena)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivLabelExpandWalkingtoArena)?.visibility = View.INVISIBLE
    }

    private fun RideShareOptionVisibilty() {
        findViewById<View>(R.id.ridesharing_shrink)?.visibility = View.VISIBLE
        findViewById<View>(R.id.ridesharing_expand)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivLabelShrinkTickRideSharing)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivLabelShrinkRideSharing)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ivLabelTickExpandRideShare)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivLabelExpandRideShare)?.visibility = View.INVISIBLE
    }

    private fun DartOptionVisibilty() {
        findViewById<View>(R.id.dart_shrink)?.visibility = View.VISIBLE
        findViewById<View>(R.id.dart_expand)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivLabelShrinkTickDarttoArena)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivLabelShrinkDarttoArena)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ivLabelTickExpandDarttoArena)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivLabelExpandDarttoArena)?.visibility = View.INVISIBLE
    }

    /**
     * First step done. Sets the bar to 50, turns the first label green, makes the arena entrance
     * label white with a chevron and dims the GoMavs label. It then saves 50 through GlobalUtils
     * so getCompletedPercentage can replay it on resume.
     */
    private fun progress50percent() {
        findViewById<ProgressBar>(R.id.progressBar)?.setProgress(50)
        tvLabelChooseName?.setTextColor(resources.getColor(R.color.progress_bar_color_green))
        findViewById<TextView>(R.id.tvLabelProcessEntrance)
            ?.setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.tvLabelProcessEntrance)?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.right_chevron_white_latest,
            0
        )
        findViewById<TextView>(R.id.tvLabelProcessGoMavs)
            ?.setTextColor(resources.getColor(R.color.white_color_35percent))
        afterFirstProcess = true
        GlobalUtils.setGameDayCompletedPercentage(50)
    }

    /**
     * All steps done. Sets the bar to 100, turns the first two labels green and the GoMavs label
     * white, sets afterSecondProcess so later travel confirms keep 100, and saves 100.
     */
    private fun progress100percent() {
        findViewById<ProgressBar>(R.id.progressBar)?.setProgress(100)
        tvLabelChooseName?.setTextColor(resources.getColor(R.color.progress_bar_color_green))
        findViewById<TextView>(R.id.tvLabelProcessEntrance)?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.right_chevron_white_latest,
            0
        )
        findViewById<TextView>(R.id.tvLabelProcessEntrance)
            ?.setTextColor(resources.getColor(R.color.progress_bar_color_green))
        findViewById<TextView>(R.id.tvLabelProcessGoMavs)
            ?.setTextColor(resources.getColor(R.color.white))
        afterSecondProcess = true
        GlobalUtils.setGameDayCompletedPercentage(100)
    }

    /**
     * Before the checklist reaches 100, a travel Confirm and Continue moves it to 50. After Order
     * Now or the arena confirm has set 100, confirming a travel card again calls this and changes
     * nothing.
     */
    private fun percentageOfProgress() {
        if (!afterSecondProcess) {
            progress50percent()
        }
    }

    /**
     * Binds views by id. It must run first in onCreate, because clickListeners and the step
     * methods use these fields.
     */
    private fun init() {
        bottomNavigationViewEx = findViewById(R.id.navigation) as BottomNavigationViewEx

        ivLabelDriving = findViewById(R.id.ivLabelDriving) as ImageView
        ivLabelRide = findViewById(R.id.ivLabelRide) as ImageView
        ivLabelWalking = findViewById(R.id.ivLabelWalking) as ImageView
        ivLabelDart = findViewById(R.id.ivLabelDart) as ImageView

        tvLabelChooseName = findViewById(R.id.tvLabelProcessChooseName) as TextView

        rvGameDayCard = findViewById(R.id.rvGameDayCard)
    }

    /**
     * Restores the saved checklist before refreshing the header. updateNavigationBarState comes
     * from the base class.
     */
    override fun onResume() {
        super.onResume()
        updateNavigationBarState(false)
        getGameDayState()
        checkUserSession()
    }

    /**
     * Replays saved progress for the restored mode. A stored 50 ticks the travel card and sets the
     * bar to 50. A stored 100 also ticks arena entrance and sets the bar to 100. Any other value,
     * such as 0, leaves the layout just selected.
     */
    private fun getCompletedPercentage(selectedCategory: String) {
        val gameDayCompletedPercentage = GlobalUtils.getGameDayCompletedPercentage()
        when (gameDayCompletedPercentage) {
            50 -> {
                setTicketOptionFor33Percentage(selectedCategory)
                progress50percent()
            }

            100 -> {
                tvLabelChooseName?.setTextColor(resources.getColor(R.color.progress_bar_color_green))
                findViewById<TextView>(R.id.tvLabelProcessEntrance)?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.right_chevron_white_latest,
                    0
                )
                progress100percent()
                setTicketOptionFor33Percentage(selectedCategory)
                ArenaOptionVisibilty()
            }
        }
    }

    /**
     * Ticks the travel card whose GlobalUtils key matches. A key that matches none ticks nothing.
     */
    private fun setTicketOptionFor33Percentage(selectedCategory: String) {
        if (selectedCategory == GlobalUtils.GAME_DAY_DART) {
            DartOptionVisibilty()
        } else if (selectedCategory == GlobalUtils.GAME_DAY_DRIVING) {
            DrivingOptionVisibilty()
        } else if (selectedCategory == GlobalUtils.GAME_DAY_RIDE_SHARE) {
            RideShareOptionVisibilty()
        } else if (selectedCategory == GlobalUtils.GAME_DAY_WALKING) {
            WalkingOptionVisibilty()
        }
    }

    /**
     * Restores the saved mode and percentage only when the stored match id equals the gid of the
     * current upcoming game. Otherwise it stores the current gid and restores nothing this time.
     */
    private fun getGameDayState() {
        val upcomingMatchId = GlobalUtils.getUpcomingMatchIdForGameDay()
        val currentGameId = upcomingGameData?.gid
        if (upcomingMatchId.equals(currentGameId)) {
            // A restored checklist hides the loading animation at once instead of waiting for the
            // cards.
            loadingAnimation.visibility = View.GONE
            val gameDayState = GlobalUtils.getGameState()
            if (gameDayState == GlobalUtils.GAME_DAY_DRIVING) {
                whenDrivingOptionSelected()
                getCompletedPercentage(GlobalUtils.GAME_DAY_DRIVING)
            } else if (gameDayState == GlobalUtils.GAME_DAY_RIDE_SHARE) {
                whenRideOptionSelected()
                getCompletedPercentage(GlobalUtils.GAME_DAY_RIDE_SHARE)
            } else if (gameDayState == GlobalUtils.GAME_DAY_WALKING) {
                whenWalkingOptionSelected()
                getCompletedPercentage(GlobalUtils.GAME_DAY_WALKING)
            } else if (gameDayState == GlobalUtils.GAME_DAY_DART) {
                whenDartOptionSelected()
                getCompletedPercentage(GlobalUtils.GAME_DAY_DART)
            }
        } else {
            GlobalUtils.setUpcomingMatchIdForGameDay(currentGameId)
        }
    }

    // -- Ticket SDK--
    private fun launchTicketSDK() {
        // Shared by the Tickets button and sign-in. Starts TMActivity with FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(applicationContext, TMActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    // -- Live Activity --
    private fun launchLiveActivity() {
        // Checks in order: missing game data, then a game UpcomingScheduleObject reports as not
        // started. Only when both checks pass does it start GameDayLive.
        if (upcomingGameData == null) {
            displayAlertDialog("No game found")
        } else if (!UpcomingScheduleObject.isGameStarted()) {
            displayAlertDialog("Game is not live yet.")
        } else {
            val intent = Intent(applicationContext, GameDayLive::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Started from the ride share card's call button.
     */
    private fun launchUberActivity() {
        val intent = Intent(applicationContext, CallUberActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Shared by the driving card's directions button and the arena card's map icon.
     */
    private fun launchMapDirectionView(){
        val intent = Intent(applicationContext, MapsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun launchMapToArena(){
        val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=32.7904901, -96.8102887"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Nothing is launched when no installed app handles the google.navigation scheme.
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
        }
    }

    /**
     * Opens url in a Custom Tab that has a share menu item and shows the page title.
     * WebViewFallback is handed to CustomTabsHelper for devices with no Custom Tabs browser.
     */
    private fun launchCustomTabs(url: String?) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .addDefaultShareMenuItem()
            .setShowTitle(true)
            .build()

        CustomTabsHelper.openCustomTab(
            this,
            customTabsIntent,
            Uri.parse(url),
            WebViewFallback()
        )
    }
    /**
     * Modal message with a single OK button. setCancelable(false) stops back and outside taps from
     * closing it, so only OK closes it, and that button's empty listener relies on the default
     * dismiss.
     */
    private fun displayAlertDialog(message: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton(
            getString(R.string.Ok),
            DialogInterface.OnClickListener { dialog, which ->
            })
        builder.setCancelable(false)
        builder.show()
    }

    override fun getLabelAdapter(labelsRecyclerAdapter: LabelsRecyclerAdapter?) {

    }

    /**
     * Receives the card adapter from the card module, hides the loading animation, and attaches
     * the adapter to rvGameDayCard with a vertical LinearLayoutManager.
     */
    override fun getCardAdapter(cardsRecyclerAdapter: CardsRecyclerAdapter?) {
        loadingAnimation.visibility = View.GONE
        rvGameDayCard?.let{
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = cardsRecyclerAdapter
        }
    }

    override fun onCardImageLoaded(cardImageWidth: Int, cardImageHeight: Int) {

    }

    /**
     * Only hides the loading animation; the error code is neither shown nor used to retry.
     */
    override fun cardServiceFailure(errorResponseCode: Int) {
        loadingAnimation.visibility = View.GONE
    }

    override fun onTokenRenew() {

    }

    private fun collapsedAllItem(){

    }

    private fun FoodLink(){

    }

    private fun launchQSDK(){

    }

    override fun onTokenRenewFailure() {

    }

}
