/*
 * Shows a team menu screen: a fixed list of TeamModel rows is built, handed to a RecyclerView
 * adapter, and clicks come back through onItemClicked with a position that indexes the same list.
 * Each row either opens another screen by its activityName or opens a web page in a custom tab,
 * except the live stream row, which goes into the audio player flow when a live broadcast is
 * flagged. A mini audio player bar at the bottom is kept in step with playback on resume, on back
 * press and through a broadcast receiver. The companion flag isTeamScreenOpen records whether the
 * screen is in the foreground. onCreate must bind views before wiring listeners, because unbound
 * views are null and the listeners would attach to nothing.
 */
package com.zalverix.mavs.activities.teamactivity

import acm.zalverix.com.tixanalytics.TixAnalytics
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.selvario.pushsdk.PushSDK
import com.zalverix.mavs.AccountLaunchActivity
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.CoachesActivity
import com.zalverix.mavs.PlayersActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.SoundsFromBaseLineActivity
import com.zalverix.mavs.TeamStandingsActivity
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsTagManager
import com.zalverix.mavs.Util.MiniAudioPlayerUtils
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2
import com.zalverix.mavs.activities.leadersactivity.LeadersAndStatsActivity
import com.zalverix.mavs.activities.scheduleactivity.FullScheduleActivityV2
import com.zalverix.mavs.activities.teamactivity.adapters.TeamRecyclerAdapter
import com.zalverix.mavs.activities.teamactivity.interfaces.OnAdapterClicked
import com.zalverix.mavs.activities.teamactivity.models.TeamModel
import com.zalverix.mavs.audioplayer.dialog.LanguageDialog
import com.zalverix.mavs.podcast.PodcastActivity
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * Implements OnAdapterClicked, so the adapter can be given this activity as its click callback.
 */
class TeamActivityV2 : BaseNavigationActivity(), OnAdapterClicked {
    private var teamRecyclerAdapter: TeamRecyclerAdapter? = null
    /**
     * These keys are stored in TeamModel.activityName by createDataSet and matched by string
     * equality in launchActivity.
     */
    private val FULL_SCHEDULE = "FULL_SCHEDULE"
    private val LEADERS_AND_STATS = "LEADERS_AND_STATS"
    private val COACHES = "COACHES"
    private val TEAM_STANDINGS = "TEAM_STANDINGS"
    private val PLAYERS = "PLAYERS"
    private val MAVS_GEAR = "MAVS_GEAR"
    private val SOUNDS_FROM_BASELINE = "SOUNDS_FROM_BASELINE"
    private val MAVS_PODCAST = "MAVS_PODCAST"
    private val LISTEN_LIVE = "LISTEN_LIVE"
    /**
     * Tag passed to Utils.launchAudioPlayerFragment when the audio player is opened from the
     * language dialog.
     */
    private val AUDIO_PLAYER_TAG = "AUDIO_PLAYER_TAG"
    /**
     * Positions passed to onItemClicked are used directly as indexes into this list, so row order
     * here decides which click does what.
     */
    private var dataList: ArrayList<TeamModel>? = null
    /**
     * Assigned in init(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bottomNavigationView: BottomNavigationViewEx

    private var rvItems: RecyclerView? = null
    private var ivChat: ImageView? = null
    private var ivMavsLogo: ImageView? = null

    private var ivTitle: ImageView? = null
    private var ivPlay: ImageView? = null
    private var ivPause: ImageView? = null
    private var ivClose: ImageView? = null
    private var bottomAudioPlayerLayout: View? = null
    private var tvMusicTitle: TextView? = null
    private var tvMusicTime: TextView? = null

    companion object {
        /**
         * Set to true in onResume and false in onPause and onDestroy; the broadcast receiver reads
         * it to decide whether to hide the mini player.
         */
        var isTeamScreenOpen: Boolean? = false
    }

    /**
     * Returned to BaseNavigationActivity as the navigation item belonging to this screen.
     */
    override fun getNavigationMenuItemId() = R.id.nav_shop

    override fun getLayoutRes() = R.layout.activity_team_v3

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Must run before initBottomNavigation, which reads the lateinit bottomNavigationView that
        // init() assigns.
        init()
        initBottomNavigation(bottomNavigationView)
        // The list must exist before createDataSet, whose dataList?.add calls would otherwise do
        // nothing.
        dataList = java.util.ArrayList<TeamModel>()
        createDataSet()
        fillAdapter()
        clickListener()
        // Gets the shared Cast context before onCreateOptionsMenu sets up the media route button.
        CastContext.getSharedInstance(this)
        // Binds the mini player views first, so clickListenerForMiniAudioPlayer receives real
        // views instead of nulls.
        miniAudioPlayerViews()
        clickListenerForMiniAudioPlayer()
        registerAudioPlayerBroadcast()
    }

    private fun clickListener() {
        // Reports the tap, then opens the chat URL that MavsTagManager returns for the given key
        // and default.
        ivChat?.setOnClickListener {
            TixAnalytics
                .sharedInstance()
                .reportTapEvent(
                    getString(R.string.ANALYTICS_TAP_CHAT_WITH_FAQ),
                    getString(R.string.ANALYTICS_VIEW_TEAM)
                )
            launchCustomTabs(
                MavsTagManager(this, "SATISFI_URL", "https://chat.satis.fi/?pageID=4964").initTagManager(),
                "Chat"
            )
        }

        // Double tap on the logo shows the push device id
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Falls back to an empty string so the dialog still opens when PushSDK has no id.
                var deviceId = ""
                if (PushSDK.getDeviceId() != null){
                    deviceId = PushSDK.getDeviceId() ?: ""
                }
                displayAlertDialog(deviceId)
                return true
            }

            // Returning true on down makes the touch listener consume ACTION_DOWN, so the rest of
            // the gesture reaches the detector and a double tap can be seen.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })
        // The detector's result becomes the listener's result, which decides whether the touch is
        // consumed.
        ivMavsLogo?.setOnTouchListener { v, event -> detector.onTouchEvent(event) }
    }


    private fun fillAdapter() {
        teamRecyclerAdapter = TeamRecyclerAdapter(this, this)
        teamRecyclerAdapter?.setData(dataList)
        // Vertical linear list, one row per TeamModel.
        rvItems?.layoutManager = LinearLayoutManager(this)
        rvItems?.adapter = teamRecyclerAdapter
    }

    /**
     * Builds 13 rows in display order: 0 header, 1-4 screens, 5 blank, 6 header, 7-9 media, 10
     * blank, 11 header, 12 game. Header and blank rows carry no activityName or URL.
     */
    private fun createDataSet() {
        var model = TeamModel().apply {
            isHeaderItem = true
            label = "TEAM"
        }
        dataList?.add(model)
        model = TeamModel().apply {
            isNormalItem = true
            activityName = PLAYERS
            label = "Players"
        }
        dataList?.add(model)
        model = TeamModel().apply {
            isNormalItem = true
            activityName = LEADERS_AND_STATS
            label = "Statistics & Leaders"
        }
        dataList?.add(model)
        model = TeamModel().apply {
            isNormalItem = true
            activityName = TEAM_STANDINGS
            label = "Standings"
        }
        dataList?.add(model)
        model = TeamModel().apply {
            isNormalItem = true
            activityName = COACHES
            label = "Coaches"
        }
        dataList?.add(model)
        model = TeamModel().apply {
            isBlankItem = true
        }
        dataList?.add(model)
        model = TeamModel().apply {
            isHeaderItem = true
            label = "MEDIA"
        }
        dataList?.add(model)
        model = TeamModel().apply {
            isNormalItem = true
            activityName = SOUNDS_FROM_BASELINE
            label = "Sounds from the Baseline"
        }
        dataList?.add(model)
        model = TeamModel().apply {
            isNormalItem = true
            activityName = MAVS_PODCAST
            label = "Mavs Daily Podcast"
        }
        dataList?.add(model)
        model = TeamModel().apply {
            isNormalItem = true
            isWebView = true
            // analyticsTag is always reported on click; secondAnalyticsTag is reported only when
            // it is non-empty.
            analyticsTag = "Team_${LISTEN_LIVE}"
            secondAnalyticsTag = "TEAM_https://www.mavs.com/mavstream"
            // This URL must stay equal to the string checked in launchCustomTabs, or the row opens
            // a web page instead of the audio player flow.
            webViewURL = "https://www.mavs.com/mavstream"
            label = "Listen Live"
        }
        dataList?.add(model)

        model = TeamModel().apply {
            isBlankItem = true
        }
        dataList?.add(model)
        model = TeamModel().apply {
            isHeaderItem = true
            label = "GAMES"
        }
        dataList?.add(model)

        model = TeamModel().apply {
            isNormalItem = true
            isWebView = true
            analyticsTag = "Team_Masketball"
            secondAnalyticsTag = "TEAM_http://mavs.com/masketball"
            webViewURL = "http://mavs.com/masketball"
            label = "Masketball"
        }
        dataList?.add(model)
    }

    private fun init() {
        rvItems = findViewById<RecyclerView>(R.id.rvItems)
        ivChat = findViewById<ImageView>(R.id.ivChat)
        // Cast to the custom BottomNavigationViewEx; a different view type under this id would
        // throw here.
        bottomNavigationView = findViewById<View>(R.id.navigation) as BottomNavigationViewEx
        ivMavsLogo =  findViewById<ImageView>(R.id.ivMavsLogo)
    }

    override fun onItemClicked(position: Int) {
        // Web rows report one or two tap events and then open their URL; all other rows go to
        // launchActivity.
        if (dataList?.get(position)?.isWebView == true) {
            try {
                TixAnalytics.sharedInstance().reportTapEvent(dataList?.get(position)?.analyticsTag,
                    getString(R.string.ANALYTICS_VIEW_TEAM)
                )
                if (!dataList?.get(position)?.secondAnalyticsTag.isNullOrEmpty()) {
                    TixAnalytics.sharedInstance().reportTapEvent(
                        dataList?.get(position)?.secondAnalyticsTag,
                        getString(R.string.ANALYTICS_VIEW_TEAM)
                    )
                }
                // The !! in launchCustomTabs throws when the URL or label is null; the catch below
                // prints that and the click does nothing.
                launchCustomTabs(dataList?.get(position)?.webViewURL, dataList?.get(position)?.label)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            launchActivity(position)
        }
    }

    /**
     * Picks the target screen by comparing activityName with each key in turn. The baseline and
     * podcast screens also report a view event before starting.
     */
    private fun launchActivity(position: Int) {
        var intent: Intent? = null
        if (dataList?.get(position)?.activityName.equals(FULL_SCHEDULE)) {
            intent = Intent(this, FullScheduleActivityV2::class.java)
        } else if (dataList?.get(position)?.activityName.equals(LEADERS_AND_STATS)) {
            intent = Intent(this, LeadersAndStatsActivity::class.java)
        } else if (dataList?.get(position)?.activityName.equals(COACHES)) {
            intent = Intent(this, CoachesActivity::class.java)
        } else if (dataList?.get(position)?.activityName.equals(TEAM_STANDINGS)) {
            intent = Intent(this, TeamStandingsActivity::class.java)
        } else if (dataList?.get(position)?.activityName.equals(PLAYERS)) {
            intent = Intent(this, PlayersActivity::class.java)
        } else if (dataList?.get(position)?.activityName.equals(SOUNDS_FROM_BASELINE)) {
            intent = Intent(this, SoundsFromBaseLineActivity::class.java)
            TixAnalytics.sharedInstance()
                .reportViewEvent(resources.getString(R.string.ANALYTICS_VIEW_SOUND_FROM_BASELINE))
        } else if (dataList?.get(position)?.activityName.equals(MAVS_PODCAST)) {
            intent = Intent(this, PodcastActivity::class.java)
            TixAnalytics.sharedInstance()
                .reportViewEvent(resources.getString(R.string.ANALYTICS_VIEW_MAVS_DAILY_PODCAST))
        }
        startActivity(intent)
    }

    override fun onBackPressed() {
        // With no fragments on the back stack the activity finishes; otherwise the top fragment is
        // popped and the bottom navigation and mini player, hidden when the player opened, are
        // restored.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
            bottomNavigationView?.visibility = View.VISIBLE
            updateUIOfMiniAudioPlayer()
            showBottomNavigationView()
        }

    }

    override fun onResume() {
        super.onResume()
        // When a fragment is still stacked, the mini bar is hidden 200 ms later.
        // updateUIOfMiniAudioPlayer below may show it at once, but the delayed hide runs
        // afterwards and wins.
        if (supportFragmentManager.backStackEntryCount > 0) {
            Handler().postDelayed({
                hideBottomAudioPlayerLayout()
            }, 200)
        }
        updateNavigationBarState(false)
        // Marks the screen as foreground for the audio broadcast receiver.
        isTeamScreenOpen = true
        GlobalUtils.reportViewedPJD(this, resources.getString(R.string.analytics_team_screen))
        TixAnalytics.sharedInstance()
            .reportViewEvent(getString(R.string.ANALYTICS_VIEW_TEAM))
        updateUIOfMiniAudioPlayer()
    }

    /**
     * Either routes the live stream into the audio player or opens the URL in a custom tab. The !!
     * on url and pjdTagCategory throw a NullPointerException when either is null.
     */
    private fun launchCustomTabs(url: String?, pjdTagCategory: String?) {
        // Kotlin == on strings compares content. Live stream example: signed in and already
        // playing opens the full screen player; signed in and not playing opens the language
        // dialog; not signed in opens AccountLaunchActivity.
        if (url == "https://www.mavs.com/mavstream" && HomeActivityV2.Companion.isAudioStatusLive == true) {
            if (SSOPreference.getInstance().isSessionActive()) {
                if (Utils.getMediaPlaying(this)) {
                    launchFullScreenAudioPlayer()
                } else {
                    launchAudioPlayerFragment()
                }
            } else {
                startActivity(Intent(this.applicationContext, AccountLaunchActivity::class.java))
            }
        } else {
            reportPJDEvent(
                resources.getString(R.string.analytics_team_screen),
                "OutBoundLink",
                url!!,
                pjdTagCategory!!
            )
            val customTabsIntent = CustomTabsIntent.Builder().addDefaultShareMenuItem().setShowTitle(true).build()
            // WebViewFallback is used when no browser on the device supports custom tabs.
            CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse(url), WebViewFallback())
        }
    }

    /**
     * Maps the two stream URLs to a dialog mode. Both non-empty gives BothAvailable, both null or
     * empty gives BothEmpty, and if only English is set, English results. The pair checks must
     * come before the single checks, or English would also match when both are set.
     */
    private fun launchAudioPlayerFragment() {
        var type = ""
        when {
            !HomeActivityV2.Companion.enAudioUrl.isNullOrEmpty() && !HomeActivityV2.Companion.esAudioUrl.isNullOrEmpty() -> type =
                "BothAvailable"
            HomeActivityV2.Companion.enAudioUrl.isNullOrEmpty() && HomeActivityV2.Companion.esAudioUrl.isNullOrEmpty() -> type = "BothEmpty"
            !HomeActivityV2.Companion.enAudioUrl.isNullOrEmpty() -> type = "English"
            !HomeActivityV2.Companion.esAudioUrl.isNullOrEmpty() -> type = "Spanish"
        }
        launchLanguageDialog(type)
    }

    private fun launchLanguageDialog(type: String) {
        // The callback receives the chosen option; "Close" does nothing.
        val languageDialog = LanguageDialog(this, type) { s ->
            if (!s.equals("Close")) {
                val pjdLabel: String?
                pjdLabel = if (s.equals("English")) {
                    HomeActivityV2.Companion.enAudioTitle
                } else {
                    HomeActivityV2.Companion.esAudioTitle
                }
                // Only an empty-string URL triggers these toasts.
                if (s.equals("English") && HomeActivityV2.Companion.enAudioUrl.equals("")) {
                    Toast.makeText(this, "There's no english stream available now", Toast.LENGTH_SHORT).show()
                } else if (s.equals("Spanish") && HomeActivityV2.Companion.esAudioUrl.equals("")) {
                    Toast.makeText(this, "There's no spanish stream available now", Toast.LENGTH_SHORT).show()
                } else {
                    reportPJDEvent(
                        resources.getString(R.string.analytics_team_screen),
                        "Clicked",
                        s,
                        "Language Selection"
                    )
                    val bundle = Bundle()
                    bundle.putString("Language", s)
                    Utils.launchAudioPlayerFragment(this, bundle, AUDIO_PLAYER_TAG)
                    // pjdLabel!! throws when the chosen stream's title is null.
                    reportPJDEvent(
                        resources.getString(R.string.analytics_team_screen),
                        "Listened",
                        pjdLabel!!,
                        "Listen Live"
                    )
                    // The Handler is created on the main thread, so the navigation is hidden there
                    // 200 ms after the player is launched.
                    Handler().postDelayed({
                        hideBottomNavigationView()
                        bottomNavigationView?.visibility = View.GONE
                    }, 200)
                }
            }
        }
        // A transparent window background leaves only the dialog's own layout visible.
        languageDialog.window
            ?.setBackgroundDrawableResource(android.R.color.transparent)
        languageDialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.cast, menu)
        // Depends on the CastContext obtained in onCreate.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        return true
    }

    /**
     * Sends an event by eventType: "OutBoundLink" and "Listened" have their own reporters, and any
     * other value is reported as a click. The map is always sent empty.
     */
    private fun reportPJDEvent(
        screenName: String,
        eventType: String,
        title: String,
        category: String
    ) {
        val map = HashMap<String, String>()
        if (eventType.equals("OutBoundLink")) {
            GlobalUtils.reportOutBoundLinkPJD(
                this,
                screenName,
                title,
                map,
                category
            )
        } else if (eventType.equals("Listened")) {
            GlobalUtils.reportListenedPJD(this, screenName, title, map, category)
        } else {
            GlobalUtils.reportClickedPJD(this, screenName, title, map, category)
        }
    }

    private fun reportClickedPJDEvent(
        screenName: String,
        title: String,
        mapDataKey1: String, mapDataKey2: String,
        mapDataValue1: String, mapDataValue2: String
    ) {
        // If mapDataKey1 equals mapDataKey2, the second value overwrites the first and the map
        // holds one entry.
        val map = HashMap<String, String>()
        map[mapDataKey1] = mapDataValue1
        map[mapDataKey2] = mapDataValue2
        GlobalUtils.reportClickedPJD(this, screenName, title, map, "")
    }

    /**
     * Reports a view with an empty map and the fixed category "Tickets".
     */
    private fun reportViewedPJDWithLabel(screenName: String, title: String) {
        val map = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, map, "Tickets")
    }

    fun showBottomAudioPlayerLayout() {
        // Creates a fresh MiniAudioPlayerUtils each time and passes it the views bound in
        // miniAudioPlayerViews.
        val miniAudioPlayerUtils = MiniAudioPlayerUtils()
        miniAudioPlayerUtils.showBottomAudioPlayerLayout(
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

    private fun updateUIOfMiniAudioPlayer() {
        // The bar is shown only while Utils reports media playing.
        if (Utils.getMediaPlaying(this)) {
            showBottomAudioPlayerLayout()
        } else {
            hideBottomAudioPlayerLayout()
        }
    }

    private fun miniAudioPlayerViews() {
        // Each cast throws if the layout lacks the id, because findViewById then returns null.
        bottomAudioPlayerLayout =
            findViewById(R.id.bottomAudioPlayerLayout) as View
        ivTitle = findViewById(R.id.ivTitle) as ImageView
        ivPlay = findViewById(R.id.ivPlay) as ImageView
        ivPause = findViewById(R.id.ivPause) as ImageView
        ivClose = findViewById(R.id.ivCloseMiniAudioPlayer) as ImageView
        tvMusicTitle = findViewById(R.id.tvMusicTitle) as TextView
        tvMusicTime =
            findViewById(R.id.tvMusicTime) as TextView
    }

    private fun pauseAudio() {
        val miniAudioPlayerUtils = MiniAudioPlayerUtils()
        miniAudioPlayerUtils.pauseAudio(ivPause, ivPlay)
    }

    private fun playAudio() {
        val miniAudioPlayerUtils = MiniAudioPlayerUtils()
        miniAudioPlayerUtils.playAudio(ivPause, ivPlay)
    }

    private fun clickListenerForMiniAudioPlayer() {
        val miniAudioPlayerUtils = MiniAudioPlayerUtils()
        // Pause, play and close handling go to MiniAudioPlayerUtils; tapping the bar itself opens
        // the full screen player.
        miniAudioPlayerUtils.clickListenerForMiniAudioPlayer(applicationContext,ivPause, ivPlay, ivClose, bottomAudioPlayerLayout)
        bottomAudioPlayerLayout?.setOnClickListener {
            launchFullScreenAudioPlayer()
        }
    }

    private fun launchFullScreenAudioPlayer() {
        val miniAudioPlayerUtils = MiniAudioPlayerUtils()
        miniAudioPlayerUtils.launchFullScreenAudioPlayer(this)
        // After 200 ms the navigation and the mini bar are hidden, so neither shows alongside the
        // full screen player.
        Handler().postDelayed({
            hideBottomNavigationView()
            hideBottomAudioPlayerLayout()
            bottomNavigationView?.visibility = View.GONE
        }, 200)
    }

    var audioPlayerBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing "Type" extra gives null, which matches none of the branches, so nothing
            // happens.
            val type = intent.getStringExtra("Type")
            if (type.equals("PauseAudio")) {
                pauseAudio()
            } else if (type.equals("PlayAudio")) {
                playAudio()
            } else if (type.equals("StopAudio")) {
                // On stop, the bar is hidden only while this screen is in the foreground.
                if (isTeamScreenOpen!!) {
                    hideBottomAudioPlayerLayout()
                }
            }
        }
    }

    private fun registerAudioPlayerBroadcast() {
        // The action string must match the one the audio player broadcasts with, or these updates
        // never arrive.
        this.registerReceiver(
            audioPlayerBroadCast,
            IntentFilter("AudioPlayerBroadCastForTeamScreen")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the receiver stops hiding the bar once the screen is gone.
        isTeamScreenOpen = false
    }

    override fun onPause() {
        super.onPause()
        // Cleared as soon as the screen leaves the foreground; onResume sets it again.
        isTeamScreenOpen = false
    }


    private fun displayAlertDialog(devideId: String) {

        // Shows the push device id; the OK button's listener is empty, so the button only
        // dismisses the dialog.
        val builder = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
        builder.setMessage(devideId)
            .setTitle("Selvario Device ID")
            .setCancelable(true)
            .setPositiveButton(
                "OK",
                DialogInterface.OnClickListener { dialog, id ->
                })
        val alert = builder.create()
        alert.show()
    }
}
