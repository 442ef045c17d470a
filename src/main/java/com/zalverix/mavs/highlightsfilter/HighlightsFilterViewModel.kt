/*
 * Fetches the highlight filter options for a game and turns them into the flat row list that the
 * filter screen displays, delivered through one LiveData. A call either parses the response cached
 * under HIGHLIGHTS_FILTER_FEED_PREF or requests the service URL with the game id appended, with
 * this object as the network callback. The network reply is cached with a timestamp and then
 * parsed. Parse failures and network errors both post a model with isSuccess false, so observers
 * get one value per request.
 */
package com.zalverix.mavs.highlightsfilter

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.CacheManager
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.highlightsfilter.models.HighlightsFilterMainModel
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.retrofit.RequestMethods

class HighlightsFilterViewModel(application: Application) : AndroidViewModel(application), IServiceResponse {
    private val CACHE_EXPIRY = "900000"
    private var cacheManager: CacheManager? = null
    private var context: Context? = null
    /**
     * Every outcome, success or failure, is posted here with setValue, so posting has to happen on
     * the main thread.
     */
    private var observableHighlightsFilterService = MutableLiveData<HighlightsFilterMainModel>()
    private val HIGHLIGHTS_FILTER_SERVICE_CALLBACK = "HIGHLIGHTS_FILTER_SERVICE_CALLBACK"
    private val HIGHLIGHTS_FILTER_FEED_PREF = "HIGHLIGHTS_FILTER_FEED_PREF"
    fun observeHighlightsFilterServiceResponse(): MutableLiveData<HighlightsFilterMainModel> {
        return observableHighlightsFilterService
    }

    /**
     * The cache is read only when isRefreshRequired is false and a cached entry exists. Otherwise
     * the URL comes from remote config under HIGHLIGHTS_FILTER_SERVICE_URL, falls back to the
     * filter_list_url string resource, and has gameId appended directly.
     */
    fun callHighlightsFilterService(isRefreshRequired: Boolean, gameId: String) {
        if (!isRefreshRequired && cacheManager != null && cacheManager!!.isObjectExists(HIGHLIGHTS_FILTER_FEED_PREF)) {
            try {
                parseHighlightsFilterResponse(cacheManager?.jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val url = getValueFromACM("HIGHLIGHTS_FILTER_SERVICE_URL", context!!.getString(R.string.filter_list_url))
            NetworkUtility(this, HIGHLIGHTS_FILTER_SERVICE_CALLBACK).hitService(url + gameId, RequestMethods.GET, null)
        }
    }

    /**
     * Flattens the data into rows in a fixed order: a "Highlight Type" header when there are
     * action types, one row per action type, a "Players" header when there are players, then one
     * row per player. For action types ["Dunk"] and players ["X", "Y"] that gives five rows:
     * header, Dunk, header, X, Y. The rows are wrapped in a new model whose
     * highlightsFilterMainModels holds them.
     */
    private fun parseHighlightsFilterResponse(response: String?) {
        val gson = GsonBuilder().serializeNulls().create()
        var highlightsFilterMainModel: HighlightsFilterMainModel? = null
        val highlightsFilterMainModelList = ArrayList<HighlightsFilterMainModel>()
        try {
            // A response that cannot be parsed leaves this null, and then a failure is posted.
            highlightsFilterMainModel = gson.fromJson(response, HighlightsFilterMainModel::class.java)
        } catch (e: Exception) {
        }

        if (highlightsFilterMainModel != null) {
            if (highlightsFilterMainModel.data.actionTypes.size > 0) {
                val highlightsType = HighlightsFilterMainModel()
                highlightsType.isHeader = true
                highlightsType.headingTitle = "Highlight Type"
                highlightsFilterMainModelList.add(highlightsType)
            }
            for (pos in highlightsFilterMainModel.data.actionTypes.indices) {
                val actionTypes = HighlightsFilterMainModel()
                actionTypes.isActionType = true
                actionTypes.actionTypeTitle = highlightsFilterMainModel.data.actionTypes[pos]
                highlightsFilterMainModelList.add(actionTypes)
            }
            if (highlightsFilterMainModel.data.players.size > 0) {
                val players = HighlightsFilterMainModel()
                players.isHeader = true
                players.headingTitle = "Players"
                highlightsFilterMainModelList.add(players)
            }
            for (pos in highlightsFilterMainModel.data.players.indices) {
                val dataResponse = HighlightsFilterMainModel()
                dataResponse.isPlayer = true
                dataResponse.playerTitle = highlightsFilterMainModel.data.players[pos]
                highlightsFilterMainModelList.add(dataResponse)
            }
            val highlightsFilterMainModelObject = HighlightsFilterMainModel()
            highlightsFilterMainModelObject.highlightsFilterMainModels = highlightsFilterMainModelList
            highlightsFilterMainModelObject.isSuccess = true
            observableHighlightsFilterService.value = highlightsFilterMainModelObject
        } else {
            val failedModel = HighlightsFilterMainModel()
            failedModel.isSuccess = false
            observableHighlightsFilterService.value = failedModel
        }
    }

    override fun onServiceResponse(response: String?, serviceTag: String) {
        if (serviceTag == HIGHLIGHTS_FILTER_SERVICE_CALLBACK) {
            // The raw response is saved before parsing, so it stays cached even if parsing then
            // fails.
            cacheManager?.saveJSONToPreference(HIGHLIGHTS_FILTER_FEED_PREF, response, System.currentTimeMillis())
            parseHighlightsFilterResponse(response)
        }
    }

    /**
     * Only errors for this screen's tag are reported. A failure model is posted so the observer
     * can hide its loader.
     */
    override fun onServiceError(serviceTag: String) {
        if (serviceTag == HIGHLIGHTS_FILTER_SERVICE_CALLBACK) {
            val highlightsFilterMainModel = HighlightsFilterMainModel()
            highlightsFilterMainModel.isSuccess = false
            observableHighlightsFilterService.value = highlightsFilterMainModel
        }
    }

    /**
     * Passes the key and the fallback value to GlobalRemoteConfig and returns whatever
     * initRemoteConfig yields.
     */
    private fun getValueFromACM(KEY: String, staticValue: String): String {
        return GlobalRemoteConfig(context, KEY, staticValue).initRemoteConfig()
    }

    /**
     * Runs after the property initializers. context must be set here before
     * callHighlightsFilterService, which dereferences it with !!, and the cache manager is built
     * from the same application.
     */
    init {
        this.context = application.applicationContext
        cacheManager = CacheManager(getApplication())
    }
}
