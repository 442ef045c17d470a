/*
 * Shows the team schedule as a list from ScheduleViewModel and polls live game data through
 * LiveViewModel while the schedule reports a live game. onCreate finds the views, reads the
 * away-game extra and registers the observers. Each onResume then requests the schedule, and the
 * schedule observer rebuilds the list and may start live polling. Live results are saved to
 * PreferenceUtils before the adapter is told to redraw. Polling stops in onPause and onStop, and
 * every resume also sends the push device id to the server when it has changed.
 */
package com.zalverix.mavs.activities.scheduleactivity

import acm.zalverix.com.tixanalytics.TixAnalytics
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvario.pushsdk.PushSDK
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.PreferenceUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.activities.homeactivity.HomeViewModel
import com.zalverix.mavs.activities.scheduleactivity.interfaces.IAdapterClicked
import com.zalverix.mavs.activities.scheduleactivity.interfaces.IOnScrollChangeCallback
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleDataModel
import com.zalverix.mavs.livev2.LiveViewModel
import com.zalverix.mavs.livev2.dto.livedto.G
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class FullScheduleActivityV2 : BaseNavigationActivity(), IOnScrollChangeCallback, IAdapterClicked {

    private lateinit var progressDialog: ProgressDialog
    private var bottomNavigationViewEx: BottomNavigationViewEx? = null
    private var scheduleViewModel: ScheduleViewModel? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var scheduleRecyclerAdapter: ScheduleRecyclerAdapter? = null
    private var rvScheduleItems: RecyclerView? = null
    private var tvLabelGames: TextView? = null
    private var scheduleDataModel: ScheduleDataModel? = null
    /**
     * Copied from the model in fillRecyclerView and zero until the first non-null schedule
     * arrives; the scroll listener only acts when it is above zero.
     */
    private var headerItemPosition: Int = 0
    private var swipeScheduleItems: SwipeRefreshLayout? = null
    private lateinit var homeViewModel: HomeViewModel
    lateinit var ivCalenderAdd: ImageView



    override fun getNavigationMenuItemId(): Int {
        return R.id.nav_team    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_full_schedule_v2
    }


    private var liveViewModel: LiveViewModel? = null

    /**
     * The order matters. init must run before onScrollListener and initBottomNavigation, which use
     * the views it finds. The view models must exist before initObservers, and intentData must set
     * isAwayGame before onResume requests the schedule.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

        loadingAnimation.setVisibility(View.VISIBLE)
        scheduleViewModel = ViewModelProviders.of(this).get(ScheduleViewModel::class.java)
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel::class.java)
        init()
        intentData()
        initObservers()
        onScrollListener()
        initBottomNavigation(bottomNavigationViewEx)
        onSwipeRefresh()
        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_SCHEDULE))

    }
    /**
     * Passed to every schedule request, on resume and on refresh. It is only ever set to true,
     * from the launching intent.
     */
    var isAwayGame = false

    /**
     * A missing extra, or an extra that is false, leaves isAwayGame false.
     */
    private fun intentData() {
        if (intent != null && intent.hasExtra(GlobalConstants.ROUTE_AWAY_GAME)) {
            val isAwayGameBoolean = intent.getBooleanExtra(GlobalConstants.ROUTE_AWAY_GAME, false)
            if (isAwayGameBoolean) isAwayGame = true
        }
    }

    private fun init() {
        rvScheduleItems = findViewById(R.id.rvScheduleItems)
        swipeScheduleItems = findViewById(R.id.swipeScheduleItems)
        ivCalenderAdd = findViewById(R.id.ivCalenderAdd)

        bottomNavigationViewEx = findViewById(R.id.navigation)
        // Clearing the app-wide flag keeps the banner hidden on later resumes, because onResume
        // reads the flag each time.
        findViewById<TextView>(R.id.tvCloseNewMavsAccount).setOnClickListener {
            var map : HashMap<String, String> = HashMap<String, String>()
            GlobalUtils.reportClickedPJD(this@FullScheduleActivityV2, "New App Toast", "Schedule", map, "")
            AnalyticsSampleApp.IS_MAVS_ACCOUNT_COMING_SHOWN = false;
             findViewById<View>(R.id.accountUpcomingViewSchedule).visibility = View.GONE
            return@setOnClickListener
        }

        ivCalenderAdd.setOnClickListener(View.OnClickListener {

            var map : HashMap<String, String> = HashMap<String, String>()
            //Tracking
            GlobalUtils.reportOutBoundLinkPJD(this@FullScheduleActivityV2, resources.getString(R.string.analytics_schedule_screen), "https://schedule-assets.example/prod/calendar.html",map,getString(R.string.ANALYTICS_VIEW_SCHEDULE) )
            launchCustomTabs("https://schedule-assets.example/prod/calendar.html")

        })

        findViewById<Button>(R.id.btnViewTickets).setOnClickListener {
            launchTicketSDK()
        }

        progressDialog = ProgressDialog(this)
    }

    private fun launchTicketSDK(){
        var i = Intent(applicationContext, TMActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
    }

    /**
     * These two are only overwritten when the schedule model supplies a non-null value. A null
     * field keeps the previous result, so polling continues until a schedule explicitly reports
     * false.
     */
    private var isLiveGameActive = false
    private var liveGameIndex = -1

    private fun initObservers() {
        // Null schedules also reach this observer. They still rebuild an empty list and hide the
        // loader, but they leave the refresh spinner running.
        scheduleViewModel?.observerScheduleFeed()?.observe(this, Observer { schedule: ScheduleDataModel? ->
            this.scheduleDataModel = schedule
            if(schedule != null) {
                this.swipeScheduleItems?.setRefreshing(false)
                scheduleDataModel?.isLiveGameActive?.let {
                    isLiveGameActive = it
                }
                scheduleDataModel?.liveGameItemIndex?.let {
                    liveGameIndex = it
                }
            }
            fillRecyclerView()
            loadingAnimation.setVisibility(View.GONE)

            if (isLiveGameActive) {
                // The game id comes from UpcomingScheduleObject, not from the schedule model just
                // received.
                liveViewModel?.callLiveService(true, UpcomingScheduleObject.getScheduleData()?.gid!!, "FullSchedule",null)
            }

        })
        // Only successfully parsed payloads are stored: the home score from hls.s, the away score
        // from vls.s and the clock from cl. Any exception while deriving the quarter stores an
        // empty string.
        liveViewModel?.initLiveObservable()?.observe(this, Observer { model ->
            if(model.isDataParsedSuccessfully) {
                PreferenceUtils.saveHomeScore(model.getData()?.g?.hls?.s?.toString())
                PreferenceUtils.saveAwayScore(model.getData()?.g?.vls?.s?.toString())
                PreferenceUtils.saveGameTime(model.getData()?.g?.cl)
                val quarter: String = try {
                    getQuarterValueFromStt(model.getData()?.g, model.getData()?.g?.stt);
                } catch (e:Exception) {
                    ""
                };
                PreferenceUtils.saveQuarter(quarter)
                rvScheduleItems?.invalidate()
                scheduleRecyclerAdapter?.notifyDataSetChanged()
                Log.d("LIVE_CALLD_", "FullScheduleActivity")
            }
        })
    }

    /**
     * For a game that is not final, the latest quarter with a visitor score above zero wins. For
     * example, q1=20, q2=15, q3=0, q4=0 gives "Q2", and q1=0, q3=5 gives "Q3". A final game
     * (case-insensitive), a null vls or all-zero scores gives "Q1". A null stt counts as not
     * final.
     */
    private fun getQuarterValueFromStt(g: G?, sttVal:String?): String {
        var quarter:String = "";
        if (!sttVal.equals("final",true)) {
            val vls = g?.vls
            if (vls != null) {

                if(vls.q1 > 0) quarter = "Q1"
                if(vls.q2 > 0) quarter = "Q2"
                if(vls.q3 > 0) quarter = "Q3"
                if(vls.q4 > 0) quarter = "Q4"
            }
        }
        if (quarter.isNotEmpty()) return quarter else return "Q1";
    }

    /**
     * Builds a new layout manager and adapter on every schedule update instead of updating the old
     * ones, then scrolls to the model's scrollPosition. If the model is null, the !! throws inside
     * the try. The loader is then hidden, and headerItemPosition keeps its last value.
     */
    private fun fillRecyclerView() {
        linearLayoutManager = LinearLayoutManager(this)
        scheduleRecyclerAdapter = ScheduleRecyclerAdapter(this, this, this)
        scheduleRecyclerAdapter?.setData(scheduleDataModel?.scheduleDataList)
        rvScheduleItems!!.setLayoutManager(linearLayoutManager)
        rvScheduleItems!!.setAdapter(scheduleRecyclerAdapter)
        try {
            rvScheduleItems?.scrollToPosition(scheduleDataModel!!.scrollPosition)
            headerItemPosition = scheduleDataModel!!.headerItemPosition
        } catch (e:Exception){
            loadingAnimation?.setVisibility(View.GONE)
        }
    }

    /**
     * Registered once, this listener stays on the RecyclerView across adapter swaps.
     * linearLayoutManager is only dereferenced when headerItemPosition is above zero, which
     * happens only after fillRecyclerView has created it.
     */
    private fun onScrollListener() {
        rvScheduleItems!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (headerItemPosition > 0) {
                    linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
                }
            }
        })
    }

    /**
     * Each resume sets the banner from the global flag and requests the schedule without forced
     * refresh. The resulting observer call can restart the live polling that onPause stopped.
     */
    override fun onResume() {
        super.onResume()

        if (AnalyticsSampleApp.IS_MAVS_ACCOUNT_COMING_SHOWN) {
            findViewById<View>(R.id.accountUpcomingViewSchedule).setVisibility(View.VISIBLE)
        } else {
            findViewById<View>(R.id.accountUpcomingViewSchedule).setVisibility(View.GONE)
        }

        updateNavigationBarState(true)
        GlobalUtils.reportViewedPJD(this@FullScheduleActivityV2, resources.getString(R.string.analytics_schedule_screen))
        scheduleViewModel?.callScheduleService(false, isAwayGame)
        sendSelvarioDeviceIDToServer();
    }

    private fun onSwipeRefresh() {
        swipeScheduleItems?.setOnRefreshListener {
            // Pull-to-refresh passes true. The spinner is turned off by the schedule observer only
            // when a non-null schedule arrives.
            scheduleViewModel?.callScheduleService(true, isAwayGame)
        }
    }
    override fun onItemClicked(position: Int) {
    }

    override fun onScrollChange(position: Int) {

    }

    override fun onPause() {
        super.onPause()
        // Stops live polling while the screen is not in the foreground; onStop repeats the call.
        liveViewModel?.removeLiveServiceHandler()
    }

    override fun onStop() {
        super.onStop()
        liveViewModel?.removeLiveServiceHandler()
        Log.d("LIVE_CALLD_", "OnStop-FullScheduleActiivty")
    }

    private fun launchCustomTabs(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .addDefaultShareMenuItem()
            .setShowTitle(true)
            .build()
        // CustomTabsHelper opens the URL in a custom tab, and WebViewFallback handles devices with
        // no browser that supports custom tabs.
        CustomTabsHelper.openCustomTab(this@FullScheduleActivityV2, customTabsIntent, Uri.parse(url), WebViewFallback())
    }

    /**
     * The id is saved and then sent through homeViewModel only when PushSDK returns one that
     * differs from the stored value, counting a null or empty stored value as different. For
     * example, stored "" with new "abc" saves and sends, while stored "abc" with new "abc" does
     * nothing.
     */
    private fun sendSelvarioDeviceIDToServer() {
        val deviceId = PushSDK.getDeviceId()
        if(deviceId != null) {
            if(GlobalUtils.getSelvarioDeviceID(this).isNullOrEmpty()) {
                GlobalUtils.setSelvarioDeviceID(this, deviceId)
                homeViewModel.callSelvarioDeviceId(deviceId)
            } else {
                if(!GlobalUtils.getSelvarioDeviceID(this).equals(deviceId)) {
                    GlobalUtils.setSelvarioDeviceID(this, deviceId)
                    homeViewModel.callSelvarioDeviceId(deviceId)
                }
            }
        }
    }
}
