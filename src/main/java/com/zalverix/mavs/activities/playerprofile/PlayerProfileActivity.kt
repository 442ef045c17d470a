/*
 * Shows one player's profile as a scrolling list: a header, a bio, a stats block of season
 * averages and totals with ranks, then news and video items. onCreate reads the player from the
 * launching intent, builds three service URLs, and starts a fixed chain: aggregated feed, then
 * ranks, then stats. Each step hands on to the next whether its data came from cache, from the
 * network through onServiceResponse, or from a failure through onServiceError. Parsed results land
 * in shared fields (playerAggregatedModel, rankModel, statsMap), which fillViews reads last to
 * build the adapter's list.
 */
package com.zalverix.mavs.activities.playerprofile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.zalverix.mavs.PlayersAdapter
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.CacheManager
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.leadersactivity.dto.ranksdto.RanksDTO
import com.zalverix.mavs.activities.playerprofile.adapter.PlayerProfileAdapter
import com.zalverix.mavs.activities.playerprofile.models.PlayerProfileModel
import com.zalverix.mavs.activities.playerprofile.models.PlayerStatsModel
import com.zalverix.mavs.activities.playerprofile.models.aggregatedmodel.PlayerAggregatedData
import com.zalverix.mavs.activities.playerprofile.models.aggregatedmodel.PlayerAggregatedModel
import com.zalverix.mavs.activities.playerprofile.models.statsmodel.StatsRawModel
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.loading.LoadingAnimation
import com.zalverix.mavs.retrofit.RequestMethods

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * Implements IServiceResponse because each NetworkUtility is built with this activity, and results
 * come back to onServiceResponse or onServiceError tagged with the callback string that utility
 * was given.
 */
class PlayerProfileActivity : AppCompatActivity(), IServiceResponse {

    // Call Backs
    val STATS_CALLBACK = "STATS_CALLBACK"
    /**
     * Tags given to each NetworkUtility and compared in onServiceResponse and onServiceError to
     * decide which step of the load chain just finished.
     */
    val AGGREGATED_CALLBACK = "AGGREGATED_CALLBACK"
    val RANKS_CALLBACK = "RANKS_CALLBACK"

    // Preferences
    val PLAYER_AGGREGATED_PREF = "PLAYER_AGGREGATED_PREF"
    /**
     * Cache key prefixes. Each is joined with the player's pid, so player 123's stats are stored
     * under PLAYER_STATS_PREF123 and different players never share an entry.
     */
    val PLAYER_STATS_PREF = "PLAYER_STATS_PREF"
    val PLAYER_RANK_PREF = "PLAYER_RANK_PREF"

    // Player profile items
    lateinit var plaPlayerProfileAdapter: PlayerProfileAdapter
    /**
     * Assigned only in fillViews. The scroll listener reads it, so nothing may use it before the
     * list is first built.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Rebuilt from empty on every fillViews call, in display order: header, bio, stats, the
     * optional news header, then feed items.
     */
    lateinit var globalDataList: ArrayList<PlayerProfileModel>

    // Loading animation
    var loadingAnimation: LoadingAnimation? = null

    // Cache
    lateinit var cacheManager: CacheManager

    // Player item obj
    var playerItem: PlayersAdapter.PlayerItem? = null

    // Service URLs
    var statsURL: String? = null
    /**
     * Built once in initTagManager before the first service call. The stats and ranks URLs include
     * the player's pid.
     */
    var aggregatedURL: String? = null
    var ranksURL: String? = null

    // Data Modals
    var statsMap: HashMap<String, ArrayList<PlayerStatsModel>>? = null
    var aggregatedDataList: ArrayList<PlayerAggregatedData>? = null
    /**
     * Stays null when the aggregated feed failed or could not be parsed. In that case fillViews
     * adds no news header and no feed items.
     */
    var playerAggregatedModel: PlayerAggregatedModel? = null

    // JSON data
    var cachedStatsFeed: String? = null
    /**
     * Raw JSON read back from CacheManager when an entry exists. It is passed straight to the
     * matching parse method without a network call.
     */
    var cachedAggegatedFeed: String? = null
    var cachedRanksFeed: String? = null

    // Ranks
    var rankModel: RanksDTO? = null

    // Number to string
    var df: DecimalFormat? = DecimalFormat("#.#")

    // Averages and Totals
    var statsAveragesArrayList: ArrayList<PlayerStatsModel>? = null
    /**
     * Filled row by row through the two add helpers. Those helpers use a safe call, so rows added
     * while a list is null are dropped. calculateAveragesAndTotals and createEmptyModel both
     * assign new lists before adding rows.
     */
    var statsTotalsArrayList: ArrayList<PlayerStatsModel>? = null

    /**
     * The call order matters. playerItem must be read before initTagManager builds pid-based URLs,
     * and the URLs must exist before callAggregatedFeed starts the chain. When all three feeds are
     * cached, the whole chain, fillViews included, finishes inside callAggregatedFeed, before the
     * listeners below are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_profile2)
        // Hides the soft keyboard for this window's decor view.
        hideContextual(this)
        // Looked up through the framework fragment manager. A missing fragment leaves this null,
        // and its users guard it with a safe call.
        loadingAnimation = (fragmentManager.findFragmentById(R.id.playerProfileLoadingAnimation)) as LoadingAnimation?
        cacheManager = CacheManager(this)
        // Configured before the first cache lookup, which happens in callAggregatedFeed.
        cacheManager.setObjectDuration("900000")
        // The ranking popup starts hidden. In this class, only onRanksDataLoaded makes it visible.
        findViewById<View>(R.id.layoutContextual).visibility=View.GONE;
        getBundleData()
        initTagManager()
        callAggregatedFeed()
        clickListeners()
        onRecyclerViewScrolled()
    }

    /**
     * The close button ends the activity. A touch on the root layout hides the ranking popup.
     */
    private fun clickListeners() {
        findViewById<TextView>(R.id.tvCloseBtnHeader).setOnClickListener {
            finish()
        }
        findViewById<CoordinatorLayout>(R.id.activity_player_profile).setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                var action : Int? = event?.action
                if (action != null) {
                    // ACTION_DOWN on the root dismisses the popup. Other actions leave it as it
                    // is.
                    if(action == android.view.MotionEvent.ACTION_DOWN){
                        findViewById<View>(R.id.layoutContextual).visibility=View.GONE;
                    }
                }
                // Hands the event to the touched view's own handling. With no view, the touch
                // counts as consumed.
                return v?.onTouchEvent(event) ?: true
            }

        })
    }

    /**
     * The state callbacks only log. The one visible effect is that the profile header is hidden
     * while the list sits at its top and shown once the list has scrolled away.
     */
    private fun onRecyclerViewScrolled() {
        findViewById<RecyclerView>(R.id.rvPlayerStats).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> Log.d(
                        "scroll",
                        "dragging"
                    )
                    RecyclerView.SCROLL_STATE_SETTLING -> Log.d(
                        "scroll",
                        "settling"
                    )
                    RecyclerView.SCROLL_STATE_IDLE -> Log.d("scroll", "idle")
                }
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                Log.d("scroll", "scrolling")
                // linearLayoutManager is assigned in fillViews at the same time as the
                // RecyclerView's layout manager and adapter. This listener relies on that having
                // happened before any scroll callback arrives.
                val positionView = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                linearLayoutManager.findLastVisibleItemPosition()
                Log.d("dy_val", dy.toString())
                Log.d("RV_LastVisible", positionView.toString())
                // At the bottom with no vertical movement, the code only logs. Nothing else reacts
                // to the end of the list.
                if (!recyclerView.canScrollVertically(1)) {
                    if (dy == 0) {
                        Log.d("RECYCLERVIEW", "end")
                    }
                }
                // canScrollVertically(-1) is false when the list cannot move further up, that is,
                // at its top. There the header text, close button and profile card are hidden; any
                // position below the top shows them again.
                if (!recyclerView.canScrollVertically(-1)) {
                    findViewById<TextView>(R.id.tvProfileHeader).visibility=View.GONE;
                    findViewById<TextView>(R.id.tvCloseBtnHeader).visibility=View.GONE;
                    findViewById<CardView>(R.id.cardViewProfile).visibility=View.GONE
                }
                else{
                    findViewById<TextView>(R.id.tvProfileHeader).visibility=View.VISIBLE;
                    findViewById<TextView>(R.id.tvCloseBtnHeader).visibility=View.VISIBLE;
                    findViewById<CardView>(R.id.cardViewProfile).visibility=View.VISIBLE

                }
            }
        })
    }

    /**
     * First link of the chain. A cached entry is parsed directly. Otherwise a POST with the
     * player's names, id and twitter handle goes to aggregatedURL, and the reply arrives tagged
     * AGGREGATED_CALLBACK. Every path continues into callRankingService.
     */
    private fun callAggregatedFeed() {
        if (cacheManager.isObjectExists(PLAYER_AGGREGATED_PREF + playerItem?.getPid())) {
            // getJSONObject is called without a key, directly after the isObjectExists check for
            // that key. The same pairing is used for all three feeds.
            cachedAggegatedFeed = cacheManager.getJSONObject()
            parseAggregatedData(cachedAggegatedFeed)
        } else {
            // If playerItem or one of its fields is null, JSONObject.put removes that key, so the
            // body simply omits it.
            val obj = JSONObject()
            obj.put("firstName", playerItem?.getFname())
            obj.put("lastName", playerItem?.getlName())
            obj.put("playerId", playerItem?.getPid())
            obj.put("twitterHandle", playerItem?.getTwitterHandle())
            val networkUtility =
                NetworkUtility(
                    this,
                    AGGREGATED_CALLBACK,
                    false
                )
            networkUtility.hitService(aggregatedURL, RequestMethods.POST, obj)
        }
    }

    /**
     * Last fetch of the chain. Cached or fetched data goes through parseStatsData into
     * calculateAveragesAndTotals. A network error instead goes to fillViews(false) via
     * onServiceError.
     */
    private fun callStatsService() {
        if (cacheManager.isObjectExists(PLAYER_STATS_PREF + playerItem?.getPid())) {
            cachedStatsFeed = cacheManager.getJSONObject()
            parseStatsData(cachedStatsFeed)
        } else {
            val networkUtility =
                NetworkUtility(
                    this,
                    STATS_CALLBACK,
                    true
                )
            networkUtility.hitService(statsURL, RequestMethods.GET, null)
        }
    }

    /**
     * Middle link of the chain. Cached or fetched ranks go through parseRankResponse, which then
     * calls callStatsService. A failed fetch skips parsing, leaves rankModel null, and calls
     * callStatsService from onServiceError.
     */
    private fun callRankingService() {
        if (cacheManager.isObjectExists(PLAYER_RANK_PREF + playerItem?.getPid())) {
            cachedRanksFeed = cacheManager.getJSONObject()
            parseRankResponse(cachedRanksFeed)
        } else {
            val networkUtility =
                NetworkUtility(
                    this,
                    RANKS_CALLBACK,
                    true
                )
            networkUtility.hitService(ranksURL, RequestMethods.GET, null)
        }
    }

    /**
     * Builds the whole list in one pass from the shared fields and installs a new adapter and
     * layout manager on each call. With isStatsDataAvailable false, createEmptyModel first fills
     * statsMap with placeholder rows. Example: feed items NEWS_FEED, TWEET, VIDEO give six rows:
     * header, bio, stats, news header, news, video.
     */
    private fun fillViews(isStatsDataAvailable: Boolean) {
        findViewById<TextView>(R.id.tvProfileHeader).text = playerItem?.getFname()
        globalDataList = ArrayList()

        val headerModel = PlayerProfileModel()
        // A null or blank foreground image selects the fallback header. Any other value selects
        // the default header.
        if(playerItem?.getForgroundImage().isNullOrBlank()){
            headerModel.setFallbackHeaderComponent(true)
        }
        else{
            headerModel.setDefaultHeaderComponent(true)
        }
        headerModel.setPlayerHeaderData(playerItem)
        globalDataList.add(headerModel)

        val bioModel = PlayerProfileModel()
        bioModel.setPlayerBioComponent(true)
        bioModel.setPlayerBioData(playerItem?.getBio())
        globalDataList.add(bioModel)

        val statsModel = PlayerProfileModel()
        // Both branches add the same stats row. They differ only in whether placeholder rows
        // replace statsMap's contents first.
        if (isStatsDataAvailable) {
            statsModel.setStatsComponent(true)
            statsModel.setPlayerStatsMap(statsMap)
            globalDataList.add(statsModel)
        } else {
            createEmptyModel()
            statsModel.setStatsComponent(true)
            statsModel.setPlayerStatsMap(statsMap)
            globalDataList.add(statsModel)
        }

        val newsHeaderModel = PlayerProfileModel()
        // The news header is added whenever the aggregated feed has at least one item, even if
        // every item is a TWEET and is skipped below.
        if(playerAggregatedModel?.getData() != null && playerAggregatedModel?.getData()!!.size > 0){
            newsHeaderModel.setNewsHeaderComponent(true)
            newsHeaderModel.setPlayerName(playerItem?.getName())
            globalDataList.add(newsHeaderModel)
        }

        (playerAggregatedModel?.getData() ?: emptyList()).forEach { playerModal ->
            val feedItemModel = PlayerProfileModel()
            // Tweets are not shown in the profile list
            if (playerModal.getType().equals("TWEET")) {
                return@forEach
            } else if (playerModal.getType().equals("NEWS_FEED")) {
                feedItemModel.setNewsComponent(true)
            } else if (playerModal.getType().equals("VIDEO")) {
                feedItemModel.setVideoComponent(true)
            }
            // Types other than NEWS_FEED and VIDEO get no component flag but are still added with
            // their data.
            feedItemModel.setPlayerAggregatedData(playerModal)
            globalDataList.add(feedItemModel)
        }
        // A fresh adapter on each call means a second fillViews replaces the list rather than
        // appending to it.
        plaPlayerProfileAdapter = PlayerProfileAdapter(this)
        plaPlayerProfileAdapter.setData(globalDataList)
        linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvPlayerStats)?.layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvPlayerStats)?.adapter = plaPlayerProfileAdapter
    }

    /**
     * Fifteen "-" rows per list, with the same labels and order as calculateAveragesAndTotals.
     * They are stored in statsMap, which is created here if calculateAveragesAndTotals has not
     * already created it.
     */
    private fun createEmptyModel() {
        if (statsMap == null) statsMap = HashMap()
        statsAveragesArrayList = ArrayList()
        statsTotalsArrayList = ArrayList()
        addPlayerInfoInAveragesArrayList("Points", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("Rebounds", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("Assists", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("Steals", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("Blocks", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("3 Pointers", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("FG%", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("FT%", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("3 Point %", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("Games", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("Minutes", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("Fouls", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("Offensive", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("Defensive", "-", "-", "-", "-")
        addPlayerInfoInAveragesArrayList("Turnovers", "-", "-", "-", "-")
        // Replaces whatever averages list was stored before, so placeholder rows take the place of
        // any partial result from calculateAveragesAndTotals.
        statsMap?.put("averages", statsAveragesArrayList!!)

        addPlayerInfoInTotalsArrayList("Points", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("Rebounds", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("Assists", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("Steals", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("Blocks", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("3 Pointers", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("FG%", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("FT%", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("3 Point %", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("Games", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("Minutes", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("Fouls", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("Offensive", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("Defensive", "-", "-", "-", "-")
        addPlayerInfoInTotalsArrayList("Turnovers", "-", "-", "-", "-")
        statsMap?.put("totals", statsTotalsArrayList!!)
    }

    /**
     * Precondition: the launching intent must carry a bundle extra "bundle" holding a serializable
     * "playerObject". Otherwise the cast to the non-null type throws during onCreate.
     */
    private fun getBundleData() {
        playerItem =
            this.intent.getBundleExtra("bundle")?.getSerializable("playerObject") as PlayersAdapter.PlayerItem
    }

    /**
     * Caches each raw response under its prefix plus pid, with the current time, before parsing
     * it. Parsing then continues the chain. A response is cached even if it later fails to parse.
     * A null or unknown tag matches no branch and is ignored.
     */
    override fun onServiceResponse(response: String?, serviceTag: String?) {
        if (serviceTag.equals(STATS_CALLBACK)) {
            cacheManager.saveJSONToPreference(
                PLAYER_STATS_PREF + playerItem?.getPid(),
                response,
                System.currentTimeMillis()
            )
            parseStatsData(response)
        } else if (serviceTag.equals(AGGREGATED_CALLBACK)) {
            cacheManager.saveJSONToPreference(
                PLAYER_AGGREGATED_PREF + playerItem?.getPid(),
                response,
                System.currentTimeMillis()
            )
            parseAggregatedData(response)
        } else if (serviceTag.equals(RANKS_CALLBACK)) {
            cacheManager.saveJSONToPreference(
                PLAYER_RANK_PREF + playerItem?.getPid(),
                response,
                System.currentTimeMillis()
            )
            parseRankResponse(response)
        }
    }

    private fun parseRankResponse(stringResponse: String?) {
        // A parse failure leaves rankModel null, and the stats step still runs; callStatsService
        // is reached in every case.
        rankModel = try {
            GsonBuilder().create().fromJson(stringResponse, RanksDTO::class.java)
        } catch (e: Exception) {
            null
        }
        callStatsService()
    }

    private fun parseAggregatedData(stringResponse: String?) {
        // A parse failure leaves playerAggregatedModel null, so no news section is built. The
        // chain moves on to ranks regardless.
        playerAggregatedModel = try {
            GsonBuilder().create().fromJson(
                stringResponse,
                PlayerAggregatedModel::class.java
            )
        } catch (e: Exception) {
            null
        }
        aggregatedDataList = ArrayList()
        callRankingService()
    }

    private fun parseStatsData(stringResponse: String?) {
        // A failed parse hands on null. calculateAveragesAndTotals then fails its first non-null
        // assertion and falls back to placeholder rows.
        val statsRawModel = try {
            GsonBuilder().create().fromJson(stringResponse, StatsRawModel::class.java)
        } catch (e: Exception) {
            null
        }
        calculateAveragesAndTotals(statsRawModel)
    }

    /**
     * Fills statsMap with two lists of 15 rows each. "averages" comes from the last entry of the
     * averages array and "totals" from the last entry of the totals array. The NBA rank column
     * comes from rankModel's avg and tot ranks, and the team rank column is always "-". Any
     * exception leads to fillViews(false); success leads to fillViews(true).
     */
    private fun calculateAveragesAndTotals(statsRawModel: StatsRawModel?) {
        try {
            statsMap = HashMap()

            val saCount = statsRawModel?.getPl()?.getCa()?.getSa()?.size
            val stCount = statsRawModel?.getPl()?.getCt()?.getSt()?.size

            // Use the latest season entry
            var saIndex: Int = if (saCount == 1) 0 else saCount!! - 1
            // Both branches give the last index: 3 entries give index 2, and 1 entry gives 0. A
            // null list fails the !! and an empty one gives index -1, whose get throws; both end
            // in the placeholder path.
            var stIndex: Int = if (stCount == 1) 0 else stCount!! - 1

            statsAveragesArrayList = ArrayList()
            statsTotalsArrayList = ArrayList()

            val sa = statsRawModel?.getPl()?.getCa()?.getSa()?.get(saIndex)
            val st = statsRawModel?.getPl()?.getCt()?.getSt()?.get(stIndex)

            // Get NBA and MAVS Ranks
            val averagesRank = rankModel?.getPl()?.getAvg()

            // Every averages row repeats this games-played text as its last value.
            val gamesPlayed = sa?.getGp().toString()

            // Calculating averages
            val fgp = sa?.getFgp()?.times(100)
            // Like fgp, these values are multiplied by 100 for display. 0.456 becomes 45.6, which
            // df's "#.#" pattern prints as 45.6; 0.4567 would print as 45.7.
            val tpp = sa?.getTpp()?.times(100)
            val ftp = sa?.getFtp()?.times(100)

            addPlayerInfoInAveragesArrayList(
                "Points",
                sa?.getPts().toString(),
                averagesRank?.getPts()?.getRan().toString(),
                "-",
                gamesPlayed
            )
            addPlayerInfoInAveragesArrayList(
                "Rebounds",
                sa?.getReb().toString(),
                averagesRank?.getReb()?.getRan().toString(),
                "-",
                gamesPlayed
            )
            addPlayerInfoInAveragesArrayList(
                "Assists",
                sa?.getAst().toString(),
                averagesRank?.getAst()?.getRan().toString(),
                "-",
                gamesPlayed
            )
            addPlayerInfoInAveragesArrayList(
                "Steals",
                sa?.getStl().toString(),
                averagesRank?.getStl()?.getRan().toString(),
                "-",
                gamesPlayed
            )
            addPlayerInfoInAveragesArrayList(
                "Blocks",
                sa?.getBlk().toString(),
                averagesRank?.getBlk()?.getRan().toString(),
                "-",
                gamesPlayed
            )
            // Unlike the other rows, this per-game value is derived from the totals entry, as made
            // threes divided by that entry's games. 150 made over 60 games prints 2.5.
            addPlayerInfoInAveragesArrayList(
                "3 Pointers",
                df?.format(st?.getTpm()?.toDouble()?.div(st.getGp())).toString(),
                "-",
                "-",
                gamesPlayed
            )
            // Percentage rows carry no NBA rank in the averages list. The totals list carries
            // those ranks instead.
            addPlayerInfoInAveragesArrayList("FG%", df?.format(fgp).toString(), "-", "-", gamesPlayed)
            addPlayerInfoInAveragesArrayList("FT%", df?.format(ftp).toString(), "-", "-", gamesPlayed)
            addPlayerInfoInAveragesArrayList(
                "3 Point %",
                df?.format(tpp).toString(),
                "-",
                "-",
                gamesPlayed
            )
            addPlayerInfoInAveragesArrayList(
                "Games",
                sa?.getGp().toString(),
                "-",
                "-",
                gamesPlayed
            )
            addPlayerInfoInAveragesArrayList(
                "Minutes",
                sa?.getMin().toString(),
                averagesRank?.getMin()?.getRan().toString(),
                "-",
                gamesPlayed
            )
            addPlayerInfoInAveragesArrayList(
                "Fouls",
                sa?.getPf().toString(),
                "-",
                "-",
                gamesPlayed
            )
            addPlayerInfoInAveragesArrayList(
                "Offensive",
                sa?.getOreb().toString(),
                averagesRank?.getOreb()?.getRan().toString(),
                "-",
                gamesPlayed
            )
            addPlayerInfoInAveragesArrayList(
                "Defensive",
                sa?.getDreb().toString(),
                averagesRank?.getDreb()?.getRan().toString(),
                "-",
                gamesPlayed
            )
            addPlayerInfoInAveragesArrayList(
                "Turnovers",
                sa?.getTov().toString(),
                averagesRank?.getTov()?.getRan().toString(),
                "-",
                gamesPlayed
            )

            // Stored before the totals are built, so an exception in the totals part leaves this
            // list in statsMap until createEmptyModel replaces it.
            statsMap?.put("averages", statsAveragesArrayList!!)

            // Calculating totals
            val totalsRank = rankModel?.getPl()?.getTot()

            // Totals rows take their games count from the totals entry, not from the averages
            // entry used above.
            val totalGamesPlayed = st?.getGp().toString()

            val totalFgp = st?.getFgm()?.toDouble()?.div(st.getFga())?.times(100)
            val totalTpp = st?.getTpm()?.toDouble()?.div(st.getTpa())?.times(100)
            val totalFtp = st?.getFtm()?.toDouble()?.div(st.getFta())?.times(100)

            addPlayerInfoInTotalsArrayList(
                "Points",
                st?.getPts().toString(),
                totalsRank?.getPts()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "Rebounds",
                st?.getReb().toString(),
                totalsRank?.getReb()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "Assists",
                st?.getAst().toString(),
                totalsRank?.getAst()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "Steals",
                st?.getStl().toString(),
                totalsRank?.getStl()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "Blocks",
                st?.getBlk().toString(),
                totalsRank?.getBlk()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "3 Pointers",
                st?.getTpm().toString(),
                totalsRank?.getTpm()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            // In the totals list, percentage rows show "-" as their value and only the rank from
            // totalsRank.
            addPlayerInfoInTotalsArrayList(
                "FG%",
                "-",
                totalsRank?.getFgp()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "FT%",
                "-",
                totalsRank?.getFtp()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "3 Point %",
                "-",
                totalsRank?.getTpp()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "Games",
                st?.getGp().toString(),
                "-",
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "Minutes",
                st?.getMin().toString(),
                totalsRank?.getMin()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "Fouls",
                st?.getPf().toString(),
                totalsRank?.getPf()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "Offensive",
                st?.getOreb().toString(),
                totalsRank?.getOreb()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "Defensive",
                st?.getDreb().toString(),
                totalsRank?.getDreb()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )
            addPlayerInfoInTotalsArrayList(
                "Turnovers",
                st?.getTov().toString(),
                totalsRank?.getTov()?.getRan().toString(),
                "-",
                totalGamesPlayed
            )

            // Reaching this line means both lists are complete. The catch below is skipped and
            // fillViews(true) runs.
            statsMap?.put("totals", statsTotalsArrayList!!)
        } catch (e: Exception) {
            fillViews(false)
            return
        }
        fillViews(true)
    }

    /**
     * Appends one row to statsAveragesArrayList. The order in which callers add rows is the order
     * they are displayed. Nothing is added if the list is null.
     */
    private fun addPlayerInfoInAveragesArrayList(
        label: String,
        data: String,
        rankInNBA: String,
        rankInTeam: String,
        gamesPlayed: String
    ) {
        val playerStatsModel = PlayerStatsModel()
        playerStatsModel.setLabel(label)
        playerStatsModel.setData(data)
        playerStatsModel.setRankInNBA(rankInNBA)
        playerStatsModel.setRankInTeam(rankInTeam)
        playerStatsModel.setGamesPlayed(gamesPlayed)
        statsAveragesArrayList?.add(playerStatsModel)
    }

    /**
     * Same as the averages helper, but appends to statsTotalsArrayList.
     */
    private fun addPlayerInfoInTotalsArrayList(
        label: String,
        data: String,
        rankInNBA: String,
        rankInTeam: String,
        gamesPlayed: String
    ) {
        val playerStatsModel = PlayerStatsModel()
        playerStatsModel.setLabel(label)
        playerStatsModel.setData(data)
        playerStatsModel.setRankInNBA(rankInNBA)
        playerStatsModel.setRankInTeam(rankInTeam)
        playerStatsModel.setGamesPlayed(gamesPlayed)
        statsTotalsArrayList?.add(playerStatsModel)
    }

    /**
     * Reads the three base URLs from GlobalRemoteConfig, passing a string resource with each key.
     * It then appends player-specific file names: pid 123 gives base + "playercard_123_02.json"
     * for stats and base + "player_ranks_123_02.json" for ranks. The aggregated URL gets no pid;
     * that call carries the player in its POST body.
     */
    private fun initTagManager() {
        statsURL =
            GlobalRemoteConfig(
                this,
                "kPlayerStatsURL",
                resources.getString(R.string.players_stats_url)
            ).initRemoteConfig()
        statsURL = statsURL + "playercard_" + playerItem?.getPid() + "_02.json"

        aggregatedURL =
            GlobalRemoteConfig(
                this,
                "PLAYER_AGGREGATED_URL",
                getString(R.string.player_aggregated_feed)
            ).initRemoteConfig()

        // Ranks
        ranksURL = GlobalRemoteConfig(
            this,
            "RANKS_URL",
            getString(R.string.ranks_url)
        ).initRemoteConfig()
        ranksURL = ranksURL + "player_ranks_" + playerItem?.getPid() + "_02.json"
    }

    /**
     * Keeps the chain moving on failure. Nothing is cached, the failed step's model keeps its
     * current value, and the next fetch starts. A stats failure ends the chain: the loader is
     * hidden and the list is built with placeholder stats.
     */
    override fun onServiceError(serviceTag: String?) {
        if (serviceTag.equals(AGGREGATED_CALLBACK)) {
            callRankingService()
        } else if (serviceTag.equals(RANKS_CALLBACK)) {
            callStatsService()
        } else if (serviceTag.equals(STATS_CALLBACK)) {
            disableLoadingAnimation()
            fillViews(false)
        }
        Log.d("Failure", "failure")
    }

    /**
     * Hides the loader, jumps the list to its first row, and hides the header text and close
     * button. The scroll listener shows them again once the list moves away from its top.
     */
    fun disableLoadingAnimation() {
        loadingAnimation?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvPlayerStats).scrollToPosition(0)
        findViewById<TextView>(R.id.tvProfileHeader).visibility=View.GONE;
        findViewById<TextView>(R.id.tvCloseBtnHeader).visibility=View.GONE;

    }

    fun enableLoadingAnimation() {
        loadingAnimation?.visibility = View.VISIBLE
    }

    /**
     * Ordinal suffix from the last digit: 1 gives "1st", 22 gives "22nd", 23 gives "23rd". Numbers
     * ending in 11 to 13 are overridden to "th", so 12 gives "12th".
     */
    fun onRanksDataLoaded(rankInMavs: String, rankInNBA: String, gamesPlayed: String) {
        findViewById<View>(R.id.layoutContextual).visibility=View.VISIBLE
        // Stays "-" when rankInNBA is not an integer string, so only numeric ranks get a suffix.
        var computedRankInNBA = "-"
        if (Utils.isStringInteger(rankInNBA)) {
            computedRankInNBA = if (rankInNBA.toInt() % 10 == 1) {
                rankInNBA + "st"
            } else if (rankInNBA.toInt() % 10 == 2) {
                rankInNBA + "nd"
            } else if (rankInNBA.toInt() % 10 == 3) {
                rankInNBA + "rd"
            } else {
                rankInNBA + "th"
            }
            if (rankInNBA.toInt() % 100 in 11..13) computedRankInNBA = rankInNBA + "th"
        }
        // rankInMavs and gamesPlayed are shown as given. Only the league rank is reformatted.
        findViewById<TextView>(R.id.tvMavsRanking).text = rankInMavs
        findViewById<TextView>(R.id.tvLeagueRanking).text = computedRankInNBA
        findViewById<TextView>(R.id.tvRanksGamesPlayed).text = gamesPlayed
        findViewById<View>(R.id.layoutContextual).requestFocusFromTouch()
    }

    /**
     * Acts only on the given activity's window: it asks the input method manager to hide the soft
     * keyboard tied to the decor view's window token.
     */
    fun hideContextual(activity: Activity) {
        if (activity.window != null && activity.window.decorView != null) {
            val imm: InputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }
    /**
     * Passes only ACTION_UP to the default handling. Every other action returns false, which
     * reports the event as unhandled.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if(event.action == android.view.MotionEvent.ACTION_UP){
                Log.d("TAPPPP","ACTION_UP")
                return super.onTouchEvent(event)
            }
        }
        return false

    }
    /**
     * Runs before any child view sees the event. An ACTION_UP or ACTION_MOVE anywhere on screen
     * hides the ranking popup, and then the event is dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        this.currentFocus
        if(ev?.action == android.view.MotionEvent.ACTION_UP || ev?.action == android.view.MotionEvent.ACTION_MOVE ){
            findViewById<View>(R.id.layoutContextual).visibility=View.GONE
        }

        return super.dispatchTouchEvent(ev)

    }
}
