/*
 * Loads three feeds for one game (match-up, live box score and shot chart) and publishes the
 * parsed results through LiveData for the screen to observe. Each feed is read from CacheManager
 * when a stored copy exists and a refresh is not forced; otherwise it is posted through
 * NetworkUtility, and the reply comes back to onServiceResponse or onServiceError with a callback
 * tag. The live and shot-chart calls are chained: the raw live JSON is held as a string, the shot
 * chart is then fetched, and only after the chart resolves (cache, success or error) is the live
 * JSON parsed with the chart attached. While the parsed game is not FINAL and has started, a
 * Handler repeats the live call 15 seconds after each parse.
 */
package com.zalverix.mavs.livev2

import android.app.Application
import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.CacheManager
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.Util.PreferenceUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.livev2.dto.livedto.AwayPlayerStats
import com.zalverix.mavs.livev2.dto.livedto.HomePlayerStat
import com.zalverix.mavs.livev2.dto.livedto.LiveDTO
import com.zalverix.mavs.livev2.dto.matchupdto.MatchUpDTO
import com.zalverix.mavs.livev2.dto.shotchartdto.ShotChartDTO
import com.zalverix.mavs.livev2.model.LivePlayByPlay
import com.zalverix.mavs.livev2.model.LiveVideosModel
import com.zalverix.mavs.retrofit.RequestMethods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LiveViewModel(application: Application) : AndroidViewModel(application), IServiceResponse {

    /**
     * Nullable, yet the URL-building paths dereference it with !!.
     */
    private val context: Context? = getApplication<Application>().applicationContext
    private var liveScoreHandler: Handler? = null
    private var liveScoreRunnable: Runnable? = null
    /**
     * These tags are handed to NetworkUtility and compared in both callbacks to route each reply
     * to its feed.
     */
    private val MATCHUP_CALLBACK = "MATCHUP_CALLBACK"
    private val LIVE_CALLBACK = "LIVE_CALLBACK"
    private val SHOT_CHART_CALLBACK = "SHOT_CHART_CALLBACK"
    internal val observableMatchUp: MutableLiveData<MatchUpDTO> = MutableLiveData()
    internal val observableLive: MutableLiveData<LiveDTO> = MutableLiveData()
    private val observableShotChart: MutableLiveData<ShotChartDTO> = MutableLiveData()
    /**
     * Last resolved shot chart, handed to parseLiveResponse; on a chart parse error it becomes an
     * empty instance flagged as failed.
     */
    private var shotChartDTO: ShotChartDTO? = null
    internal var liveDTOObject: LiveDTO? = null
    /**
     * Checked in parseLiveResponse before scheduling the next poll, and cleared after every
     * callback.
     */
    internal var isLiveRequestInProgress: Boolean = false
    internal var cacheManager: CacheManager? = CacheManager(getApplication<Application>())
    /**
     * Cache key prefixes; the match-up key gets the game date appended, the live and shot-chart
     * keys the gameId.
     */
    private var MATCHUP_FEED_PREFERENCE = "MATCHUP_FEED_PREFERENCE"
    internal var LIVE_FEED_PREFERENCE = "LIVE_FEED_PREFERENCE"
    private var SHOT_CHART_FEED_PREFERENCE = "SHOT_CHART_FEED_PREFERENCE"
    internal val GAME_FINAL = "FINAL"
    /**
     * Delay in milliseconds between one live parse and the next poll.
     */
    private val LIVE_SERVICE_INTERVAL: Long = 15000
    internal var gameId: String = ""
    private var matchUpGameDate: String = ""
    /**
     * Raw live JSON kept between the live reply and the shot-chart result, since the live feed is
     * parsed only after the chart is known.
     */
    private var LIVE_SERVICE_RESPONSE: String? = ""


    /**
     * Observers get the same LiveData instance each call.
     */
    fun initMatchUpObservable(): MutableLiveData<MatchUpDTO> {
        return observableMatchUp
    }

    fun initLiveObservable(): MutableLiveData<LiveDTO> {
        return observableLive
    }

    /**
     *
     * @param isRefreshRequired True : to get new data from api.
     *                          False : to check in local(if data is not expire)
     */
    fun callLiveService(isRefreshRequired: Boolean, gameId: String, activityName: String, jsonObject: JSONObject?) {
        Log.d("ACTIVITY_LIV", activityName)
        // Stored because the callbacks, cache keys and polling runnable all reuse this id.
        this.gameId = gameId
        isLiveRequestInProgress = false
        // On a cache hit the live JSON is only stored, not parsed; jsonObject is read right after
        // the existence check for the same key. The shot chart is then fetched with refresh
        // forced, and its result triggers the live parse.
        if (!isRefreshRequired && cacheManager != null && cacheManager!!.isObjectExists(LIVE_FEED_PREFERENCE + gameId)) {
            LIVE_SERVICE_RESPONSE = cacheManager?.jsonObject

            //Check Shot Chart ACM & get shot chart data
            callShotChartService(true, gameId)

        } else {
            var url = context!!.getString(R.string.box_score_url)
            // The resource URL is the default; remote config can replace it, and the gameId is
            // appended to the end.
            url = getValueFromACM("BOX_SCORE_URL_V4", url)

            val networkUtility = NetworkUtility(this, LIVE_CALLBACK)
            // jsonObject becomes the POST body; the polling runnable passes null.
            networkUtility.hitService(url + gameId, RequestMethods.POST, jsonObject)
        }
    }


    fun callMatchUpService(url: String, gameDate: String, isRefreshRequired: Boolean) {
        // Kept so onServiceResponse can cache the reply under the same date key that was checked
        // here.
        matchUpGameDate = gameDate
        if (!isRefreshRequired && cacheManager != null && cacheManager!!.isObjectExists(MATCHUP_FEED_PREFERENCE + gameDate)) {
            parseMatchUpResponse(cacheManager?.jsonObject)

        } else {
            val jsonObject = JSONObject()
            // The request body is {"date": gameDate}.
            jsonObject.put("date", gameDate)
            val networkUtility = NetworkUtility(this, MATCHUP_CALLBACK)
            networkUtility.hitService(url, RequestMethods.POST, jsonObject)
        }
    }


    private fun parseMatchUpResponse(response: String?) {
        // Gson parsing runs on Dispatchers.Default; the LiveData value is assigned inside
        // Dispatchers.Main because setValue must run on the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            val gson = GsonBuilder().create()
            try {
                val matchUpModel = gson.fromJson(response, MatchUpDTO::class.java)
                matchUpModel.setDataParsedSuccessfully(true)

                withContext(Dispatchers.Main) {
                    observableMatchUp.value = matchUpModel
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A parse failure still publishes a DTO, flagged false, so observers can tell
                // failure from no data.
                val matchUpModel = MatchUpDTO()
                matchUpModel.setDataParsedSuccessfully(false)
                withContext(Dispatchers.Main) {
                    observableMatchUp.value = matchUpModel
                }
            }
        }

    }


    /**
     * @param isRefreshRequired True : to get new data from api.
     *                          False : to check in local(if data is not expire)
     */
    fun callShotChartService(isRefreshRequired: Boolean, gameId: String) {
        this.gameId = gameId

        // Cache lifetime in milliseconds, 3600000 being one hour, unless remote config supplies
        // another value; it is set on the shared cacheManager before the existence check below.
        var duration: String = "3600000"
        duration = getValueFromACM("NBA_OMG_CACHE_DURATION", duration)

        cacheManager?.setObjectDuration(duration)

        // On a cache hit both parses run at once; parseShotChartResponse is synchronous, so
        // shotChartDTO is already set when it is passed on.
        if (!isRefreshRequired && cacheManager != null && cacheManager!!.isObjectExists(SHOT_CHART_FEED_PREFERENCE + gameId)) {
            parseShotChartResponse(cacheManager?.jsonObject)
            parseLiveResponse(LIVE_SERVICE_RESPONSE, shotChartDTO)
        } else {
            val jsonObject = JSONObject()
            // The request body is {"gameId": gameId}.
            jsonObject.put("gameId", gameId)

            var url = context!!.getString(R.string.shot_chart_url)
            url = getValueFromACM("NBA_OMG", url)

            val networkUtility = NetworkUtility(this, SHOT_CHART_CALLBACK)
            networkUtility.hitService(url, RequestMethods.POST, jsonObject)
        }
    }


    /**
     * Runs on the caller's thread rather than a coroutine, so the field is updated before the
     * caller reads it.
     */
    private fun parseShotChartResponse(response: String?) {
        val gson = GsonBuilder().create()
        try {
            val chartDTO = gson.fromJson(response, ShotChartDTO::class.java)
            chartDTO.setDataParsedSuccessfully(true)
            shotChartDTO = chartDTO
            observableShotChart.value = shotChartDTO
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure nothing is published to observableShotChart, but the flagged empty chart
            // is still attached to the next live model.
            shotChartDTO = ShotChartDTO()
            shotChartDTO!!.setDataParsedSuccessfully(false)
        }

    }


    override fun onServiceResponse(response: String?, serviceTag: String?) {
        if (serviceTag == MATCHUP_CALLBACK) {
            // The raw match-up reply is cached with the current time before parsing, whatever the
            // parse outcome.
            cacheManager?.saveJSONToPreference(MATCHUP_FEED_PREFERENCE + matchUpGameDate, response, System.currentTimeMillis())
            parseMatchUpResponse(response)
        } else if (serviceTag == LIVE_CALLBACK) {
            // Save Live response for next service call
            LIVE_SERVICE_RESPONSE = response
            // A live reply always forces a fresh shot-chart request; the live JSON waits in
            // LIVE_SERVICE_RESPONSE until that returns.
            callShotChartService(true, gameId)
        } else if (serviceTag == SHOT_CHART_CALLBACK) {
            parseShotChartResponse(response)
            parseLiveResponse(LIVE_SERVICE_RESPONSE, shotChartDTO)
        }
        // Cleared after every tag, including unknown ones.
        isLiveRequestInProgress = false
    }


    private fun parseLiveResponse(response: String?, shotChartDTO: ShotChartDTO?) {
        CoroutineScope(Dispatchers.Default).launch {
            val gson = GsonBuilder().create()
            try {
                //convert the json string back to object
                val liveModel = gson.fromJson(response, LiveDTO::class.java)
                //checking for live game if FINAL then stop server call every 15 second.
                val gameStatus = liveModel.data?.g?.stt
                // Case-insensitive check: stt "Final" gives isGameLive false, "Q3" gives true, and
                // a null status also gives true, since a null receiver does not equal "FINAL".
                liveModel.isGameLive = !gameStatus.equals(GAME_FINAL, true)
                // Cached under the gameId current at parse time, and only when the feed reports
                // success.
                if (liveModel.success == true) {
                    cacheManager?.saveJSONToPreference(LIVE_FEED_PREFERENCE + gameId, response, System.currentTimeMillis())
                }
                // Without a game id the stored home and away scores are reset to "0".
                if (liveModel.data?.g?.gid == null) {
                    PreferenceUtils.saveHomeScore("0")
                    PreferenceUtils.saveAwayScore("0")
                }
                // The derived play-by-play, video and header lists are all built on the background
                // thread before the model is published.
                val playByplayArrayList = generateDataSetForPlayByPlay(liveModel)
                liveModel.setPlayByPlayArrayList(playByplayArrayList)
                val videosModelArrayList = generateDataSetForVideoHighlights(liveModel)
                liveModel.setVideosModelArrayList(videosModelArrayList)
                liveModel.setShotChartDTO(shotChartDTO)
                addHeaderInPlayerListData(liveModel)
                liveDTOObject = liveModel
                withContext(Dispatchers.Main) {
                    liveModel.setDataParsedSuccessfully(true)
                    observableLive.value = liveModel
                }
                //if isGameLive && game start then start interval service call
                withContext(Dispatchers.Main) {
                    // Keeps the poll loop going for a started, non-final game; otherwise any
                    // pending poll is cancelled, which ends the loop.
                    if (liveModel.isGameLive && UpcomingScheduleObject.isGameStarted()) {
                        // if service is not in progress then start service call
                        if (!isLiveRequestInProgress) {
                            startIntervalForLiveGameService()
                        }
                    } else {
                        removeLiveServiceHandler()
                    }
                }
            } catch (e: Exception) {
                // The catch path publishes a failed LiveDTO and schedules no further poll, so a
                // parse error stops the polling.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    val mainModel = LiveDTO()
                    mainModel.setDataParsedSuccessfully(false)
                    observableLive.value = mainModel
                }
            }
        }
    }

    /**
     * Inserts one header item before the first player whose pos is an empty string (null pos does
     * not match). Example: positions [G, F, "", ""] become [G, F, header, "", ""]. The break stops
     * the loop after the insert, since the index range was fixed before the list grew.
     */
    internal fun addHeaderInPlayerListData(liveModel: LiveDTO?) {
        if (liveModel?.data?.g?.hls?.pstsg != null) {
            for (i in liveModel?.data?.g?.hls?.pstsg!!.indices) {
                if (liveModel?.data?.g?.hls?.pstsg!![i]?.pos?.isEmpty() == true) {
                    val homePlayerStat = HomePlayerStat()
                    homePlayerStat.setHeaderItem(true)
                    liveModel?.data?.g?.hls?.pstsg!!.add(i, homePlayerStat)
                    break
                }
            }
        }
        // Applies the same header insertion to the away list.
        if (liveModel?.data?.g?.vls?.pstsg != null) {
            for (i in liveModel?.data?.g?.vls?.pstsg!!.indices) {
                if (liveModel?.data?.g?.vls?.pstsg!![i]?.pos?.isEmpty() == true) {
                    val awayPlayerStats = AwayPlayerStats()
                    awayPlayerStats.setHeaderItem(true)
                    liveModel?.data?.g?.vls?.pstsg!!.add(i, awayPlayerStats)
                    break
                }
            }
        }
    }


    /**
     * Builds one video entry per lg item, using the thumbnail for both images and videoID as the
     * URL; a null lg gives an empty list.
     */
    internal fun generateDataSetForVideoHighlights(liveModel: LiveDTO?): ArrayList<LiveVideosModel> {
        val arrayList = ArrayList<LiveVideosModel>()
        if (liveModel?.data?.lg != null) {
            for (i in liveModel?.data?.lg!!.indices) {
                val videosModel = LiveVideosModel()
                videosModel.setBackgroundImage(liveModel?.data?.lg!![i]?.thumbnail)
                videosModel.setThumbnailImage(liveModel?.data?.lg!![i]?.thumbnail)
                videosModel.setTitle(liveModel?.data?.lg!![i]?.title)
                videosModel.setVideoURL(liveModel?.data?.lg!![i]?.videoID)
                arrayList.add(videosModel)
            }
        }
        return arrayList
    }

    /**
     * Entries typed "HEADER" become section rows carrying only their label; every other entry
     * becomes a play row. Scores are turned into strings, so hs 87 gives "87" and a null score
     * gives "null".
     */
    internal fun generateDataSetForPlayByPlay(liveModel: LiveDTO?): ArrayList<LivePlayByPlay> {
        val arrayList = ArrayList<LivePlayByPlay>()
        if (liveModel?.data?.ag != null) {
            for (i in liveModel?.data?.ag!!.indices) {
                val playByPlay = LivePlayByPlay()
                if (liveModel?.data?.ag!![i]?.type == "HEADER") {
                    playByPlay.setHeaderItem(true)
                    playByPlay.setHeaderLabel(liveModel?.data?.ag!![i]?.label)
                    arrayList.add(playByPlay)
                } else {
                    playByPlay.setClock(liveModel?.data?.ag!![i]?.cl)
                    playByPlay.setDescription(liveModel?.data?.ag!![i]?.de)
                    playByPlay.setvScore(liveModel?.data?.ag!![i]?.vs.toString())
                    playByPlay.sethScore(liveModel?.data?.ag!![i]?.hs.toString())
                    // Team abbreviations come from the game's home and away line scores, not from
                    // the play entry.
                    playByPlay.sethTeamAbbr(liveModel?.data?.g?.hls?.ta)
                    playByPlay.setvTeamAbbr(liveModel?.data?.g?.vls?.ta)
                    arrayList.add(playByPlay)
                }
            }
        }
        return arrayList
    }

    /**
     * Each failure publishes an empty DTO flagged false on that feed's LiveData.
     */
    override fun onServiceError(serviceTag: String?) {
        if (serviceTag == MATCHUP_CALLBACK) {
            val dto = MatchUpDTO()
            dto.setDataParsedSuccessfully(false)
            observableMatchUp.value = dto
        } else if (serviceTag == LIVE_CALLBACK) {
            val dto = LiveDTO()
            dto.setDataParsedSuccessfully(false)
            observableLive.value = dto
        } else if (serviceTag == SHOT_CHART_CALLBACK) {

            val shotChartDTO = ShotChartDTO()
            shotChartDTO.setDataParsedSuccessfully(false)
            observableShotChart.value = shotChartDTO
            // A shot-chart failure still parses the held live JSON, with the failed chart
            // attached, so the live view updates.
            parseLiveResponse(LIVE_SERVICE_RESPONSE, shotChartDTO)
        }
        isLiveRequestInProgress = false
    }


    /**
     * A new GlobalRemoteConfig is built for each lookup, with staticValue passed as the default.
     */
    private fun getValueFromACM(key: String, staticValue: String): String {
        return GlobalRemoteConfig(context, key, staticValue).initRemoteConfig()
    }


    /**
     * Clears any pending poll before posting a new one, so a single poll is pending at a time.
     */
    internal fun startIntervalForLiveGameService() {
        removeLiveServiceHandler()
        if (liveScoreHandler == null) {
            // The no-argument Handler binds to the current thread's Looper; parseLiveResponse
            // calls this from Dispatchers.Main.
            liveScoreHandler = Handler()
        }
        if (liveScoreRunnable != null) {
            liveScoreHandler?.removeCallbacks(liveScoreRunnable!!)
        }
        initLiveScoreRunnable()
        liveScoreHandler?.postDelayed(liveScoreRunnable!!, LIVE_SERVICE_INTERVAL)
    }

    private fun initLiveScoreRunnable() {

        // Each run forces a network live call with a null body, which restarts the
        // live-to-shot-chart chain and, after parsing, the next poll.
        liveScoreRunnable = Runnable {
            removeLiveServiceHandler()
            callLiveService(true, gameId, "ViewModel-Runnable", null)
        }
    }

    /**
     * Public so the screen can stop polling; it does nothing until a runnable has been created.
     */
    fun removeLiveServiceHandler() {
        if (liveScoreRunnable != null) {
            liveScoreHandler?.removeCallbacks(liveScoreRunnable!!)
        }
    }
}
