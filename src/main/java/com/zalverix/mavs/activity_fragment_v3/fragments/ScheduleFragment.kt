/*
 * Shows the team schedule as a list, refreshed by pull-to-refresh, retry or resume, and opens
 * ticket or calendar links from it. getTicketsJSON hands remote-config ticket JSON to the home
 * view model, and each ticket-feed emission stores the game-to-ticket map and asks the schedule
 * view model for the schedule. Each schedule emission rebuilds the adapter, runs the account and
 * splash check until the Firestore splash is set up, and starts a live-service call while a game
 * is live. Live emissions write score, clock and quarter into preferences and redraw the list.
 * Observers are registered before the first ticket load so no emission is missed.
 */
package com.zalverix.mavs.activity_fragment_v3.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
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
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.zalverix.mavs.AccountLaunchActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsNetworkConnection
import com.zalverix.mavs.Util.PreferenceUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.activities.homeactivity.HomeViewModel
import com.zalverix.mavs.activities.scheduleactivity.ScheduleRecyclerAdapter
import com.zalverix.mavs.activities.scheduleactivity.ScheduleViewModel
import com.zalverix.mavs.activities.scheduleactivity.interfaces.IAdapterClicked
import com.zalverix.mavs.activities.scheduleactivity.interfaces.IOnScrollChangeCallback
import com.zalverix.mavs.activities.scheduleactivity.models.TicketsPublishedModel
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleDataModel
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.livev2.LiveViewModel
import com.zalverix.mavs.livev2.dto.livedto.G

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.apache.commons.lang3.time.DateUtils

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * Passes itself to ScheduleRecyclerAdapter both as scroll callback and as item-click handler, so
 * row taps arrive in onItemClicked.
 */
class ScheduleFragment : Fragment(), IOnScrollChangeCallback, IAdapterClicked {

    /**
     * Replaced by a new adapter on every schedule emission in fillRecyclerView.
     */
    private var scheduleRecyclerAdapter: ScheduleRecyclerAdapter? = null
    lateinit var btnViewTickets: Button
    lateinit var tvTryAgain: TextView
    /**
     * Assigned in onAttach by casting the host activity, so a host that is not HomeActivity throws
     * ClassCastException there.
     */
    var homeActivity: HomeActivity? = null
    /**
     * Read from the fragment arguments once and passed to every callScheduleService request.
     */
    var isAwayGame = false
    /**
     * Starts at -1 and is overwritten only when a schedule model carries a non-null live item
     * index.
     */
    private var liveGameIndex = -1
    private var scheduleViewModel: ScheduleViewModel? = null
    private lateinit var homeViewModel: HomeViewModel
    private var linearLayoutManager: LinearLayoutManager? = null
    private var liveViewModel: LiveViewModel? = null
    private var rvScheduleItems: RecyclerView? = null
    private var swipeScheduleItems: SwipeRefreshLayout? = null
    private var noNetworkLayout: View? = null
    /**
     * Only non-null model values overwrite this, so it keeps its last value when a model omits the
     * flag. While true, each schedule emission triggers a live-service call.
     */
    private var isLiveGameActive = false
    private var scheduleDataModel: ScheduleDataModel? = null
    /**
     * Starts at -1, so configureSSOSplashScreen runs on every schedule emission until the
     * Firestore splash listener is registered and this becomes 1.
     */
    private var isAPICalled = -1
    /**
     * Game id to ticket data, replaced on each ticket-feed emission and looked up in
     * onItemClicked.
     */
    private var tmMappingData: HashMap<String, TicketsPublishedModel>? = null
    private var headerItemPosition = 0
    /**
     * Set by pull-to-refresh or retry. The next ticket-feed emission reads it, requests the
     * schedule with refresh true, and clears it, so only one request is forced.
     */
    var isSwipeRefresh = false
    /**
     * Used by onItemClicked when there is no ticket map, no entry for the game, or the entry has
     * no URI.
     */
    private val DEFAULT_URL = "https://www.dranotix.com/Sample-Team-tickets/artist/805932"
    /**
     * Kept so onDestroy can remove the Firestore listener.
     */
    private var splashListenerRegistration: ListenerRegistration? = null
    lateinit var ivCalenderAdd: ImageView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as HomeActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_schedulev3, container, false)
        // All three view models are scoped to this fragment through ViewModelProviders.of(this),
        // so they survive configuration changes of this fragment.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        scheduleViewModel = ViewModelProviders.of(this).get(ScheduleViewModel::class.java)
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel::class.java)
        // The loader stays visible until the first schedule emission, or a failure in
        // fillRecyclerView, hides it.
        if (null != homeActivity) {
            homeActivity!!.loaderAnimation?.visibility = View.VISIBLE
        }
        // init must run first because onScrollListener dereferences rvScheduleItems with !!.
        // getTicketsJSON runs last so every observer is registered before data can arrive.
        init(view)
        intentData()
        initObservers()
        onScrollListener()
        onSwipeRefresh()
        getTicketsJSON()
        return view
    }

    private fun init(view: View) {
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout)
        rvScheduleItems = view.findViewById(R.id.rvScheduleItems)
        swipeScheduleItems = view.findViewById(R.id.swipeScheduleItems)
        ivCalenderAdd = view.findViewById(R.id.ivCalenderAdd)
        btnViewTickets = view.findViewById(R.id.btnViewTickets)
        tvTryAgain = view.findViewById(R.id.tvTryAgain)
        // Resolved once when the views are bound, so the calendar button opens this value for the
        // lifetime of the view. The second string is the fallback when remote config has no value.
        val latestCalendarURL: String =
                GlobalRemoteConfig(homeActivity?.applicationContext,
                        "SCHEDULE_CALENDAR_URL", "https://www.stanza.co/@sample-team/subscription").initRemoteConfig()

        ivCalenderAdd.setOnClickListener {
            val analyticMap = HashMap<String, String>()
            // The outbound link is reported to analytics before the browser opens.
            GlobalUtils.reportOutBoundLinkPJD(
                    homeActivity,
                    resources.getString(R.string.analytics_schedule_screen),
                    latestCalendarURL,
                    analyticMap,
                    getString(R.string.ANALYTICS_VIEW_SCHEDULE)
            )
            launchCustomTabs(latestCalendarURL)
        }

        btnViewTickets.setOnClickListener {
            launchTicketSDK()
        }

        tvTryAgain.setOnClickListener {
            // With no connection only a toast is shown. Otherwise the loader is shown and the
            // refresh flag is set before the ticket chain restarts, so the schedule is requested
            // with refresh true.
            if (!MavsNetworkConnection.checkConnectionWithoutToast(homeActivity)) {
                Toast.makeText(homeActivity, R.string.no_internet_connection, Toast.LENGTH_SHORT)
                        .show()
            } else {
                homeActivity?.loaderAnimation?.visibility = View.VISIBLE
                isSwipeRefresh = true
                getTicketsJSON()
            }
        }

    }

    private fun intentData() {
        // Arguments may be null. Only a true ROUTE_AWAY_GAME value sets the flag, so it defaults
        // to false.
        val args: Bundle? = this.arguments
        if (null != args) {
            if (args.getBoolean(GlobalConstants.ROUTE_AWAY_GAME)) {
                isAwayGame = true
                Log.d("isAwayGame", "True")
            }
        }

    }

    private fun launchCustomTabs(url: String) {
        // WebViewFallback is used when no installed browser supports custom tabs.
        val customTabsIntent =
                CustomTabsIntent.Builder().addDefaultShareMenuItem().setShowTitle(true).build()
        CustomTabsHelper.openCustomTab(
                homeActivity, customTabsIntent, Uri.parse(url), WebViewFallback()
        )
    }

    private fun launchTicketSDK() {
        val intent = Intent(homeActivity?.applicationContext, TMActivity::class.java)
        // The intent is built from the application context. FLAG_ACTIVITY_NEW_TASK starts
        // TMActivity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun onScrollListener() {

        // This throws if init has not set rvScheduleItems first.
        rvScheduleItems!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (headerItemPosition > 0) {
                    var firstCompletelyVisibleItemPosition: Int =
                            linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
                }
            }
        })
    }

    private fun onSwipeRefresh() {
        // Sets the refresh flag and reloads the ticket JSON. The spinner is cleared once the
        // schedule observer and fillRecyclerView run.
        swipeScheduleItems?.setOnRefreshListener {
            isSwipeRefresh = true
            getTicketsJSON()
        }
    }

    private fun callTicketsService(isRefreshRequired: Boolean) {
        // The service URL comes from remote config, with a string resource as the default.
        // isRefreshRequired is passed on unchanged to the home view model.
        val STSURL: String = GlobalRemoteConfig(homeActivity?.applicationContext,
                "TICKETS_SERVICE", resources.getString(R.string.tickets_json_url)).initRemoteConfig()
        homeViewModel.callTicketsService(STSURL, isRefreshRequired)

    }

    private fun initObservers() {
        if (scheduleViewModel != null) {
            // When the view model returns no observable, no schedule observer is attached and the
            // list is never filled.
            val observableSchedule = scheduleViewModel!!.observerScheduleFeed()
            if (observableSchedule != null) {
                // Observers are bound to this fragment's view lifecycle, so they stop receiving
                // when the view is destroyed.
                observableSchedule.observe(viewLifecycleOwner, Observer { scheduleDataModel ->
                    this.scheduleDataModel = scheduleDataModel
                    // A null model skips the live-state copy but still reaches fillRecyclerView,
                    // whose !! on the model throws inside its try and hides the loader.
                    if (null != scheduleDataModel) {
                        swipeScheduleItems?.isRefreshing = false
                        if (this.scheduleDataModel?.isLiveGameActive != null)
                            isLiveGameActive = this.scheduleDataModel?.isLiveGameActive!!
                        if (null != this.scheduleDataModel?.liveGameItemIndex) {
                            liveGameIndex = this.scheduleDataModel?.liveGameItemIndex!!
                        }
                    }
                    fillRecyclerView()

                    // Runs on every emission while isAPICalled is -1, which includes every
                    // emission after the user is sent to AccountLaunchActivity.
                    if (isAPICalled < 0) {
                        configureSSOSplashScreen()
                    }

                    homeActivity?.loaderAnimation?.visibility = View.GONE
                    // This needs UpcomingScheduleObject to hold schedule data with a gid. The !!
                    // throws when it does not.
                    if (isLiveGameActive) {
                        if (null != liveViewModel) {
                            val gameId =
                                    UpcomingScheduleObject.getScheduleData()?.gid
                            liveViewModel!!.callLiveService(true, gameId!!, "FullSchedule", null)
                        }
                    }
                })
            }
        }

        if (null != liveViewModel) {
            val liveFeedObservable = liveViewModel!!.initLiveObservable()
            if (null != liveFeedObservable) {
                // Only emissions flagged as parsed successfully are used. Each one overwrites the
                // saved score, clock and quarter.
                liveFeedObservable.observe(viewLifecycleOwner, Observer { liveDTO ->

                    if (liveDTO.isDataParsedSuccessfully) {
                        // The safe-call chain yields null when any part is missing, so a missing
                        // score is saved as null.
                        val homeScore = liveDTO?.data?.g?.hls?.s?.toString()
                        PreferenceUtils.saveHomeScore(homeScore)
                        val awayScore = liveDTO?.data?.g?.vls?.s?.toString()
                        PreferenceUtils.saveAwayScore(awayScore)
                        val gameTime = liveDTO?.data?.g?.cl
                        PreferenceUtils.saveGameTime(gameTime)
                        // If the quarter lookup throws, an empty string is saved as the quarter.
                        var quarter = ""
                        try {
                            val scheduleStatus =
                                    getQuarterValueFromStt(
                                            liveDTO?.data?.g,
                                            liveDTO?.data?.g?.stt
                                    )
                            quarter = scheduleStatus
                        } catch (e: Exception) {
                        }
                        PreferenceUtils.saveQuarter(quarter)
                        // Redraws the list after the live values have been written to preferences.
                        rvScheduleItems?.invalidate()
                        scheduleRecyclerAdapter?.notifyDataSetChanged()
                        Log.d("LIVE_CALLD_", "FullScheduleActivity")
                    }

                })
            }
        }

        val observableTicketFeed = homeViewModel.initTicketsFeedObservable()
        // Each emission stores the map and requests the schedule. The refresh argument is true
        // only on the first emission after a swipe or retry.
        observableTicketFeed.observe(viewLifecycleOwner, Observer { tmMappingData ->
            this.tmMappingData = tmMappingData
            Log.d("TMMappingData", "" + tmMappingData)
            if (isSwipeRefresh) {
                scheduleViewModel?.callScheduleService(true, isAwayGame)
                isSwipeRefresh = false
            } else {
                scheduleViewModel?.callScheduleService(false, isAwayGame)
            }
        })
    }

    private fun fillRecyclerView() {
        // A new layout manager and adapter are created each time, so the list jumps to the model's
        // scrollPosition rather than keeping the user's scroll.
        linearLayoutManager = LinearLayoutManager(homeActivity)
        scheduleRecyclerAdapter = ScheduleRecyclerAdapter(homeActivity!!, this, this)
        scheduleRecyclerAdapter!!.setData(scheduleDataModel?.scheduleDataList)
        rvScheduleItems!!.layoutManager = linearLayoutManager
        rvScheduleItems!!.adapter = scheduleRecyclerAdapter
        // If the model is null, the !! throws before headerItemPosition is set. The exception is
        // caught, the loader is hidden, and the old header position is kept.
        try {
            if (rvScheduleItems != null)
                rvScheduleItems!!.scrollToPosition(scheduleDataModel!!.scrollPosition)
            headerItemPosition = scheduleDataModel!!.headerItemPosition
        } catch (e: Exception) {
            homeActivity?.loaderAnimation?.visibility = View.GONE
        }
        if (swipeScheduleItems?.isRefreshing==true) {
            swipeScheduleItems?.isRefreshing = false
        }
        // An empty list shows the no-network layout only when the device is offline. When online,
        // the empty list stays visible, and any non-empty list always shows.
        if (scheduleRecyclerAdapter != null && scheduleRecyclerAdapter?.itemCount == 0) {
            if (!MavsNetworkConnection.checkConnectionWithoutToast(homeActivity)) {
                swipeScheduleItems?.visibility = View.GONE
                noNetworkLayout?.visibility = View.VISIBLE
            } else {
                swipeScheduleItems?.visibility = View.VISIBLE
                noNetworkLayout?.visibility = View.GONE
            }
        } else {
            swipeScheduleItems?.visibility = View.VISIBLE
            noNetworkLayout?.visibility = View.GONE
        }
    }

    private fun configureSSOSplashScreen() {
        // homeActivity is taken from the current activity if onAttach has not set it.
        if (homeActivity == null)
            homeActivity = activity as HomeActivity
        if (homeActivity != null) {
            // The preference file name comes from a string resource. If the lookup throws, for
            // example when the fragment is detached, a literal name is used instead.
            var splashPref: String = try {
                getString(R.string.splashPref)
            } catch (e: Exception) {
                "splashPref"
            }
            // The token update runs on every call, before any of the preference checks.
            homeActivity?.checkAndroidVersionAndPerformTokenUpdate()
            val splashPrefs: SharedPreferences? =
                    homeActivity?.getSharedPreferences(splashPref, Context.MODE_PRIVATE)

            // Both flags default to false. With SplashScreenShowed false, the account screen opens
            // as a first launch. If it is true but loginSplashScreenV2 is false, the account
            // screen opens on the login and sign-up route. When both are true, the Firestore
            // splash runs only if the arguments carry FromSplashScreen set to true.
            val SplashScreenShowed = splashPrefs?.getBoolean("SplashScreenShowed", false)
            val loginSplashScreenV2 = splashPrefs?.getBoolean("loginSplashScreenV2", false)
            if (!SplashScreenShowed!!) {
                val intent = Intent(homeActivity, AccountLaunchActivity::class.java)
                intent.putExtra("FIRST_LAUNCH", "TRUE")
                startActivity(intent)
            } else if (!loginSplashScreenV2!!) {
                val intent = Intent(homeActivity, AccountLaunchActivity::class.java)
                intent.putExtra(GlobalConstants.ROUTE_LOGIN_SIGN_UP, true)
                intent.putExtra("FIRST_LAUNCH", "TRUE")
                startActivity(intent)
            } else {
                try {
                    val args: Bundle? = this.arguments
                    if (null != args) {
                        if (args.getBoolean("FromSplashScreen")) {
                            initFireStoreSplashScreen()
                            // This is the only place isAPICalled changes, which stops
                            // configureSSOSplashScreen from running again for later schedule
                            // emissions.
                            isAPICalled = 1
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns a quarter label from the visitor line score only. The checks run in order, so the
     * highest quarter with a positive value wins: q1=20, q2=18, q3=0, q4=0 gives "Q2". A "final"
     * status in any case, missing scores, or all-zero quarters fall through to "Q1".
     */
    private fun getQuarterValueFromStt(
            liveDTOD: G?,
            sttVal: String?
    ): String {
        var quarter = ""
        if (!sttVal.equals("final", true)) {
            if (null != liveDTOD?.vls) {
                val vls = liveDTOD.vls
                if (vls!!.q1 > 0) {
                    quarter = "Q1"
                }
                if (vls!!.q2 > 0) {
                    quarter = "Q2"
                }
                if (vls!!.q3 > 0) {
                    quarter = "Q3"
                }
                if (vls!!.q4 > 0) {
                    quarter = "Q4"
                }
            }
        }
        if (quarter.isEmpty()) {
            quarter = "Q1"
        }
        return quarter
    }

    /**
     * The position indexes scheduleDataList directly and throws if it is out of range. A mapping
     * with a non-null ticketsURI opens that URI and reports the mapping's nbaGameId. Every other
     * case opens DEFAULT_URL and reports the schedule gid.
     */
    override fun onItemClicked(position: Int) {
        val model = scheduleDataModel?.scheduleDataList?.get(position)
        val gameId = model?.gid
        if (null != tmMappingData) {
            if (tmMappingData!!.containsKey(gameId)) {
                val ticketsModel = tmMappingData!!.get(gameId)
                val ticketsURI = ticketsModel?.ticketsURI
                if (ticketsURI != null) {
                    reportOutBoundLink(ticketsModel?.nbaGameId, ticketsURI)
                    launchCustomTabs(ticketsURI)
                } else {
                    reportOutBoundLink(gameId, DEFAULT_URL)
                    launchCustomTabs(DEFAULT_URL)
                }
            } else {
                reportOutBoundLink(gameId, DEFAULT_URL)
                launchCustomTabs(DEFAULT_URL)
            }
        } else {
            reportOutBoundLink(gameId, DEFAULT_URL)
            launchCustomTabs(DEFAULT_URL)
        }
    }

    private fun reportOutBoundLink(gameId: String?, ticketsURI: String?) {
        // A gameID entry is sent with the fixed screen label, and the value may be null.
        val map = HashMap<String, String?>()
        map["gameID"] = gameId
        GlobalUtils.reportOutBoundLinkPJD(
                homeActivity,
                "Schedule Screen",
                ticketsURI,
                map,
                "Ticketmaster"
        )
    }

    /**
     * Required by IOnScrollChangeCallback and does nothing here.
     */
    override fun onScrollChange(position: Int) {
    }

    /**
     * The snapshot listener fires with the current collection and again on each change until
     * onDestroy removes it. Field values carry over between documents, so a document without a key
     * reuses the previous document's value. The first-launch-of-day check writes today's date, so
     * within one day only the first document processed can show the splash. Later ones, and later
     * snapshots, hide it.
     */
    private fun initFireStoreSplashScreen() {
        var imageUrl: String? = null
        var url: String? = null
        var duration: Long = 0
        var scheduleSplash = getString(R.string.firestore_schedulesplash)
        try {
            var firestore = FirebaseFirestore.getInstance().collection(scheduleSplash)
            splashListenerRegistration = firestore.addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Log.d("ScheduleSplash", e.message!!)
                    return@addSnapshotListener
                }
                if (snapshot != null) {
                    for (document in snapshot.getDocuments()) {
                        if ((document != null) && (document.data != null)) {
                            val dataMap = document.data!!
                            if (dataMap.containsKey("duration"))
                                // Firestore returns integer fields as Long, so this cast expects
                                // the duration stored as an integer number.
                                duration = dataMap["duration"] as Long
                            if (dataMap.containsKey("imageUrl"))
                                // toString turns a null field into the text "null", which the
                                // checks below treat as no image or no URL.
                                imageUrl = dataMap["imageUrl"].toString()
                            if (dataMap.containsKey("url"))
                                url = dataMap["url"].toString()

                            if (!isAppLaunchedForFirstTimeOnPresentDay()) {
                                homeActivity?.hideWebViewShowBottomNav()
                            } else {
                                if (imageUrl != null) {
                                    if (!imageUrl.equals("null", true) && !imageUrl.equals("", true)) {
                                        homeActivity?.loaderAnimation?.visibility = View.VISIBLE
                                        val reportingURL = HashMap<String, String>()
                                        GlobalUtils.reportViewedPJDWithLabel(
                                                homeActivity,
                                                "Schedule Splash", imageUrl, reportingURL, "Schedule"
                                        )
                                        // The duration is stored in seconds, so 5 becomes 5000 ms.
                                        val finalduration = TimeUnit.SECONDS.toMillis(duration)
                                        if (!homeActivity?.isDestroyed()!!) {
                                            if (!homeActivity?.isFinishing()!!) {
                                                Glide.with(homeActivity!!)
                                                        .load(imageUrl)
                                                        .listener(object : RequestListener<Drawable> {
                                                            // Returning true stops Glide from updating the
                                                            // target itself. On failure only the loader is
                                                            // hidden and no splash is shown.
                                                            override fun onLoadFailed(
                                                                    e: GlideException?, model: Any?,
                                                                    target: Target<Drawable>?,
                                                                    isFirstResource: Boolean
                                                            ): Boolean {
                                                                homeActivity?.loaderAnimation?.visibility = View.INVISIBLE
                                                                return true
                                                            }

                                                            override fun onResourceReady(
                                                                    resource: Drawable?, model: Any?,
                                                                    target: Target<Drawable>?,
                                                                    dataSource: DataSource?,
                                                                    isFirstResource: Boolean
                                                            ): Boolean {
                                                                // The drawable is set on the splash image manually
                                                                // because returning true skips Glide's own target
                                                                // update. The splash hides after finalduration ms
                                                                // through a Handler on the current looper.
                                                                homeActivity?.loaderAnimation?.visibility = View.INVISIBLE
                                                                homeActivity?.showWebViewHideBottomNav()
                                                                Handler().postDelayed(
                                                                        { homeActivity?.hideWebViewShowBottomNav() },
                                                                        finalduration
                                                                )
                                                                homeActivity?.ivSplashScheduleImage?.setImageDrawable(resource)
                                                                return true
                                                            }
                                                        })
                                                        .transition(DrawableTransitionOptions.withCrossFade())
                                                        .into(homeActivity?.ivSplashScheduleImage!!)
                                            }
                                        }

                                        // The click listener is set even if the image fails to
                                        // load. It opens the URL only when the URL is not null,
                                        // "null" or empty, and reports the click.
                                        homeActivity?.ivSplashScheduleImage?.setOnClickListener(
                                                View.OnClickListener {
                                                    if (url != null) {
                                                        if (!url.equals("null", true) && !url.equals(
                                                                        "",
                                                                        true
                                                                )
                                                        ) {
                                                            launchCustomTabs(url.toString())
                                                            val reportClickforPJD =
                                                                    HashMap<String, String>()
                                                            GlobalUtils
                                                                    .reportOutBoundLinkPJD(
                                                                            homeActivity, "Schedule Splash",
                                                                            url, reportClickforPJD, "Schedule"
                                                                    )
                                                        }
                                                    }
                                                }
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    homeActivity?.hideWebViewShowBottomNav()
                    Log.d("ScheduleSplash", "null in onEvent Change")
                }
            }


        } catch (e: Exception) {
            homeActivity?.hideWebViewShowBottomNav()
            e.printStackTrace()
        }

    }

    /**
     * Returns true when no launch date is stored or the stored one falls on a different calendar
     * day. It returns false on the same day or when the stored text fails to parse. The current
     * time is always written afterwards, so a second call on the same day returns false. The
     * formatter and DateUtils both use the device's default time zone.
     */
    fun isAppLaunchedForFirstTimeOnPresentDay(): Boolean {
        val currentDate = Date()
        var isFirstTime: Boolean = true
        val dateFormatUTC = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        if (PreferenceUtils.getAppLaunchDate() != null && PreferenceUtils.getAppLaunchDate()
                        .isNotEmpty()
        ) {
            var appLaunchDate: Date? = null
            try {
                appLaunchDate = dateFormatUTC.parse(PreferenceUtils.getAppLaunchDate())
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (appLaunchDate != null) {
                isFirstTime = !DateUtils.isSameDay(
                        currentDate,
                        appLaunchDate
                )
            } else {
                isFirstTime = false
            }
        }
        PreferenceUtils.setDateOfAppLaunch(dateFormatUTC.format(currentDate))
        return isFirstTime
    }

    override fun onStop() {
        super.onStop()
        // Live polling stops here and in onPause. It restarts only on a schedule emission while a
        // game is live.
        liveViewModel?.removeLiveServiceHandler()
        Log.d("LIVE_CALLD_", "OnStop-FullScheduleActiivty")
    }

    override fun onDestroy() {
        // Removing the listener stops Firestore from calling into a destroyed fragment.
        splashListenerRegistration?.remove()
        splashListenerRegistration = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        liveViewModel?.removeLiveServiceHandler()
    }

    override fun onResume() {
        super.onResume()
        // A screen view is reported on every resume.
        GlobalUtils.reportViewedPJD(
                homeActivity,
                resources.getString(R.string.analytics_schedule_screen), "Schedule"
        )

        // After a game has started, each resume reloads tickets, which requests the schedule again
        // and restarts live polling if the game is live.
        if (UpcomingScheduleObject.isGameStarted()) {
            getTicketsJSON()
        }
    }

    private fun getTicketsJSON() {
        // The ticket JSON is read from remote config, with the tickets URL resource as the
        // default. A null or empty result skips parsing, so this call triggers nothing further.
        var jsonObject = GlobalUtils.getJsonFromRemoteConfig(
                homeActivity?.applicationContext,
                "GAME_TICKETS_JSON",
                resources.getString(R.string.tickets_json_url)
        )
        if (!jsonObject.isNullOrEmpty())
            homeViewModel.parseTicketsJsonData(jsonObject)
    }
}
