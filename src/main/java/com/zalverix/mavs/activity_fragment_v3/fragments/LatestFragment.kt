/*
 * Drives the latest-news home screen: a paged feed list, a score card that switches between
 * upcoming-game tickets, live score and final result, a timed coupon banner, and a scheduled
 * full-screen video. Creating the view reads remote-config keys and registers a Firestore
 * promotion-feed listener, and each promotion document asks HomeViewModel for feed page zero.
 * LiveData observers bound to the view lifecycle then build or extend the RecyclerView and chain
 * the coupon request. Scrolling to the last row requests the next page, with
 * isServiceRequestInProgress and isAllPagesDataLoaded blocking duplicate or pointless requests. On
 * resume the upcoming game from UpcomingScheduleObject is copied into fields, then the live and
 * ticket components are filled in that order, because later steps read dates parsed by earlier
 * ones.
 */
package com.zalverix.mavs.activity_fragment_v3.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.zalverix.mavs.AccountLaunchActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.Util.MavsNetworkConnection
import com.zalverix.mavs.Util.PreferenceUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.couponlistactivity.CouponListActivity
import com.zalverix.mavs.activities.homeactivity.HomeViewModel
import com.zalverix.mavs.activities.homeactivity.adapters.HomeRecyclerAdapter
import com.zalverix.mavs.activities.homeactivity.models.HomeData
import com.zalverix.mavs.activities.homeactivity.models.HomePromotionFeed
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponData
import com.zalverix.mavs.activities.jsonmodule.launchFullScreenAudioPlayer
import com.zalverix.mavs.activities.scheduleactivity.models.TicketsPublishedModel
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.livev2.GameDayLive
import com.zalverix.mavs.livev2.LiveViewModel
import com.zalverix.mavs.livev2.dto.livedto.G
import com.zalverix.mavs.livev2.dto.livedto.LiveDTO
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import com.zalverix.mavs.ticketing.services.LogosLoader

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import org.apache.commons.lang3.time.DateUtils

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * The host must be a HomeActivity: onAttach casts it, and the loader, deep-link constants and
 * navigation calls all go through that reference.
 */
class LatestFragment : Fragment() {
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var tvTryAgain: TextView
    var activityHomeLayout: CoordinatorLayout? = null
    var layoutCenterCourt: RelativeLayout? = null
    var centerCourt_videoView: VideoView? = null
    private var noNetworkLayout: View? = null
    private lateinit var homeRecyclerAdapter: HomeRecyclerAdapter
    /**
     * Backing list for the feed: each page-zero response replaces it with the observed list and
     * hands it to a new adapter, while later pages are appended to it and followed by
     * notifyDataSetChanged.
     */
    private var aggregatedDataList = ArrayList<HomeData>()
    var layoutCouponToast: View? = null
    /**
     * Created in initViews and used only to post the runnable that hides the coupon banner after
     * the configured delay.
     */
    var couponHandler: Handler? = null
    var couponRunnable: Runnable? = null
    /**
     * Cleared early in onResume and set true at its end; the schedule-driven score card is only
     * refilled while it is false.
     */
    var isDataLoaded = false
    /**
     * Center-court video URL and its show window, read from remote config;
     * configureCenterCourtVideo parses the two times as epoch milliseconds and compares them with
     * System.currentTimeMillis.
     */
    var centerCourtVideoURL = ""
    var videoStartTime = ""
    var videoEndTime = ""

    var schedulePref: SharedPreferences? = null
    lateinit var ticket_ivHomeTeam: ImageView
    lateinit var ticket_ivAwayTeam: ImageView
    lateinit var ticket_tvHomeTeam: TextView
    lateinit var ticket_tvAwayTeam: TextView
    lateinit var ticket_btnTickets: Button
    lateinit var ticket_btnViewTickets: Button
    lateinit var ticket_btnTuneIn: Button
    lateinit var tickets_tvTipOffTime: TextView
    lateinit var live_ivHomeTeam: ImageView
    lateinit var live_ivAwayTeam: ImageView
    lateinit var live_btnWatch: Button
    lateinit var live_btnSchedule: Button
    lateinit var live_tvTimePlaying: TextView
    lateinit var live_tvHomeScore: TextView
    lateinit var live_tvAwayScore: TextView
    lateinit var post_ivHomeTeam: ImageView
    lateinit var post_ivAwayTeam: ImageView
    lateinit var post_btnSchedule: Button
    lateinit var post_btnBoxScore: Button
    lateinit var post_tvHomeScore: TextView
    lateinit var post_tvAwayScore: TextView
    var awayTeamName: String? = null
    var homeTeamName: String? = null
    var homeTeamAbr: String? = null
    var awayTeamAbr: String? = null
    var homeTeamClubName: String? = null
    var awayTeamClubName: String? = null
    var venue: String? = null
    var scheduleGameDate: String? = null
    var finalHomeAggregatedURL = ""
    /**
     * Set by getDataFromSchedulePref; it chooses ticket actions or calendar and tune-in actions,
     * and the vs or at label between team names.
     */
    private var isNextHomeGame = false
    /**
     * Ticket link that Buy Tickets opens when no mapped ticket URI exists for the next game id.
     */
    private val DEFAULT_URL = "https://tickets.example/team-tickets/artist/000000"
    /**
     * Game id to published ticket data, delivered by the tickets-feed observer; while it is null,
     * Buy Tickets falls back to DEFAULT_URL.
     */
    private var tmMappingData: HashMap<String, TicketsPublishedModel>? = null
    /**
     * Tip-off instant at minute precision, set by checkIfGameIsLiveV2 and read by
     * fillTicketComponent for the countdown; a failed parse leaves the previous value in place.
     */
    var parsedNextEventDate: Date? = null
    /**
     * Remote-config key, plus the value under it that turns the tickets and live score card off;
     * see TM_eventsAvailable.
     */
    internal val ARE_GAMES_AVAILABLE = "ARE_GAMES_AVAILABLE"
    internal val NO_GAMES_AVAILABLE = "NO"
    private var homeActivity: HomeActivity? = null
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var liveViewModel: LiveViewModel
    var rvHomeItems: RecyclerView? = null
    lateinit var loaderView: View
    internal var datePattern = "EEE, MMM dd h:mm a"
    internal var dateURlPAttern = "yyyy-MM-dd"
    internal var dateCountdown = "yyyy-MM-dd HH:mm"
    /**
     * Parses the schedule's utcDateTime strings of the form year-month-dayThour:minute;
     * getDataFromSchedulePref sets its zone to UTC, so parsing must come after that call or the
     * text is read in the device zone.
     */
    val scheduleDateFormatter: DateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
    var currentDate = Date()
    private val mavsDateUtils = MavsDateUtils()
    var getCouponURL: String? = null
    /**
     * Device-zone, minute-precision format used by checkIfGameIsLiveV2 together with a parser of
     * the same pattern to round-trip the tip-off Date.
     */
    internal var simpleDateFormatCountdown = SimpleDateFormat(dateCountdown)
    lateinit var componentRecyclerView: ConstraintLayout
    lateinit var componentLive: View
    lateinit var componentTickets: View
    lateinit var componentPostMatch: View
    var btnLiveRecap: Button? = null
    /**
     * Latest live payload that parsed successfully; fillLiveComponent reads the win-loss records
     * from it.
     */
    private var liveDTO: LiveDTO? = null
    private var tvLiveQuarter: TextView? = null
    private var tvLabelLive: TextView? = null
    /**
     * Status text of the last live payload, and a marker that is set to final once that status is
     * final.
     */
    internal var gameFinal: String? = null
    internal var isFinal: String? = null
    /**
     * Coupons from the last non-empty coupon response; the banner reads element 0.
     */
    var couponDataList: List<CouponData>? = null
    private var ivCouponCircle: ImageView? = null
    var collapsing_toolbar: CollapsingToolbarLayout? = null
    private var tvHomeWinLoss: TextView? = null
    private var tvAwayWinLoss: TextView? = null
    private var didOnCreateCalled = false
    private var layoutEventsHeader: ConstraintLayout? = null
    /**
     * Set when a later page comes back empty or null; the scroll listener stops requesting pages
     * while it is true, and any page-zero response clears it.
     */
    private var isAllPagesDataLoaded = false
    var isCenterCourtVideoVisible = false

    //ScrollListener
    private var isScrolling = false
    private var paginationTotalItems = 0
    private var paginationScrolledOutItems = 0
    private var paginationCurrentItems = 0

    /**
     * Zero-based index of the last requested feed page. It is incremented before each next-page
     * request and decremented when that page is empty or null, and refresh and retry reset it to
     * zero.
     */
    var homeAggregateFeedPageNo = 0
    /**
     * True from issuing a feed request until a feed observer fires; while true it blocks next-page
     * requests and the coupon request in onResume.
     */
    private var isServiceRequestInProgress = false

    var homeAggregatedURL: String = ""
    private var comesFromListenLive = false
    /**
     * Handle for the Firestore snapshot listener. It is replaced on each registration and removed
     * in onDestroyView, so only the newest listener stays active.
     */
    private var promotionFeedRegistration: ListenerRegistration? = null
    /**
     * Last pagination listener added, kept so the next fillRecyclerView can remove it; otherwise
     * every page-zero response would add one more listener to the same RecyclerView.
     */
    private var homeScrollListener: RecyclerView.OnScrollListener? = null


    override fun onAttach(context: Context) {
        super.onAttach(context!!)

        // The as-cast throws ClassCastException for any other host; the reference supplies
        // context, the loader and navigation calls.
        homeActivity = activity as HomeActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_latestv3, container, false)

        // Both ViewModels are scoped to this fragment, so they survive view recreation inside it
        // but are not shared with the activity's own ViewModels.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel::class.java)

        // The activity loader stays visible until an observer or an onResume path calls
        // disableLoadingAnimation.
        homeActivity?.loaderAnimation?.setVisibility(View.VISIBLE)
        // Paging and load flags are reset here because the fragment instance, and with it these
        // fields, can outlive a destroyed view.
        homeAggregateFeedPageNo = 0
        isAllPagesDataLoaded = false
        didOnCreateCalled = true
        isDataLoaded = false


        // initLayoutItems must run before clickListeners and createSwipeToRefreshListener, which
        // use the lateinit views it assigns, and initHomeAggregateFeedURL must run before the page
        // URL below is built.
        initViews()
        initLayoutItems(view)
        clickListeners()
        initObservables()
        createSwipeToRefreshListener()
        initCenterCourtVideoKeys()
        initHomeAggregateFeedURL()

        // Without cached schedule data there is no game card to show, so its header and
        // placeholder loader are hidden.
        if (UpcomingScheduleObject.getScheduleData() == null) {
            layoutEventsHeader?.setVisibility(View.GONE)
            loaderView.setVisibility(View.GONE)
        }

        // The page-zero URL is the remote-config base followed by /0/20, but the feed is only
        // requested once the Firestore listener delivers a promotion document. Marking a request
        // in progress right away makes onResume skip its coupon request, which the page-zero
        // observer chains instead.
        if (TM_eventsAvailable()) {
            finalHomeAggregatedURL =
                "${homeAggregatedURL}/${homeAggregateFeedPageNo}/20"
            initFireStorePromotionFeed(finalHomeAggregatedURL,false)
            isServiceRequestInProgress = true
        } else {
            // With games switched off, the score card is removed and nothing registers the feed
            // from here; pull-to-refresh and retry still register the listener.
            disableLiveAndTicketComponents()
        }

        // Runs after the views and observers exist because it may schedule the audio player
        // launch.
        getBundleData()

        return view
    }

    private fun initHomeAggregateFeedURL() {
        // Base feed URL read under HOME_AGGREGATED_URL_V2 with the resource string as the default
        // argument; requests append /page/20 to it.
        homeAggregatedURL = GlobalRemoteConfig(
            homeActivity?.applicationContext,
            "HOME_AGGREGATED_URL_V2",
            resources.getString(R.string.home_aggregated_feed)
        ).initRemoteConfig()

    }

    /**
     * Observers are bound to the fragment view's lifecycle, so they are removed when the view is
     * destroyed.
     */
    private fun initObservables() {
        // Page-zero result: a non-null list replaces the feed and rebuilds the adapter, while null
        // counts as a failed load and may switch to the offline layout. The coupon request is
        // chained here, so it follows every page-zero response, refreshes included.
        homeViewModel.initHomeFeedObservable().observe(viewLifecycleOwner, Observer { homeDataList ->
            isServiceRequestInProgress = false
            // A fresh first page re-enables pagination even if an earlier pass reached the end.
            isAllPagesDataLoaded = false

            if (homeDataList != null) {
                // Requires the emitted list to be an ArrayList, because later pages are appended
                // to this field in place.
                aggregatedDataList = homeDataList as ArrayList<HomeData>
                fillRecyclerView(aggregatedDataList)
            } else {
                setUIForNoInternetConnection(false)
            }
            disableLoadingAnimation()
            mSwipeRefreshLayout.isRefreshing = false
            initCouponService()
        })

        // Later pages: an empty or null result marks the end and steps the index back, so it names
        // the last page that returned rows. Example: page 3 comes back empty, the index returns to
        // 2, and no further page is requested until a page-zero response clears
        // isAllPagesDataLoaded.
        homeViewModel.initHomeFeedObservableForPage2Above().observe(viewLifecycleOwner,
            Observer {
                isServiceRequestInProgress = false
                if (it != null) {

                    if (it.isEmpty()) {
                        isAllPagesDataLoaded = true
                        homeAggregateFeedPageNo--
                    }
                    aggregatedDataList.addAll(it)
                    homeRecyclerAdapter.notifyDataSetChanged()
                } else {
                    isAllPagesDataLoaded = true
                    homeAggregateFeedPageNo--
                }

                disableLoadingAnimation()
                mSwipeRefreshLayout.isRefreshing = false
            })

        // Runs after every coupon response. A non-empty list is stored, the global coupon object
        // is built, the coupon marker is shown, and for a signed-in session the timed banner is
        // shown too.
        homeViewModel.couponObservable().observe(viewLifecycleOwner, Observer {
            val couponData = it as List<CouponData>
            if (couponData.size > 0) {
                couponDataList = couponData

                //Code to populate Coupon GLOBAl Object
                SSOPreference.getInstance().generateCouponObjectGlobally()
                ivCouponCircle?.setVisibility(View.VISIBLE)
                SSOPreference.getInstance().getCouponDataList()

                if (SSOPreference.getInstance().isSessionActive) enableCouponBanner()
            }

            //Open the coupon list when the screen was opened from a coupon notification
            if (homeActivity?.isCouponNotificationActive!! && SSOPreference.getInstance().isSessionActive) {

                //Code to populate Coupon GLOBAl Object
                SSOPreference.getInstance().generateCouponObjectGlobally()

                //Setting flag to false to avoid triggering coupon screen again, when coupon is viewed/updated
                homeActivity?.isCouponNotificationActive = false
                // The notification flag is cleared even when the list is empty, so a notification
                // with no coupons opens nothing and is not acted on again by later responses.
                if (couponData.size > 0) {
                    val couponIntent = Intent(homeActivity, CouponListActivity::class.java)
                    startActivity(couponIntent)
                }
            }

            // The center-court check follows each coupon response and runs only while GlobalUtils
            // reports the video as not shown; starting playback calls
            // GlobalUtils.setCenterCourtVideoStatus.
            if (!GlobalUtils.isIsCenterCourtVideoShown()) {
                configureCenterCourtVideo()
            }
        })

        liveViewModel.initLiveObservable()
            .observe(viewLifecycleOwner, Observer { liveDTOModel: Any? ->
                val model = liveDTOModel as LiveDTO
                // Only a payload that parsed successfully replaces liveDTO; otherwise the previous
                // game data stays on screen and only the loader is hidden. The g!! requires a
                // parsed payload to carry game data.
                if (model.isDataParsedSuccessfully) {
                    liveDTO = model
                    setLiveGameData(liveDTO?.data?.g!!)
                }
                disableLoadingAnimation()
                Log.d("LIVE_CALLD_", "HOME")
            })
        // Stores the game-id to ticket mapping that the Buy Tickets button reads.
        homeViewModel.initTicketsFeedObservable().observe(viewLifecycleOwner, Observer { model ->
            tmMappingData = model
            Log.d("TMMappingData", tmMappingData.toString())
        })
    }

    private fun initViews() {
        // Handler() binds to the looper of the calling thread; this runs from onCreateView, so the
        // banner hide is posted to the main thread.
        couponHandler = Handler()
    }

    private fun initLayoutItems(view: View) {
        componentRecyclerView = view.findViewById(R.id.layoutHome)
        layoutEventsHeader = view.findViewById(R.id.layoutEventsHeader)
        rvHomeItems = view.findViewById(R.id.rvHomeItems)
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh)
        ivCouponCircle = view.findViewById(R.id.ivCouponCircle)
        layoutCouponToast = view.findViewById(R.id.layoutCouponToast)
        activityHomeLayout = view.findViewById(R.id.activityHome)
        layoutCenterCourt = view.findViewById(R.id.layoutCenterCourt)
        centerCourt_videoView = view.findViewById(R.id.centerCourt_videoView)
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout)
        tvTryAgain = view.findViewById(R.id.tvTryAgain)
        componentLive = view.findViewById(R.id.componentLive)
        loaderView = view.findViewById(R.id.loader_view)
        componentTickets = view.findViewById(R.id.componentTickets)
        componentPostMatch = view.findViewById(R.id.componentPostMatch)
        ticket_ivHomeTeam = view.findViewById(R.id.tickets_ivHomeTeam)
        ticket_ivAwayTeam = view.findViewById(R.id.tickets_ivAwayTeam)
        ticket_tvHomeTeam = view.findViewById(R.id.tickets_tvHomeTeam)
        ticket_tvAwayTeam = view.findViewById(R.id.tickets_tvAwayTeam)
        ticket_btnTickets = view.findViewById(R.id.tickets_btnTickets)
        ticket_btnViewTickets = view.findViewById(R.id.tickets_btnSchedule)
        ticket_btnTuneIn = view.findViewById(R.id.tickets_btnTuneIn)
        tickets_tvTipOffTime = view.findViewById(R.id.tickets_tvTipOffTime)
        live_ivHomeTeam = view.findViewById(com.zalverix.mavs.R.id.live_ivHomeTeam)
        live_ivAwayTeam = view.findViewById(com.zalverix.mavs.R.id.live_ivAwayTeam)
        live_btnWatch = view.findViewById(com.zalverix.mavs.R.id.live_btnWatch)
        live_btnSchedule = view.findViewById(com.zalverix.mavs.R.id.live_btnSchedule)
        live_tvTimePlaying = view.findViewById(com.zalverix.mavs.R.id.live_tvTimePlaying)
        live_tvHomeScore = view.findViewById(com.zalverix.mavs.R.id.live_tvHomeScore)
        live_tvAwayScore = view.findViewById(com.zalverix.mavs.R.id.live_tvAwayScore)
        post_ivHomeTeam = view.findViewById(com.zalverix.mavs.R.id.post_ivHomeTeam)
        post_ivAwayTeam = view.findViewById(com.zalverix.mavs.R.id.post_ivAwayTeam)
        post_btnBoxScore = view.findViewById(com.zalverix.mavs.R.id.post_btnBoxScore)
        post_btnSchedule = view.findViewById(com.zalverix.mavs.R.id.post_btnSchedule)
        post_tvHomeScore = view.findViewById(com.zalverix.mavs.R.id.post_tvHomeScore)
        post_tvAwayScore = view.findViewById(com.zalverix.mavs.R.id.post_tvAwayScore)
        btnLiveRecap = view.findViewById(com.zalverix.mavs.R.id.btnLiveRecap)
        tvHomeWinLoss = view.findViewById(com.zalverix.mavs.R.id.live_tvHomeRecord)
        tvAwayWinLoss = view.findViewById(com.zalverix.mavs.R.id.live_tvAwayRecord)
        collapsing_toolbar = view.findViewById(R.id.collapsing_toolbar)
        tvLiveQuarter = view.findViewById(R.id.live_tvQuarter)
        tvLabelLive = view.findViewById(R.id.tvLabelLive)
    }

    /**
     * Reads ARE_GAMES_AVAILABLE from remote config; a null result or any value other than NO,
     * compared ignoring case, counts as available. Example: no gives false, yes gives true.
     */
    fun TM_eventsAvailable(): Boolean {
        val config =
            GlobalRemoteConfig(homeActivity, ARE_GAMES_AVAILABLE, "").initRemoteConfig()
        return config == null || !config.equals(other = NO_GAMES_AVAILABLE, ignoreCase = true)
    }

    /**
     * Hides all three score-card states and the placeholder loader, then zeroes the feed
     * container's top margin so the list starts at the top of its parent. The cast requires that
     * container's params to be FrameLayout.LayoutParams.
     */
    private fun disableLiveAndTicketComponents() {
        componentTickets.setVisibility(View.GONE)
        componentLive.setVisibility(View.GONE)
        componentPostMatch.setVisibility(View.GONE)
        loaderView.setVisibility(View.GONE)

        val params: FrameLayout.LayoutParams =
            componentRecyclerView.getLayoutParams() as FrameLayout.LayoutParams
        params.topMargin = 0
        componentRecyclerView.setLayoutParams(params)
    }

    /**
     * Registers the Firestore promotion-feed listener, or registers it again, and uses each
     * snapshot to trigger the page-zero feed request. Any earlier registration is removed first,
     * so retry and refresh do not leave several listeners that each issue requests.
     */
    private fun initFireStorePromotionFeed(urlAggregatedPageOne: String, isSwipeToRefresh : Boolean) {
        // Kept across snapshot events, so a document without a field reuses the last value
        var duration: Long = 0
        var feedImageUrl: String = ""
        var feedItemUrl: String = ""
        var positionInFeed: Long = 0
        var startTime: Long = 0

        // The collection name comes from a string resource.
        val collection = getResources().getString(R.string.firestore_promotion_feed)
        try {
            promotionFeedRegistration?.remove()
            promotionFeedRegistration = FirebaseFirestore.getInstance()
                .collection(collection)
                .addSnapshotListener { documentSnapshot, e ->
                    if (e != null) {
                        // A listener error is only logged and no feed request follows, so the
                        // loader stays until another path hides it.
                        Log.d("PromotionFeed", e.message!!)
                        return@addSnapshotListener
                    }

                    if (documentSnapshot != null) {
                        // Each usable document overwrites HomeActivity.homePromotionFeed and
                        // issues a page-one request. A snapshot holding three documents therefore
                        // sends three requests and leaves the last document's values in the shared
                        // field, and later snapshots, such as a change to the collection, repeat
                        // this.
                        for (document in documentSnapshot.documents) {
                            if (document != null && document.data != null) {
                                val docData: Map<String, Any?> = document.data!!

                                // The numeric fields are cast to Long, the type Firestore returns
                                // for integer values.
                                if (docData.containsKey("duration")) duration =
                                    docData["duration"] as Long

                                if (docData.containsKey("feedImageUrl")) feedImageUrl =
                                    docData["feedImageUrl"].toString()

                                if (docData.containsKey("feedItemUrl")) feedItemUrl =
                                    docData["feedItemUrl"].toString()

                                if (docData.containsKey("positionInFeed")) positionInFeed =
                                    docData["positionInFeed"] as Long

                                if (docData.containsKey("startTime")) startTime =
                                    docData["startTime"] as Long

                                val homePromotionFeed = HomePromotionFeed()
                                homePromotionFeed.duration = duration
                                homePromotionFeed.feedImageUrl = feedImageUrl
                                homePromotionFeed.feedItemUrl = feedItemUrl
                                homePromotionFeed.positionInFeed = positionInFeed
                                homePromotionFeed.startTime = startTime
                                HomeActivity.homePromotionFeed = homePromotionFeed
                                Log.d("PromotionFeedData","Fetched")
                                // The Page1 tag routes the response to initHomeFeedObservable,
                                // whose observer rebuilds the list.
                                homeViewModel.callHomeService(
                                    urlAggregatedPageOne,
                                    isSwipeToRefresh, "Page1"
                                )
                            }
                        }
                    } else {
                        Log.d("PromotionFeed", "null in onEvent Change")
                    }
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new layout manager and adapter for every page-zero result and scrolls to the top,
     * so a refresh replaces the old adapter. The scroll listener is rebound because it reads
     * positions from this new layout manager.
     */
    private fun fillRecyclerView(homeDataList: List<HomeData>) {
        val layoutManager = LinearLayoutManager(homeActivity)
        homeRecyclerAdapter = HomeRecyclerAdapter(homeActivity!!)
        homeRecyclerAdapter.setData(homeDataList)
        rvHomeItems?.setLayoutManager(layoutManager)
        rvHomeItems?.setAdapter(homeRecyclerAdapter)
        rvHomeItems?.scrollToPosition(0)
        setUIForNoInternetConnection(true)
        recyclerViewScrollListener(layoutManager)
    }

    /**
     * With isFromAPIResponse true, the offline layout appears only when the list is empty and the
     * device is offline, so loaded rows stay visible offline; with false, being offline is enough.
     * Example: 12 rows and no network keep the list, while a null response with no network shows
     * the offline layout.
     */
    private fun setUIForNoInternetConnection(isFromAPIResponse: Boolean) {
        var validateCondition = false
        if (isFromAPIResponse) {
            validateCondition = homeRecyclerAdapter.itemCount == 0
                    && !MavsNetworkConnection.checkConnectionWithoutToast(homeActivity)
        } else {
            validateCondition = !MavsNetworkConnection.checkConnectionWithoutToast(homeActivity)
        }
        if (validateCondition) {
            mSwipeRefreshLayout.setVisibility(View.GONE)
            noNetworkLayout?.setVisibility(View.VISIBLE)
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE)
            noNetworkLayout?.setVisibility(View.GONE)
        }
    }

    private fun createSwipeToRefreshListener() {
        // Swipe refresh restarts from page zero by registering the Firestore listener again, whose
        // first snapshot issues the request; the feed observers clear the refreshing spinner.
        mSwipeRefreshLayout.setOnRefreshListener {
            mSwipeRefreshLayout.isRefreshing = true
            homeAggregateFeedPageNo = 0
            finalHomeAggregatedURL = "${homeAggregatedURL}/0/20"
            initFireStorePromotionFeed(finalHomeAggregatedURL,true)
        }
    }

    /**
     * Resolves the coupon URL and asks the view model for coupons, whose result reaches
     * couponObservable. Called after each page-zero response, and from onResume when no feed
     * request is pending.
     */
    private fun initCouponService() {
        if (homeActivity == null) {
            // Fetches the host again when the reference is null; the cast throws for any host
            // other than HomeActivity.
            homeActivity = getActivity() as HomeActivity
        }
        homeActivity?.isCouponNotificationActive!!

        var dataURLReturnedFromMavsTagManager = ""
        // The resource lookup is wrapped so a missing string falls back to the literal URL, which
        // is then passed to remote config under GET_COUPON_URL as the default argument.
        dataURLReturnedFromMavsTagManager = try {
            getString(R.string.coupon_service)
        } catch (ex: Exception) {
            "https://assets.example/usl-dev-assets/coupon-dev.json"
        }

        getCouponURL = GlobalRemoteConfig(
            homeActivity?.getApplicationContext(),
            "GET_COUPON_URL", dataURLReturnedFromMavsTagManager
        ).initRemoteConfig()


        homeViewModel.callCouponService(getCouponURL!!, true)
    }

    /**
     * Shows the first coupon in a banner, routes taps on it by comparing its url with the
     * activity's deep-link constants, and posts a runnable that hides the banner after
     * COUPON_BANNER_DURATION milliseconds, with 5000 passed as the default argument.
     */
    private fun enableCouponBanner() {
        val defaulttime = "5000"
        val dataURLReturnedFromMavsTagManager =
            GlobalRemoteConfig(
                homeActivity,
                "COUPON_BANNER_DURATION",
                defaulttime
            ).initRemoteConfig()
        // The duration string goes through toInt, so it must be a whole number within Int range;
        // for example 5000 gives a 5000 ms delay.
        val TOAST_DURATION = dataURLReturnedFromMavsTagManager.toInt().toLong()
        layoutCouponToast?.setVisibility(View.VISIBLE)

        val tvCouponContent = requireView().findViewById<TextView>(R.id.tvCouponContent)
        if (tvCouponContent != null) {
            tvCouponContent.setText(couponDataList?.get(0)?.couponDescription)
        }
        val tvCouponTitle = requireView().findViewById<TextView>(R.id.tvCouponTitle)
        if (tvCouponTitle != null) {
            tvCouponTitle.setText(couponDataList?.get(0)?.couponTitle)
        }

        val url = couponDataList?.get(0)?.url

        // Notification coupons use a bundled drawable as the logo, and all other coupons load
        // their couponLogo through Glide.
        if (couponDataList != null && couponDataList!![0] != null && couponDataList!![0]!!.isNotificationCoupon) {
            Glide.with(this)
                .load(resources.getDrawable(R.drawable.coupon_image))
                .into(requireView().findViewById<ImageView>(R.id.ivCouponLogo)!!)
        }
        else {
            Glide.with(this)
                .load(couponDataList?.get(0)?.couponLogo).into(
                    requireView().findViewById<ImageView>(R.id.ivCouponLogo)!!
                )
        }

        // The url is captured when the banner is built and read on each tap. Profile and
        // registration links both open the profile screen, and any url that matches no constant,
        // null included, opens the coupon list.
        layoutCouponToast?.setOnClickListener {

            if (url == homeActivity?.DEEP_LINK_PROFILE) {
                homeActivity?.startProfileActivity()
            } else if (url == homeActivity?.DEEP_LINK_PROMOS) {
                homeActivity?.startMFFLPromosActivity()
            } else if (url == homeActivity?.DEEP_LINK_QKIT) {
                homeActivity?.startQKitActivity()
            } else if (url == homeActivity?.DEEP_LINK_REGISTRATION) {
                homeActivity?.startProfileActivity()
            } else if (url == homeActivity?.DEEP_LINK_SCHEDULE) {
                homeActivity?.startScheduleActivity(false)
            } else if (url == homeActivity?.DEEP_LINK_GAME_DAY) {
                homeActivity?.startGameDayTab(true)
            } else if (url == homeActivity?.DEEP_LINK_LATEST) {
                homeActivity?.loadLatestFragmentForDeeplink()
            } else {
                val couponIntent = Intent(homeActivity, CouponListActivity::class.java)
                startActivity(couponIntent)
            }
        }

        // couponRunnable holds the latest hide runnable, which sets the banner to GONE after
        // TOAST_DURATION ms.
        couponRunnable = Runnable { layoutCouponToast?.setVisibility(View.GONE) }
        couponHandler?.postDelayed(couponRunnable!!, TOAST_DURATION)
    }

    /**
     * Plays the video only while the current time is strictly after the start and before the end,
     * both in epoch milliseconds; empty or unparsable bounds become 0. Example: start 1000, end
     * 2000, now 1500 gives 1001 > 1500 false and 1500 >= 2000 false, so the video plays, while an
     * empty end becomes 0 and hides the layout.
     */
    private fun configureCenterCourtVideo() {
        var videoStartTimeInMillis: Long = 0
        var videoEndTimeInMillis: Long = 0
        if (videoStartTime!!.isNotEmpty()) {
            try {
                videoStartTimeInMillis = videoStartTime!!.toLong()
            } catch (ex: Exception) {
            }
        }
        if (videoEndTime!!.isNotEmpty()) {
            try {
                videoEndTimeInMillis = videoEndTime!!.toLong()
            } catch (ex: Exception) {
            }
        }
        if (videoStartTimeInMillis + 1 > System.currentTimeMillis() || System.currentTimeMillis() >= videoEndTimeInMillis) {
            disableCenterCourtVideoLayout()
        } else {
            enableCenterCourtLayoutAndPlayVideo()
        }
    }

    /**
     * Reads a remote-config string for key with defaultValue as the default argument, using the
     * application context.
     */
    fun initMavsTagManager(key: String, defaultValue: String): String {
        return GlobalRemoteConfig(homeActivity?.applicationContext, key, defaultValue).initRemoteConfig()
    }

    /**
     * Read once per view creation; configureCenterCourtVideo uses these strings later, from the
     * coupon observer.
     */
    private fun initCenterCourtVideoKeys() {
        val parsedValue = "CENTER_COURT_VIDEO_URL"
        centerCourtVideoURL = initMavsTagManager(parsedValue, "")
        videoStartTime = initMavsTagManager("CENTER_COURT_START_TIME", "")
        videoEndTime = initMavsTagManager("CENTER_COURT_END_TIME", "")
    }

    /**
     * The home layout is made INVISIBLE, not GONE, so it keeps its layout space while the video
     * covers the screen.
     */
    private fun enableCenterCourtLayoutAndPlayVideo() {
        isCenterCourtVideoVisible = true
        activityHomeLayout?.setVisibility(View.INVISIBLE)
        layoutCenterCourt?.setVisibility(View.VISIBLE)
        playVideoInVideoPlayer()
        GlobalUtils.setCenterCourtVideoStatus()
    }

    /**
     * Also runs when playback completes and from configureCenterCourtVideo, and it restores the
     * home layout every time.
     */
    private fun disableCenterCourtVideoLayout() {
        layoutCenterCourt?.setVisibility(View.GONE)
        centerCourt_videoView?.stopPlayback()
        activityHomeLayout?.setVisibility(View.VISIBLE)
    }

    /**
     * Shows the activity loader until the player reports prepared; when playback completes the
     * video layout is removed and home content returns.
     */
    private fun playVideoInVideoPlayer() {
        homeActivity?.loaderAnimation?.setVisibility(View.VISIBLE)
        val uri: Uri
        uri = Uri.parse(centerCourtVideoURL)
        centerCourt_videoView?.setVideoURI(uri)
        centerCourt_videoView?.start()
        centerCourt_videoView?.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            homeActivity?.loaderAnimation?.setVisibility(View.GONE)
        })
        centerCourt_videoView?.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            disableCenterCourtVideoLayout()
        })
    }

    /**
     * Each resume sends the screen-view event, refreshes coupons and the tickets JSON, and then
     * refills the score card from the cached schedule. An exception in the first try skips only
     * the rest of that block.
     */
    override fun onResume() {
        super.onResume()

        try {
            GlobalUtils.reportViewedPJD(
                homeActivity,
                resources.getString(R.string.analytics_latest_screen),
                "Latest"
            )
            if (!isServiceRequestInProgress) {
                initCouponService()
            }
            // Cleared just before the check below, so the score card is refilled on every resume
            // unless an exception earlier in this block stops it first.
            isDataLoaded = false
            getTicketsJSON()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            if (!isDataLoaded) {
                if (GlobalUtils.isUpcomingGameExistsInSchedule(homeActivity)) {
                    try {
                        // Order matters: getDataFromSchedulePref sets scheduleGameDate and the
                        // formatter's UTC zone, checkIfGameIsLiveV2 then sets parsedNextEventDate,
                        // and fillTicketComponent needs both. Each step has its own try, so a
                        // failure while filling tickets leaves the live state in place.
                        getDataFromSchedulePref()
                        checkIfGameIsLiveV2()
                    } catch (ex: java.lang.Exception) {
                        disableLoadingAnimation()
                    }
                    try {
                        fillTicketComponent()
                    } catch (ex: java.lang.Exception) {
                        disableLoadingAnimation()
                    }
                } else {
                    // No upcoming game: the collapsing header is hidden and the feed is drawn
                    // above the score-card area.
                    disableLoadingAnimation()
                    collapsing_toolbar?.visibility = View.GONE
                    componentRecyclerView.bringToFront()
                }
            }
            isDataLoaded = true
            disableLoadingAnimation()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            disableLoadingAnimation()
        }
    }

    /**
     * Resolves the tickets service URL under TICKETS_SERVICE, with the resource string as the
     * default argument, and passes it with the refresh flag to the view model.
     */
    private fun callTicketsService(isFromSwipeToRefresh: Boolean) {
        val dataURLReturnedFromMavsTagManager =
            GlobalRemoteConfig(
                homeActivity?.applicationContext,
                "TICKETS_SERVICE",
                resources.getString(R.string.tickets_json_url)
            ).initRemoteConfig()
        homeViewModel.callTicketsService(
            dataURLReturnedFromMavsTagManager,
            isFromSwipeToRefresh
        )
    }

    private fun disableLoadingAnimation() {
        if (homeActivity?.loaderAnimation?.isVisible!!) {
            homeActivity?.loaderAnimation?.setVisibility(View.GONE)
        }
    }

    /**
     * Removes the live service handler once the screen is no longer visible; onPause does the
     * same, and checkIfGameIsLiveV2 calls the live service again on the next resume when the game
     * has started.
     */
    override fun onStop() {
        super.onStop()
        liveViewModel.removeLiveServiceHandler()
        Log.d("LIVE_CALLD_", "OnStop-Home")
    }

    /**
     * The Firestore listener is removed together with the view so snapshots no longer trigger
     * requests for a fragment without views; the next onCreateView registers it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        promotionFeedRegistration?.remove()
        promotionFeedRegistration = null
    }

    /**
     * Stops the center-court video and removes the live service handler whenever the fragment
     * pauses.
     */
    override fun onPause() {
        super.onPause()
        centerCourt_videoView?.stopPlayback()
        liveViewModel.removeLiveServiceHandler()
        didOnCreateCalled = false
    }

    /**
     * Turns the schedule's UTC tip-off into parsedNextEventDate, then either starts the live
     * service for the game or shows the tickets card. The format-then-parse round trip through two
     * device-zone patterns keeps the same instant to the minute, and a null scheduleGameDate
     * throws inside the try, leaving the field unchanged.
     */
    fun checkIfGameIsLiveV2() {
        val dateFormatCountdown = SimpleDateFormat("yyyy-MM-dd HH:mm")
        try {
            val nextEventDate = UpcomingScheduleObject.getScheduleData()?.utcDateTime
            val parsedScheduleDate = scheduleDateFormatter.parse(scheduleGameDate!!)
            parsedNextEventDate = dateFormatCountdown.parse(
                simpleDateFormatCountdown.format(
                    parsedScheduleDate!!
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Once the game has started, the live service is called with the schedule gid, and the
        // team logos and listen-live button are set before any live data arrives.
        if (UpcomingScheduleObject.isGameStarted()) {
            val gameId = UpcomingScheduleObject.getScheduleData()?.gid
            liveViewModel.callLiveService(true, gameId!!, "HomeActivity", null)
            fillLiveComponentFromScheduleData()
            changeShopNowButtonToListenLive()
        } else {
            if (UpcomingScheduleObject.getScheduleData() != null) {
                componentTickets.visibility = View.VISIBLE
            }
            loaderView.visibility = View.GONE
        }
    }

    /**
     * Logo keys are the schedule team names with spaces removed; the !! throws when LogosLoader
     * returns null for a key, and onResume catches that.
     */
    private fun fillLiveComponentFromScheduleData() {
        live_ivHomeTeam.setImageDrawable(
            ContextCompat.getDrawable(
                homeActivity!!, LogosLoader.getInstance()
                    .getImage(homeTeamName?.replace(" ", ""))!!
            )
        )
        live_ivAwayTeam.setImageDrawable(
            ContextCompat.getDrawable(
                homeActivity!!, LogosLoader.getInstance()
                    .getImage(awayTeamName?.replace(" ", ""))!!
            )
        )
    }

    /**
     * Replaces the shop handler set in clickListeners. Inside the live-audio window, signed-in
     * users get the player, full screen when media is already playing, and others go to account
     * launch with a flag to return to listen live. Outside the window the tap logs an outbound
     * link and opens the web stream in a Custom Tab.
     */
    private fun changeShopNowButtonToListenLive() {
        live_btnSchedule.setText("LISTEN LIVE")
        live_btnSchedule.setOnClickListener {
            if (Utils.getIsAudioLive(
                    HomeActivity.startDate,
                    HomeActivity.startTime,
                    HomeActivity.duration
                )
            ) {
                if (SSOPreference.getInstance().isSessionActive) {
                    if (Utils.getMediaPlaying(homeActivity)) {
                        launchFullScreenAudioPlayer()
                    } else {
                        homeActivity?.launchAudioPlayerFragmentNew("Latest")
                    }
                } else {
                    val latestToAccount =
                        Intent(homeActivity?.applicationContext, AccountLaunchActivity::class.java)
                    latestToAccount.putExtra(
                        GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST,
                        true
                    )
                    startActivity(latestToAccount)
                }
            } else {
                val screenName =
                    resources.getString(R.string.analytics_latest_screen)
                val type = "OutBoundLink"
                val category = "Listen Live"
                val link = "https://www.team-site.example/livestream"
                reportPJDEvent(screenName, type, link, category)
                launchCustomTabs(link)
            }
        }
    }

    /**
     * Opens url in a Custom Tab with title and share item through CustomTabsHelper, passing
     * WebViewFallback as the fallback.
     */
    private fun launchCustomTabs(url: String?) {
        val customTabsIntent =
            CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
                .build()
        CustomTabsHelper.openCustomTab(
            homeActivity,
            customTabsIntent,
            Uri.parse(url),
            WebViewFallback()
        )
    }

    //Code For Schedule component Data from SchedulePref
    private fun getDataFromSchedulePref() {

        // Copies the upcoming game's team names, abbreviations, club names, venue city and UTC
        // date into the fields that the ticket and live components read.
        val scheduleModel = UpcomingScheduleObject.getScheduleData()

        schedulePref = homeActivity?.getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE)
        homeTeamName = scheduleModel?.h?.tn
        awayTeamName = scheduleModel?.v?.tn
        scheduleGameDate = scheduleModel?.utcDateTime
        awayTeamAbr = scheduleModel?.v?.ta
        homeTeamAbr = scheduleModel?.h?.ta
        awayTeamClubName = scheduleModel?.v?.tc
        homeTeamClubName = scheduleModel?.h?.tc
        venue = scheduleModel?.ac

        // Must come before any parse of scheduleGameDate, because those strings are UTC.
        scheduleDateFormatter.timeZone = TimeZone.getTimeZone("UTC")
        // A home game is one where the home team name and the venue city both match fixed values,
        // ignoring case. Home games show the Buy and View Tickets buttons, and away games show
        // only Tune In.
        if (homeTeamName.equals(other = "Mavericks", ignoreCase = true) && venue.equals(
                other = "Dallas",
                ignoreCase = true
            )
        ) {
            isNextHomeGame = true
            ticket_btnTickets.setText("Buy Tickets")
            ticket_btnViewTickets.setText("VIEW TICKETS")
            ticket_btnTickets.setVisibility(View.VISIBLE)
            ticket_btnViewTickets.setVisibility(View.VISIBLE)
            ticket_btnTuneIn.setVisibility(View.GONE)
        } else {
            ticket_btnViewTickets.setText("ADD TO CAL")
            ticket_btnTickets.setVisibility(View.GONE)
            ticket_btnViewTickets.setVisibility(View.GONE)
            ticket_btnTuneIn.setVisibility(View.VISIBLE)
        }
        updateATlabel()
    }

    /**
     * Sets the connector word between team names on all three card layouts: vs for home games, at
     * for away games.
     */
    private fun updateATlabel() {
        if (isNextHomeGame) {
            requireView().findViewById<TextView>(R.id.live_at_label).setText("vs")
            requireView().findViewById<TextView>(R.id.box_at_label).setText("vs")
            requireView().findViewById<TextView>(R.id.ticket_at_label).setText("vs")
        } else {
            requireView().findViewById<TextView>(R.id.live_at_label).setText("at")
            requireView().findViewById<TextView>(R.id.box_at_label).setText("at")
            requireView().findViewById<TextView>(R.id.ticket_at_label).setText("at")
        }
    }

    /**
     * Routes to the outbound, listened or clicked analytics call by type, and any other type
     * counts as a click; the map passed along is always empty here.
     */
    private fun reportPJDEvent(
        screenName: String,
        type: String,
        link: String,
        category: String
    ) {
        val map = HashMap<String, String>()
        if (type == "OutBoundLink") {
            GlobalUtils.reportOutBoundLinkPJD(
                homeActivity,
                screenName,
                link,
                map,
                category
            )
        } else if (type == "Listened") {
            GlobalUtils.reportListenedPJD(
                homeActivity,
                screenName,
                link,
                map,
                category
            )
        } else {
            GlobalUtils.reportClickedPJD(
                homeActivity,
                screenName,
                link,
                map,
                category
            )
        }
    }

    /**
     * Fills the upcoming-game card: club and team names, logos, the date line and a countdown to
     * tip-off. On the same day the date line is TODAY plus the formatted time; on other days the
     * date formatter supplies the whole text.
     */
    private fun fillTicketComponent() {
        ticket_tvHomeTeam.setText(homeTeamClubName + " " + homeTeamName)
        ticket_tvAwayTeam.setText(awayTeamClubName + " " + awayTeamName)
        ticket_ivHomeTeam.setImageDrawable(
            ContextCompat.getDrawable(
                homeActivity!!, LogosLoader.getInstance()
                    .getImage(homeTeamName)!!
            )
        )
        ticket_ivAwayTeam.setImageDrawable(
            ContextCompat.getDrawable(
                homeActivity!!, LogosLoader.getInstance()
                    .getImage(awayTeamName)!!
            )
        )
        currentDate = Date()
        val parsedScheduleDate = scheduleDateFormatter.parse(scheduleGameDate)
        // isSameDay compares calendar dates in the device's default zone, not in UTC.
        if (DateUtils.isSameDay(currentDate, parsedScheduleDate)) {
            val timeString = mavsDateUtils.parseScoreBugTicketTimeComponent(parsedScheduleDate!!)
            requireView().findViewById<TextView>(R.id.tvGameDateTime).text =
                "TODAY $timeString"
        } else {
            val timeString = mavsDateUtils.parseScoreBugTicketComponentDate(parsedScheduleDate!!)
            requireView().findViewById<TextView>(R.id.tvGameDateTime).text = timeString
        }
        //Tip Off Time Calculation
        val timeDiff = abs(currentDate.time - parsedNextEventDate!!.time)
        // The difference is absolute, so a tip-off already past shows the same text as one equally
        // far ahead. Example: 5,400,000 ms gives diffHours 1, hours 1 and remainingMinutes
        // (5,400,000 − 3,600,000) / 60,000 = 30, shown as 1hr  30m; 2,400,000 ms gives diffHours
        // 0, shown as 40m.
        val diffHours = TimeUnit.MILLISECONDS.toHours(timeDiff)
        if (diffHours < 24) {
            val milliSecondsInADay = 24 * 60 * 60 * 1000
            val minutesInAnHour = 60 * 60 * 1000
            val HOUR_MILLIS = minutesInAnHour
            val MILI_SECONDS_TO_MINUTES = 60 * 1000
            // Under 24 hours the remainder of a day leaves timeDiff unchanged; the Int constants
            // are widened to Long through timeDiff.
            val diff = timeDiff % milliSecondsInADay

            //display hour and remaining minutes
            val hours = diff / HOUR_MILLIS
            val remainingMinutes = (diff - HOUR_MILLIS * hours) / MILI_SECONDS_TO_MINUTES
            if (diffHours < 1) {
                tickets_tvTipOffTime.text =
                    "${remainingMinutes}m"
            } else {
                tickets_tvTipOffTime.text =
                    "${hours}hr  ${remainingMinutes}m"
            }
        } else {
            val milliSecondsInADay = 24 * 60 * 60 * 1000
            val minutesInAnHour = 60 * 60 * 1000
            val HOUR_MILLIS = minutesInAnHour
            val MILI_SECONDS_TO_MINUTES = 60 * 1000
            val diff = timeDiff % milliSecondsInADay
            // Over a day: 93,600,000 ms (26 hours) gives days 1, a remainder of 7,200,000 and
            // hours 2, shown as 1d 2hr; minutes are not shown in this range.
            val days = timeDiff / milliSecondsInADay

            //display hour and remaining minutes
            val hours = diff / HOUR_MILLIS
            val remainingMinutes = (diff - HOUR_MILLIS * hours) / MILI_SECONDS_TO_MINUTES
            tickets_tvTipOffTime.text =
                "${days} d ${hours} hr"
            tickets_tvTipOffTime.text =
                "${days}d ${hours}hr"
        }
    }

    /**
     * Code for Set Live game Data through calling V2 service
     */
    fun setLiveGameData(gameDayModel: G) {
        // Both branches show the live card; only a stt equal to final, ignoring case, switches it
        // to the final layout and records isFinal.
        try {
            gameFinal = gameDayModel.stt
            if (gameFinal != null && gameFinal.equals("final", ignoreCase = true)) {
                displayLiveGameComponent()
                fillLiveComponent(gameDayModel, false)
                isFinal = "final"
            } else {
                displayLiveGameComponent()
                fillLiveComponent(gameDayModel, true)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        disableLoadingAnimation()
    }

    /**
     * The live card becomes the only visible state: tickets, post-match and the placeholder loader
     * are hidden.
     */
    private fun displayLiveGameComponent() {
        componentPostMatch.visibility = View.GONE
        componentLive.visibility = View.VISIBLE
        componentTickets.visibility = View.GONE
        loaderView.visibility = View.GONE
    }

    /**
     * Saves scores, quarter and clock to PreferenceUtils before touching the views, so the stored
     * values update even if the view work throws. Each view field changes only when its value is
     * present and otherwise keeps its previous text.
     */
    private fun fillLiveComponent(g: G?, isOngoing: Boolean) {
        val homeTeamAbr: String? = g?.hls?.tn
        val awayTeamAbr: String? = g?.vls?.tn
        val homeScore: String? = g?.hls?.s?.toString()
        val awayScore: String? = g?.vls?.s?.toString()
        val timeRemaining: String? = g?.cl
        val sttFromJson: String? = g?.stt
        var getQuarter: String? = ""
        // A failure while working out the quarter leaves it as the empty string, which is still
        // saved and shown.
        try {
            getQuarter = getQuarterValueFromStt(g,sttFromJson)
        } catch (ex: Exception) {

        }
        PreferenceUtils.saveHomeScore(homeScore)
        PreferenceUtils.saveAwayScore(awayScore)
        PreferenceUtils.saveQuarter(getQuarter)
        PreferenceUtils.saveGameTime(timeRemaining)

        if (getQuarter != null) {
            tvLiveQuarter?.text = getQuarter
        }
        try {
            if (homeScore != null && awayScore != null) {
                live_tvHomeScore.text = homeScore
                live_tvAwayScore.text = awayScore
            }
            // The win-loss records come from the stored liveDTO, not from the g argument.
            if (liveDTO != null && liveDTO!!.data != null) {
                val winLoss = liveDTO!!.data!!.winLoss
                if (winLoss != null) {
                    tvHomeWinLoss?.text = winLoss.hval
                    tvAwayWinLoss?.text = winLoss.vval
                }
            }
            if (timeRemaining != null) {
                live_tvTimePlaying.text = timeRemaining
            }
            // These logo keys come from the live payload's tn values with spaces removed, and they
            // replace the schedule-based logos set earlier.
            if (homeTeamAbr != null && awayTeamAbr != null) {
                live_ivHomeTeam.setImageDrawable(
                    ContextCompat.getDrawable(
                        homeActivity!!, LogosLoader.getInstance()
                            .getImage(homeTeamAbr.replace(" ", ""))!!
                    )
                )
                live_ivAwayTeam.setImageDrawable(
                    ContextCompat.getDrawable(
                        homeActivity!!, LogosLoader.getInstance()
                            .getImage(awayTeamAbr.replace(" ", ""))!!
                    )
                )
            }
            // A final game shows the recap button and FINAL in place of the quarter, and hides the
            // clock and both action buttons. The live label becomes TODAY plus the tip-off time,
            // without its background.
            if (isOngoing) {
                btnLiveRecap?.visibility = View.GONE
            } else {
                btnLiveRecap?.visibility = View.VISIBLE
                tvLiveQuarter?.text = "FINAL"
                live_btnSchedule.visibility = View.GONE
                live_btnWatch.visibility = View.GONE
                live_tvTimePlaying.visibility = View.GONE
                try {
                    val nextEventDate = UpcomingScheduleObject.getScheduleData()?.utcDateTime
                    scheduleGameDate = nextEventDate
                    if (nextEventDate == null) return //To avoid NPE, Check and Return.
                    val parsedScheduleDate = scheduleDateFormatter.parse(nextEventDate)
                    val timeString =
                        mavsDateUtils.parseScoreBugTicketTimeComponent(parsedScheduleDate!!)
                    tvLabelLive?.text = "TODAY $timeString"
                    tvLabelLive?.background = null
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reads the visitor line score: each later period with more than zero points overwrites the
     * label, so the last scoring period wins. Example: q1 28, q2 31, q3 0, q4 0 gives Q2, and ot1
     * above 0 gives OT. A final status, a missing visitor line or no points give Q1, and the
     * caller shows FINAL for finished games.
     */
    private fun getQuarterValueFromStt(g: G?,stt: String?): String? {
        var getQuarter = ""
        if ( !stt.equals("final", ignoreCase = true) ){
            if (g?.vls != null) {
                val visitorLineScore = g?.vls
                if (visitorLineScore!!.q1 > 0) {
                    getQuarter = "Q1"
                }
                if (visitorLineScore!!.q2 > 0) {
                    getQuarter = "Q2"
                }
                if (visitorLineScore!!.q3 > 0) {
                    getQuarter = "Q3"
                }
                if (visitorLineScore!!.q4 > 0) {
                    getQuarter = "Q4"
                }
                if (visitorLineScore!!.ot1 != null && visitorLineScore!!.ot1 > 0) {
                    getQuarter = "OT"
                }
            }
        }
        if( getQuarter!!.isEmpty() ) {
            getQuarter = "Q1"
        }

        return getQuarter
    }

    /**
     * Wires the retry and card buttons once per view; changeShopNowButtonToListenLive later
     * rebinds live_btnSchedule when a game has started.
     */
    private fun clickListeners() {
        tvTryAgain.setOnClickListener {
            // Retry shows a toast while offline; when online it resets paging and registers the
            // Firestore listener again, the same way swipe refresh does.
            if (!MavsNetworkConnection.checkConnectionWithoutToast(homeActivity)) {
                Toast.makeText(homeActivity, R.string.no_internet_connection, Toast.LENGTH_SHORT)
                    .show()
            } else {
                homeActivity?.loaderAnimation?.setVisibility(View.VISIBLE)
                homeAggregateFeedPageNo = 0
                finalHomeAggregatedURL = "${homeAggregatedURL}/0/20"
                initFireStorePromotionFeed(finalHomeAggregatedURL,true)
            }
        }
        live_btnSchedule.setOnClickListener(View.OnClickListener {
            launchCustomTabs("https://shop.team-site.example/")
        })
        live_btnWatch.setOnClickListener(View.OnClickListener { launchLiveActivity() })

        //Post Match Views
        post_btnSchedule.setOnClickListener(View.OnClickListener { homeActivity?.startScheduleActivity(false) })
        post_btnBoxScore.setOnClickListener(View.OnClickListener { launchLiveActivity() })
        btnLiveRecap?.setOnClickListener(View.OnClickListener { launchLiveActivity() })

        // Home games open the ticketing SDK screen, and away games log and open the schedule
        // calendar URL from remote config. Any exception thrown in the handler, an activity launch
        // included, ends in the Tickets not available toast.
        ticket_btnViewTickets.setOnClickListener(View.OnClickListener {
            try {
                if (isNextHomeGame) {
                    launchTicketSDK()
                } else {
                    val url = GlobalRemoteConfig(
                        homeActivity?.applicationContext,
                        "SCHEDULE_CALENDAR_URL",
                        "https://calendar.example/@team/subscription"
                    ).initRemoteConfig()
                    val map = HashMap<String, String>()

                    GlobalUtils.reportOutBoundLinkPJD(
                        homeActivity,
                        resources.getString(R.string.analytics_latest_screen),
                        url,
                        map,
                        getString(R.string.ANALYTICS_VIEW_SCHEDULE)
                    )
                    launchCustomTabs(url)
                }
            } catch (ex: java.lang.Exception) {
                Toast.makeText(
                    homeActivity?.getApplicationContext(),
                    "Tickets not available.",
                    Toast.LENGTH_LONG
                ).show()
            }
        })

        // Logs a click event and switches the activity to its schedule tab.
        ticket_btnTuneIn.setOnClickListener(View.OnClickListener {
            val action = "TUNE IN"
            val label = "Score Bug"
            val value = "Latest"
            val map = HashMap<String, String>()
            GlobalUtils.reportClickedPJD(
                homeActivity,
                action,
                label,
                map,
                value
            )
            homeActivity?.launchScheduleTab()
        })
        // Home games look up the next game id in tmMappingData and open its ticketsURI.
        // DEFAULT_URL is used instead when the map is not loaded, has no entry for the id, or the
        // entry has no URI. Away games open the calendar URL.
        ticket_btnTickets.setOnClickListener(View.OnClickListener {
            try {
                if (isNextHomeGame) {
                    val nextGameID = UpcomingScheduleObject.getScheduleData()?.gid
                    val backupUrl = DEFAULT_URL
                    if (tmMappingData != null && nextGameID != null && tmMappingData!!.containsKey(
                            nextGameID
                        )
                    ) {
                        val mapData = tmMappingData!![nextGameID]
                        if (mapData?.ticketsURI != null) {
                            // This report uses the mapping's own game id instead of the schedule
                            // gid.
                            reportOutBoundLink(mapData.nbaGameId, mapData.ticketsURI!!)
                            launchCustomTabs(mapData.ticketsURI)
                        } else {
                            reportOutBoundLink(nextGameID, backupUrl)
                            launchCustomTabs(backupUrl)
                        }
                    } else {
                        reportOutBoundLink(nextGameID, backupUrl)
                        launchCustomTabs(backupUrl)
                    }
                } else {
                    val url = GlobalRemoteConfig(
                        homeActivity?.applicationContext,
                        "SCHEDULE_CALENDAR_URL",
                        "https://calendar.example/@team/subscription"
                    ).initRemoteConfig()

                    val map = HashMap<String, String>()
                    GlobalUtils.reportOutBoundLinkPJD(
                        homeActivity,
                        resources.getString(R.string.analytics_latest_screen),
                        url,
                        map,
                        getString(R.string.ANALYTICS_VIEW_SCHEDULE)
                    )
                    launchCustomTabs(url)
                }
            } catch (ex: java.lang.Exception) {
                Toast.makeText(
                    homeActivity?.getApplicationContext(),
                    "Tickets not available.",
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Opens GameDayLive; the intent's component is built from the application context and launched
     * through this fragment.
     */
    private fun launchLiveActivity() {
        val intent = Intent(homeActivity?.applicationContext, GameDayLive::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Opens the ticketing SDK activity the same way GameDayLive is opened.
     */
    private fun launchTicketSDK() {
        val intent = Intent(homeActivity?.applicationContext, TMActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Outbound-link event tagged with the game id, which may be null, under a fixed category
     * string.
     */
    private fun reportOutBoundLink(gameId: String?, url: String) {
        val map = HashMap<String, String?>()
        map["gameID"] = gameId
        GlobalUtils.reportOutBoundLinkPJD(
            homeActivity,
            resources.getString(R.string.analytics_latest_screen),
            url,
            map,
            "Ticketmaster"
        )
    }

    /**
     * When the arguments carry ROUTE_LISTEN_LIVE_FROM_LATEST as true, the audio player is launched
     * on the main looper after a 500 ms delay; a missing key reads as false.
     */
    private fun getBundleData() {
        val bundle = arguments
        if (bundle != null) {
            comesFromListenLive = bundle.getBoolean(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST)
            if (comesFromListenLive) {
                Handler(Looper.getMainLooper()).postDelayed({
                    homeActivity?.launchAudioPlayerFragmentNew(
                        "Latest"
                    )
                }, 500)
            }
        }
    }

    /**
     * Code For Scroll Listener for Pagination
     *
     * @param linearLayoutManager
     */
    private fun recyclerViewScrollListener(linearLayoutManager: LinearLayoutManager?) {
        // Removes the previous listener before adding a new one bound to the new layout manager.
        homeScrollListener?.let { rvHomeItems?.removeOnScrollListener(it) }
        rvHomeItems?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true
                }
            }

            // The next page is requested when the last visible row is the adapter's final row, no
            // request is pending, the device is online and the end has not been reached. Example:
            // with 20 rows and last visible index 19, the page index goes from 0 to 1 and
            // base/1/20 is requested.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isAllPagesDataLoaded) {
                    paginationCurrentItems = linearLayoutManager!!.childCount
                    paginationTotalItems = linearLayoutManager.itemCount
                    paginationScrolledOutItems =
                        linearLayoutManager.findFirstVisibleItemPosition()

                    if (recyclerView.adapter!!.itemCount != 0) {
                        val lastVisibleItemPosition = (linearLayoutManager)?.findLastVisibleItemPosition()
                        if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.adapter!!.itemCount.minus(
                                1
                            )
                        ) {
                            Log.d("RV_FETCH_DATA", paginationTotalItems.toString())
                            isScrolling = false
                            if (!isServiceRequestInProgress && MavsNetworkConnection.checkConnectionWithoutToast(
                                    homeActivity
                                )
                            ) {
                                homeAggregateFeedPageNo = homeAggregateFeedPageNo.plus(1)
                                finalHomeAggregatedURL =
                                    "${homeAggregatedURL}/${homeAggregateFeedPageNo}/20"
                                homeViewModel.callHomeService(
                                    finalHomeAggregatedURL,
                                    true,
                                    "Page2Above"
                                )
                                // Set after the call so further scroll events send no request
                                // until a feed observer clears the flag.
                                isServiceRequestInProgress = true


                                homeActivity?.loaderAnimation?.setVisibility(View.VISIBLE)
                            }
                        }
                    }
                }
            }
        }.also { homeScrollListener = it })
    }

    /**
     * Reads the tickets JSON under GAME_TICKETS_JSON, with the resource string as the default
     * argument, and hands it to the view model only when it is not null or empty.
     */
    private fun getTicketsJSON() {
        val dataJSON = GlobalUtils.getJsonFromRemoteConfig(
            homeActivity?.applicationContext,
            "GAME_TICKETS_JSON",
            resources.getString(R.string.tickets_json_url)
        )
        if (!dataJSON.isNullOrEmpty()) {
            homeViewModel.parseTicketsJsonData(dataJSON)
        }
    }

}
