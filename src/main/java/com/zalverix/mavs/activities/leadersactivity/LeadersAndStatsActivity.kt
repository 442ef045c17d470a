/*
 * Builds and shows a team statistics screen from one JSON feed, either read from the local cache
 * or fetched over the network. The cache check in callLeadersAndStatsService either parses the
 * cached JSON directly or starts a request whose reply arrives in onServiceResponse, which caches
 * it and parses it the same way. parseLeadersAndStatsObject rebuilds dataList in a fixed order: a
 * header item, a win/loss summary, a grid header, nine stat boxes and, when the feed has leaders,
 * one leaders tab item. fillRecyclerView then shows that list in a three-column grid. The leaders
 * tab carries two parallel lists, per-game values and season totals, filled section by section by
 * the six create*DataSet methods.
 */
package com.zalverix.mavs.activities.leadersactivity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.CacheManager
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.activities.leadersactivity.adapters.GridItemsDecoration
import com.zalverix.mavs.activities.leadersactivity.adapters.LeadersAndStatsAdapter
import com.zalverix.mavs.activities.leadersactivity.dto.LeaderDetailModel
import com.zalverix.mavs.activities.leadersactivity.dto.LeadersStatsModel
import com.zalverix.mavs.activities.leadersactivity.dto.StatsSummaryModel
import com.zalverix.mavs.activities.leadersactivity.leadersmodel.LeadersAndStatsRawModel
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.retrofit.RequestMethods
import java.text.DecimalFormat

/**
 * Receives network results through IServiceResponse; only replies tagged LEADERS_STATS_CALLBACK
 * are handled.
 */
class LeadersAndStatsActivity : BaseNavigationActivity(), IServiceResponse {

    override fun getLayoutRes(): Int = R.layout.activity_leaders_and_stats

    override fun getNavigationMenuItemId(): Int = R.id.nav_shop

    /**
     * View type codes compared against adapter.getItemViewType in the span lookup; summary, grid
     * header and leaders tab take the full row of 3 spans, each stat grid box takes 1.
     */
    val STATS_SUMMARY_COMPONENT: Int = 1
    val GRID_HEADER_COMPONENT: Int = 2
    val STATS_GRID_COMPONENT: Int = 3
    val LEADERS_TAB_COMPONENT: Int = 4
    val LINE_COMPONENT: Int = 5

    /**
     * The page header's view type code; it can be read from outside but only set inside this
     * class, and it is never reassigned here, so it stays 0.
     */
    var HEADER_COMPONENT: Int = 0
        private set
    /**
     * Tag passed to NetworkUtility and checked in onServiceResponse to pick out this screen's
     * reply.
     */
    val LEADERS_STATS_CALLBACK = "LEADERS_STATS_CALLBACK"
    /**
     * Cache key the raw feed JSON is saved under and checked against before any request is made.
     */
    val LEADERS_CACHE_PREF = "LEADERS_CACHE_PREF"

    var bottomNavigationViewEx: BottomNavigationViewEx? = null
    var cacheManager: CacheManager? = null
    /**
     * Last parsed feed; replaced on every parse, so it always reflects the most recent cache read
     * or network reply.
     */
    var leadersRawModel: LeadersAndStatsRawModel? = null
    /**
     * Assigned only when the feed has a leaders object; reading it before then throws, since it is
     * lateinit.
     */
    lateinit var leaderHashMap: HashMap<String, ArrayList<LeaderDetailModel>>
    /**
     * Both lists are created together and filled in step, so index i of one list describes the
     * same row as index i of the other, with per-game values in this one and season totals in
     * leadersTotalsList.
     */
    var leadersAverageList: ArrayList<LeaderDetailModel>? = null
    var leadersTotalsList: ArrayList<LeaderDetailModel>? = null
    var leadersNStatsURL: String? = null
    /**
     * Stays null until fillRecyclerView runs; the scroll listener reads it with !!, which is safe
     * only because that listener is attached after the layout manager is set.
     */
    var mLayoutManager: GridLayoutManager? = null
    /**
     * Created fresh at the start of each parse; fillRecyclerView is only called after a parse, so
     * it is always initialized by then.
     */
    lateinit var dataList: ArrayList<LeadersStatsModel>

    /**
     * Shows the loading animation first; it stays visible until fillRecyclerView hides it after a
     * successful parse.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingAnimation.visibility = View.VISIBLE
        bottomNavigationViewEx = findViewById(R.id.navigation) as BottomNavigationViewEx
        initBottomNavigation(bottomNavigationViewEx)
        cacheManager = CacheManager(this)
        clickListeners()
        // Runs last so the navigation and close button are wired before data arrives; on a cache
        // hit the whole parse and list setup happen right here, synchronously.
        callLeadersAndStatsService()
    }

    private fun clickListeners() {

        // The close button simply ends the activity.
        findViewById<TextView>(R.id.tvCloseBtnHeader).setOnClickListener {
            finish()
        }
    }

    /**
     * Attaches a scroll listener that logs scroll states and sets the visibility of the stats
     * header and close button from the first visible grid position.
     */
    private fun onRecyclerViewScrolled() {
        findViewById<RecyclerView>(R.id.rvStatsLeadersItems).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> Log.d("scroll", "idle")
                    RecyclerView.SCROLL_STATE_DRAGGING -> Log.d("scroll", "dragging")
                    RecyclerView.SCROLL_STATE_SETTLING -> Log.d("scroll", "settling")
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Log.d("scroll", "scrolling")

                // findFirstVisibleItemPosition returns -1 when nothing is laid out, so the test
                // below matches only when position 0 (the page header) is on screen.
                val firstItem: Int = mLayoutManager?.findFirstVisibleItemPosition()!!
                if (firstItem < 1 && firstItem != -1) {
                    findViewById<TextView>(R.id.tvStatsHeader).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvCloseBtnHeader).visibility = View.VISIBLE

                } else {
                    findViewById<TextView>(R.id.tvStatsHeader).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvCloseBtnHeader).visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Updates the bottom navigation state and reports the screen view each time the activity comes
     * to the foreground, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        updateNavigationBarState(true)
        GlobalUtils.reportViewedPJD(this, resources.getString(R.string.analytics_statistics_screen), "Team")
    }

    /**
     * Chooses between cached data and a network request: a hit parses the stored JSON with no
     * request, a miss resolves the feed URL and waits for onServiceResponse.
     */
    private fun callLeadersAndStatsService() {
        // The cache duration is set before the existence check so the check uses this screen's
        // duration.
        cacheManager?.setObjectDuration("900000")
        if (cacheManager != null && cacheManager!!.isObjectExists(LEADERS_CACHE_PREF)) {
            parseLeadersAndStatsObject(cacheManager?.getJSONObject())
        } else {
            // The URL comes from GlobalRemoteConfig under the key LEADERS_N_STATS_FEED, given the
            // leaders_stats_url string resource as its fallback argument.
            leadersNStatsURL = GlobalRemoteConfig(
                this,
                "LEADERS_N_STATS_FEED",
                resources.getString(R.string.leaders_stats_url)
            ).initRemoteConfig()
            // The reply is handled asynchronously in onServiceResponse or onServiceError, matched
            // by LEADERS_STATS_CALLBACK.
            NetworkUtility(this, LEADERS_STATS_CALLBACK, false).hitService(leadersNStatsURL, RequestMethods.GET, null)
        }
    }

    /**
     * Binds the freshly built dataList to the grid; it must run after dataList is filled, because
     * the adapter receives the list as it is at this point.
     */
    private fun fillRecyclerView() {
        val adapter = LeadersAndStatsAdapter(this)

        adapter.setData(dataList)

        // Three columns: full-width items use all 3 spans, so the nine stat boxes fill exactly
        // three rows of three.
        mLayoutManager = GridLayoutManager(this, 3)
        mLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Relies on the adapter mapping each dataList entry to one of the codes above; any
                // other code falls back to a single span.
                when (adapter.getItemViewType(position)) {
                    HEADER_COMPONENT, STATS_SUMMARY_COMPONENT, GRID_HEADER_COMPONENT -> return 3
                    STATS_GRID_COMPONENT -> return 1
                    LEADERS_TAB_COMPONENT -> return 3
                    else -> return 1
                }
            }
        }
        findViewById<RecyclerView>(R.id.rvStatsLeadersItems).layoutManager = (mLayoutManager)
        findViewById<RecyclerView>(R.id.rvStatsLeadersItems).adapter = (adapter)
        // The decoration is given the same column count of 3 as the layout manager so it can space
        // cells by column.
        findViewById<RecyclerView>(R.id.rvStatsLeadersItems).addItemDecoration(
            GridItemsDecoration(
                resources.getDimensionPixelSize(R.dimen.grid_cell_margin),
                3
            )
        )
        // The listener is attached here, after mLayoutManager is assigned, since the listener
        // dereferences it.
        onRecyclerViewScrolled()
        // Hiding the loader here means it disappears only once data has been parsed and bound.
        loadingAnimation?.visibility = View.GONE
    }

    override fun onServiceError(serviceTag: String?) {

    }

    /**
     * Handles only this screen's tag; Kotlin's nullable equals returns false for a null tag, so
     * such replies are ignored.
     */
    override fun onServiceResponse(response: String?, serviceTag: String?) {
        if (serviceTag.equals(LEADERS_STATS_CALLBACK)) {

            // Stores the raw reply with the current time under LEADERS_CACHE_PREF, the key checked
            // on the next call to callLeadersAndStatsService.
            cacheManager?.saveJSONToPreference(
                LEADERS_CACHE_PREF,
                response,
                System.currentTimeMillis()
            )

            // Same parse path as a cache hit, so cached and fresh data render identically.
            parseLeadersAndStatsObject(response)

        }
    }

    /**
     * Deserializes the feed with Gson and rebuilds dataList in display order; the order of the add
     * calls here is the order of the grid, and the span lookup depends on it.
     */
    private fun parseLeadersAndStatsObject(response: String?) {
        leadersRawModel = Gson().fromJson(response, LeadersAndStatsRawModel::class.java)
        var leadersStatsModelHeader: LeadersStatsModel
        // A new list on every call, so a second parse never appends to old rows.
        dataList = ArrayList()

        leadersStatsModelHeader = LeadersStatsModel()
        leadersStatsModelHeader.isHeaderComponent = true
        dataList.add(leadersStatsModelHeader)

        // Adds the win/loss summary as item 1, right after the page header at index 0.
        createStatsSummaryDataSet(leadersRawModel)

        leadersStatsModelHeader = LeadersStatsModel()
        leadersStatsModelHeader.isGridHeaderComponent = true
        dataList.add(leadersStatsModelHeader)

        // Adds the nine stat boxes after the grid header, filling indices 3 to 11.
        createGridComponentDataSet(leadersRawModel)

        leadersStatsModelHeader = LeadersStatsModel()
        leadersStatsModelHeader.isLeadersTabComponent = true

        // The leaders tab item is appended only inside this branch. Without a leaders object the
        // list is still attached, just without the leaders tab.
        if (leadersRawModel?.data?.leaders != null) {

            // Fresh lists for each parse; the six builders below append to them through the
            // fields, not through return values.
            leaderHashMap = HashMap()
            leadersAverageList = ArrayList()
            leadersTotalsList = ArrayList()

            // Section order in both leader lists: Points, Rebounds, Assists, 3 Pointers, Steals,
            // Blocks; each builder appends its header and rows after the previous section's.
            createPointsDataSet(leadersRawModel)
            createReboundsDataSet(leadersRawModel)
            createAssistsDataSet(leadersRawModel)
            createPointersDataSet(leadersRawModel)
            createStealsDataSet(leadersRawModel)
            crerateBlocksDataSet(leadersRawModel)

            leaderHashMap = HashMap()
            // The tab receives a map with exactly two keys, "averages" and "totals", each holding
            // one of the parallel lists built above.
            leaderHashMap["averages"] = leadersAverageList!!
            leaderHashMap.put("totals", leadersTotalsList!!)
            leadersStatsModelHeader.playerLeadersMap = leaderHashMap
            // With the tab present dataList has 13 items; without a leaders object it has 12.
            dataList.add(leadersStatsModelHeader)
            Log.d("DataParsed", "dataparsed")
        }
        // Called on both branches, so the grid is shown even when the leaders section is absent.
        fillRecyclerView()

    }

    /**
     * Adds one summary item with wins, losses, a formatted win fraction and games back, all read
     * from data.sta.
     */
    private fun createStatsSummaryDataSet(leadersRawModel: LeadersAndStatsRawModel?) {

        // Stays 0.0 when wins or losses are missing, which formats to "0".
        var winPersentageValue = 0.0
        val leadersStatsModelHeader = LeadersStatsModel()
        leadersStatsModelHeader.isStatsSummaryComponent = true
        val wins = leadersRawModel?.data?.sta?.w
        val losses = leadersRawModel?.data?.sta?.l

        if (wins != null && losses != null)
            // Win fraction, not a percentage: 30 wins and 20 losses give 30 / 50 = 0.6. With 0
            // wins and 0 losses the division is 0.0 / 0, which yields NaN rather than throwing.
            winPersentageValue = (wins.toDouble() / (wins.toInt() + losses.toInt()))

        // At most two decimals and no forced leading zero: 0.6 becomes ".6", 2 / 3 becomes ".67",
        // and 1.0 becomes "1".
        val winPercent = DecimalFormat("#.##").format(winPersentageValue)

        val statsSummaryModel = StatsSummaryModel()
        statsSummaryModel.wins = leadersRawModel?.data?.sta?.w
        statsSummaryModel.setLosses(leadersRawModel?.data?.sta?.l)
        statsSummaryModel.setWinPercent(winPercent)
        statsSummaryModel.gmsBack = leadersRawModel?.data?.sta?.gb

        leadersStatsModelHeader.statsSummaryModel = statsSummaryModel

        dataList.add(leadersStatsModelHeader)
    }

    /**
     * Appends nine stat boxes in fixed order, each with a label, a value and a rank from
     * data.teamstats; missing stats leave the value and rank null.
     */
    private fun createGridComponentDataSet(leadersRawModel: LeadersAndStatsRawModel?) {

        val teamStats = leadersRawModel?.data?.teamstats
        // Adding Points

        var leadersStatsModelGrid = LeadersStatsModel()
        leadersStatsModelGrid.isStatsGridComponent = true
        leadersStatsModelGrid.boxLabel = "POINTS"
        leadersStatsModelGrid.boxText = teamStats?.pts?.`val`
        leadersStatsModelGrid.boxRankText = teamStats?.pts?.lr
        dataList.add(leadersStatsModelGrid)

        // Adding Rebounds

        leadersStatsModelGrid = LeadersStatsModel()
        leadersStatsModelGrid.isStatsGridComponent = true
        leadersStatsModelGrid.boxLabel = "REBOUNDS"
        leadersStatsModelGrid.boxText = teamStats?.reb?.`val`
        leadersStatsModelGrid.boxRankText = teamStats?.reb?.lr
        dataList.add(leadersStatsModelGrid)

        // Adding ASSISTS

        leadersStatsModelGrid = LeadersStatsModel()
        leadersStatsModelGrid.isStatsGridComponent = true
        leadersStatsModelGrid.boxLabel = "ASSISTS"
        leadersStatsModelGrid.boxText = teamStats?.ast?.`val`
        leadersStatsModelGrid.boxRankText = teamStats?.ast?.lr
        dataList.add(leadersStatsModelGrid)

        // Adding Steals

        leadersStatsModelGrid = LeadersStatsModel()
        leadersStatsModelGrid.isStatsGridComponent = true
        leadersStatsModelGrid.boxLabel = "STEALS"
        leadersStatsModelGrid.boxText = teamStats?.stl?.`val`
        leadersStatsModelGrid.boxRankText = teamStats?.stl?.lr
        dataList.add(leadersStatsModelGrid)

        // Adding Blocks

        leadersStatsModelGrid = LeadersStatsModel()
        leadersStatsModelGrid.isStatsGridComponent = true
        leadersStatsModelGrid.boxLabel = "BLOCKS"
        leadersStatsModelGrid.boxText = teamStats?.blk?.`val`
        leadersStatsModelGrid.boxRankText = teamStats?.blk?.lr
        dataList.add(leadersStatsModelGrid)

        // Adding 3 POINTERS

        leadersStatsModelGrid = LeadersStatsModel()
        leadersStatsModelGrid.isStatsGridComponent = true
        leadersStatsModelGrid.boxLabel = "3 POINTERS"

        // Unlike the other boxes, this value is computed from made threes and games played, while
        // its rank reuses the 3P% rank.
        leadersStatsModelGrid.boxText = calculate3PointersValue(leadersRawModel)
        leadersStatsModelGrid.boxRankText = teamStats?.tpp?.lr
        dataList.add(leadersStatsModelGrid)

        // Adding FG%

        leadersStatsModelGrid = LeadersStatsModel()
        leadersStatsModelGrid.isStatsGridComponent = true
        leadersStatsModelGrid.boxLabel = "FG%"
        leadersStatsModelGrid.boxText = teamStats?.fgp?.`val`
        leadersStatsModelGrid.boxRankText = teamStats?.fgp?.lr
        dataList.add(leadersStatsModelGrid)

        // Adding FT%

        leadersStatsModelGrid = LeadersStatsModel()
        leadersStatsModelGrid.isStatsGridComponent = true
        leadersStatsModelGrid.boxLabel = "FT%"
        leadersStatsModelGrid.boxText = teamStats?.ftp?.`val`
        leadersStatsModelGrid.boxRankText = teamStats?.ftp?.lr
        dataList.add(leadersStatsModelGrid)

        // Adding 3P%

        leadersStatsModelGrid = LeadersStatsModel()
        leadersStatsModelGrid.isStatsGridComponent = true
        leadersStatsModelGrid.boxLabel = "3P%"
        leadersStatsModelGrid.boxText = teamStats?.tpp?.`val`
        leadersStatsModelGrid.boxRankText = teamStats?.tpp?.lr
        dataList.add(leadersStatsModelGrid)
    }

    // Three pointers made per game played, or "-" when the data is missing
    private fun calculate3PointersValue(leadersRawModel: LeadersAndStatsRawModel?): String {

        // Both inputs come from teamstats; if either is missing the box shows "-".
        val tpp = leadersRawModel?.data?.teamstats?.tpp?.ma
        val gp = leadersRawModel?.data?.teamstats?.gp

        // Unrounded Double text: 450 made over 50 games gives "9.0", and 10 over 3 gives
        // "3.3333333333333335".
        if (tpp != null && gp != null) return (tpp.toDouble() / gp.toDouble()).toString()

        return "-"
    }

    /**
     * Appends a Points section to both leader lists: one header row per list when the feed's list
     * is non-empty, then one row per player in feed order. The five builders after this one follow
     * the same pattern for their own stat.
     */
    private fun createPointsDataSet(leadersRawModel: LeadersAndStatsRawModel?) {
        val leaderDetailModelAverage = LeaderDetailModel()
        val leaderDetailModelTotal = LeaderDetailModel()

        val pointsList = leadersRawModel?.data?.leaders?.pts

        // An empty or missing list adds no header, so no section title appears without any player
        // rows under it.
        if (pointsList != null && pointsList.size > 0) {
            leaderDetailModelAverage.isHeaderComponent = true
            leaderDetailModelAverage.headerLabel = "Points"
            leaderDetailModelTotal.isHeaderComponent = true
            leaderDetailModelTotal.headerLabel = "Points"

            leadersAverageList?.add(leaderDetailModelAverage)
            leadersTotalsList?.add(leaderDetailModelTotal)
        }
        // Ranks are 1-based and follow the feed's order; no sorting is done here.
        var position = 1
        if (pointsList != null) {

            for (ptsItem in pointsList) {
                val leaderDetailModelAverageInner = LeaderDetailModel()
                val leaderDetailModelTotalInner = LeaderDetailModel()
                // Throws if a player entry has no pid, which aborts the whole parse.
                leaderDetailModelAverageInner.playerId = ptsItem.pid!!
                leaderDetailModelAverageInner.firstName = ptsItem.fn
                leaderDetailModelAverageInner.lastName = ptsItem.ln
                // The averages row takes the entry's val and the totals row takes its tot; the
                // rest of each row is identical.
                leaderDetailModelAverageInner.points = ptsItem.`val`
                leaderDetailModelAverageInner.position = position.toString()
                // Flags the first and last rows of the section, for example with 3 players rank 1
                // is top and rank 3 is last; with a single player, one row carries both flags.
                if (position == 1) leaderDetailModelAverageInner.isTopPlayer = true
                if (position == pointsList.size) leaderDetailModelAverageInner.isLastItem =
                    true

                leaderDetailModelTotalInner.playerId = ptsItem.pid!!
                leaderDetailModelTotalInner.firstName = ptsItem.fn
                leaderDetailModelTotalInner.lastName = ptsItem.ln
                leaderDetailModelTotalInner.points = ptsItem.tot
                leaderDetailModelTotalInner.position = position.toString()
                if (position == 1) leaderDetailModelTotalInner.isTopPlayer = true
                if (position == pointsList.size) leaderDetailModelTotalInner.isLastItem =
                    true

                leadersAverageList?.add(leaderDetailModelAverageInner)
                leadersTotalsList?.add(leaderDetailModelTotalInner)
                position++
            }
        }
    }

    /**
     * Rebounds section, built the same way as Points and appended right after it; pid is converted
     * with toInt before assignment.
     */
    private fun createReboundsDataSet(leadersRawModel: LeadersAndStatsRawModel?) {
        val leaderDetailModelAverage = LeaderDetailModel()
        val leaderDetailModelTotal = LeaderDetailModel()

        val reboundsList = leadersRawModel?.data?.leaders?.reb
        if (reboundsList != null && reboundsList.size > 0) {

            leaderDetailModelAverage.isHeaderComponent = true
            leaderDetailModelAverage.headerLabel = "Rebounds"

            leaderDetailModelTotal.isHeaderComponent = true
            leaderDetailModelTotal.headerLabel = "Rebounds"

            leadersAverageList?.add(leaderDetailModelAverage)
            leadersTotalsList?.add(leaderDetailModelTotal)
        }
        var position = 1
        if (reboundsList != null) {

            for (ptsItem in reboundsList) {
                val leaderDetailModelAverageReb = LeaderDetailModel()
                val leaderDetailModelTotalReb = LeaderDetailModel()

                // Throws if pid is missing, which aborts the whole parse.
                leaderDetailModelAverageReb.playerId = ptsItem.pid!!.toInt()
                leaderDetailModelAverageReb.firstName = ptsItem.fn
                leaderDetailModelAverageReb.lastName = ptsItem.ln
                leaderDetailModelAverageReb.points = ptsItem.`val`
                leaderDetailModelAverageReb.position = position.toString()
                if (position == 1) leaderDetailModelAverageReb.isTopPlayer = true
                if (position == reboundsList.size) leaderDetailModelAverageReb.isLastItem =
                    true

                leaderDetailModelTotalReb.playerId = ptsItem.pid!!.toInt()
                leaderDetailModelTotalReb.firstName = ptsItem.fn
                leaderDetailModelTotalReb.lastName = ptsItem.ln
                leaderDetailModelTotalReb.points = ptsItem.tot
                leaderDetailModelTotalReb.position = position.toString()
                if (position == 1) leaderDetailModelTotalReb.isTopPlayer = true
                if (position == reboundsList.size) leaderDetailModelTotalReb.isLastItem =
                    true

                leadersAverageList?.add(leaderDetailModelAverageReb)
                leadersTotalsList?.add(leaderDetailModelTotalReb)
                position++
            }
        }
    }

    /**
     * Assists section, appended after Rebounds, with the same header, rank and first/last-row
     * rules.
     */
    private fun createAssistsDataSet(leadersRawModel: LeadersAndStatsRawModel?) {
        val leaderDetailModelAverage = LeaderDetailModel()
        val leaderDetailModelTotal = LeaderDetailModel()
        val assistsList = leadersRawModel?.data?.leaders?.ast

        if (assistsList != null && assistsList.size > 0) {
            leaderDetailModelAverage.isHeaderComponent = true
            leaderDetailModelAverage.headerLabel = "Assists"

            leaderDetailModelTotal.isHeaderComponent = true
            leaderDetailModelTotal.headerLabel = "Assists"

            leadersAverageList?.add(leaderDetailModelAverage)
            leadersTotalsList?.add(leaderDetailModelTotal)
        }

        var position = 1
        if (assistsList != null) {

            for (ptsItem in assistsList) {
                val leaderDetailModelAverageAst = LeaderDetailModel()
                val leaderDetailModelTotalAst = LeaderDetailModel()

                leaderDetailModelAverageAst.playerId = ptsItem.pid!!.toInt()
                leaderDetailModelAverageAst.firstName = ptsItem.fn
                leaderDetailModelAverageAst.lastName = ptsItem.ln
                leaderDetailModelAverageAst.points = ptsItem.`val`
                leaderDetailModelAverageAst.position = position.toString()
                if (position == 1) leaderDetailModelAverageAst.isTopPlayer = true
                if (position == assistsList.size) leaderDetailModelAverageAst.isLastItem =
                    true

                leaderDetailModelTotalAst.playerId = ptsItem.pid!!.toInt()
                leaderDetailModelTotalAst.firstName = ptsItem.fn
                leaderDetailModelTotalAst.lastName = ptsItem.ln
                leaderDetailModelTotalAst.points = ptsItem.tot
                leaderDetailModelTotalAst.position = position.toString()
                if (position == 1) leaderDetailModelTotalAst.isTopPlayer = true
                if (position == assistsList.size) leaderDetailModelTotalAst.isLastItem =
                    true

                leadersAverageList?.add(leaderDetailModelAverageAst)
                leadersTotalsList?.add(leaderDetailModelTotalAst)
                position++
            }
        }
    }

    /**
     * 3 Pointers section, built from leaders.tpp and appended after Assists.
     */
    private fun createPointersDataSet(leadersRawModel: LeadersAndStatsRawModel?) {
        val leaderDetailModelAverage = LeaderDetailModel()
        val leaderDetailModelTotal = LeaderDetailModel()
        val tppList = leadersRawModel?.data?.leaders?.tpp

        if (tppList != null && tppList.size > 0) {
            leaderDetailModelAverage.isHeaderComponent = true
            leaderDetailModelAverage.headerLabel = "3 Pointers"

            leaderDetailModelTotal.isHeaderComponent = true
            leaderDetailModelTotal.headerLabel = "3 Pointers"

            leadersAverageList?.add(leaderDetailModelAverage)
            leadersTotalsList?.add(leaderDetailModelTotal)
        }
        var position = 1

        if (tppList != null) {
            for (ptsItem in tppList) {
                val leaderDetailModelAverageTpp = LeaderDetailModel()
                val leaderDetailModelTotalTpp = LeaderDetailModel()

                leaderDetailModelAverageTpp.playerId = ptsItem.pid!!.toInt()
                leaderDetailModelAverageTpp.firstName = ptsItem.fn
                leaderDetailModelAverageTpp.lastName = ptsItem.ln
                leaderDetailModelAverageTpp.points = ptsItem.`val`
                leaderDetailModelAverageTpp.position = position.toString()
                if (position == 1) leaderDetailModelAverageTpp.isTopPlayer = true
                if (position == tppList.size) leaderDetailModelAverageTpp.isLastItem =
                    true

                leaderDetailModelTotalTpp.playerId = ptsItem.pid!!.toInt()
                leaderDetailModelTotalTpp.firstName = ptsItem.fn
                leaderDetailModelTotalTpp.lastName = ptsItem.ln
                leaderDetailModelTotalTpp.points = ptsItem.tot
                leaderDetailModelTotalTpp.position = position.toString()
                if (position == 1) leaderDetailModelTotalTpp.isTopPlayer = true
                if (position == tppList.size) leaderDetailModelTotalTpp.isLastItem =
                    true

                leadersAverageList?.add(leaderDetailModelAverageTpp)
                leadersTotalsList?.add(leaderDetailModelTotalTpp)
                position++
            }
        }
    }

    /**
     * Steals section, appended after 3 Pointers with the same header and ranking rules.
     */
    private fun createStealsDataSet(leadersRawModel: LeadersAndStatsRawModel?) {
        val leaderDetailModelAverage = LeaderDetailModel()
        val leaderDetailModelTotal = LeaderDetailModel()
        val sitlsList = leadersRawModel?.data?.leaders?.stl
        if (sitlsList != null && sitlsList.size > 0) {
            leaderDetailModelAverage.isHeaderComponent = true
            leaderDetailModelAverage.headerLabel = "Steals"

            leaderDetailModelTotal.isHeaderComponent = true
            leaderDetailModelTotal.headerLabel = "Steals"

            leadersAverageList?.add(leaderDetailModelAverage)
            leadersTotalsList?.add(leaderDetailModelTotal)
        }
        var position = 1

        if (sitlsList != null) {
            for (ptsItem in sitlsList) {
                val leaderDetailModelAverageStl = LeaderDetailModel()
                val leaderDetailModelTotalStl = LeaderDetailModel()

                leaderDetailModelAverageStl.playerId = ptsItem.pid!!.toInt()
                leaderDetailModelAverageStl.firstName = ptsItem.fn
                leaderDetailModelAverageStl.lastName = ptsItem.ln
                leaderDetailModelAverageStl.points = ptsItem.`val`
                leaderDetailModelAverageStl.position = position.toString()
                if (position == 1) leaderDetailModelAverageStl.isTopPlayer = true
                if (position == sitlsList.size) leaderDetailModelAverageStl.isLastItem =
                    true

                leaderDetailModelTotalStl.playerId = ptsItem.pid!!.toInt()
                leaderDetailModelTotalStl.firstName = ptsItem.fn
                leaderDetailModelTotalStl.lastName = ptsItem.ln
                leaderDetailModelTotalStl.points = ptsItem.tot
                leaderDetailModelTotalStl.position = position.toString()
                if (position == 1) leaderDetailModelTotalStl.isTopPlayer = true
                if (position == sitlsList.size) leaderDetailModelTotalStl.isLastItem =
                    true

                leadersAverageList?.add(leaderDetailModelAverageStl)
                leadersTotalsList?.add(leaderDetailModelTotalStl)
                position++
            }
        }
    }

    /**
     * Blocks section, appended last to both lists; it closes the leaders data that
     * parseLeadersAndStatsObject places into the map.
     */
    private fun crerateBlocksDataSet(leadersRawModel: LeadersAndStatsRawModel?) {
        val leaderDetailModelAverage = LeaderDetailModel()
        val leaderDetailModelTotal = LeaderDetailModel()
        val leaderDetailModelList = leadersRawModel?.data?.leaders?.blk

        if (leaderDetailModelList != null && leaderDetailModelList.size > 0) {
            leaderDetailModelAverage.isHeaderComponent = true
            leaderDetailModelAverage.headerLabel = "Blocks"

            leaderDetailModelTotal.isHeaderComponent = true
            leaderDetailModelTotal.headerLabel = "Blocks"

            leadersAverageList?.add(leaderDetailModelAverage)
            leadersTotalsList?.add(leaderDetailModelTotal)
        }
        var position = 1
        if (leaderDetailModelList != null) {

            for (ptsItem in leaderDetailModelList) {
                val leaderDetailModelAverageBlk = LeaderDetailModel()
                val leaderDetailModelTotalBlk = LeaderDetailModel()

                leaderDetailModelAverageBlk.playerId = ptsItem.pid!!.toInt()
                leaderDetailModelAverageBlk.firstName = ptsItem.fn
                leaderDetailModelAverageBlk.lastName = ptsItem.ln
                leaderDetailModelAverageBlk.points = ptsItem.`val`
                leaderDetailModelAverageBlk.position = position.toString()
                if (position == 1) leaderDetailModelAverageBlk.isTopPlayer = true
                if (position == leaderDetailModelList.size) leaderDetailModelAverageBlk.isLastItem =
                    true

                leaderDetailModelTotalBlk.playerId = ptsItem.pid!!.toInt()
                leaderDetailModelTotalBlk.firstName = ptsItem.fn
                leaderDetailModelTotalBlk.lastName = ptsItem.ln
                leaderDetailModelTotalBlk.points = ptsItem.tot
                leaderDetailModelTotalBlk.position = position.toString()
                if (position == 1) leaderDetailModelTotalBlk.isTopPlayer = true
                if (position == leaderDetailModelList.size) leaderDetailModelTotalBlk.isLastItem =
                    true

                leadersAverageList?.add(leaderDetailModelAverageBlk)
                leadersTotalsList?.add(leaderDetailModelTotalBlk)
                position++
            }
        }
    }
}
