/*
 * Keeps one process-wide list of ILiveBackgroundService observers that callers add and remove, and
 * receives service callbacks as an IServiceResponse. A successful response goes to
 * parseLiveResponse. Errors reach onServiceError. Because the object is a singleton, the list
 * outlives any screen that registers with it. Callers should remove what they add.
 */
package com.zalverix.mavs.gamedaylive.services

import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.Util.MavsTagManager
import com.zalverix.mavs.gamedaylive.interfaces.ILiveBackgroundService
import com.zalverix.mavs.interfaces.IServiceResponse

object LiveBackgroundServiceV2: IServiceResponse {

    /**
     * ArrayList accepts the same observer twice, and remove drops only the first match, so an
     * observer added twice stays registered after one removal.
     */
    private var observersList = ArrayList<ILiveBackgroundService>()
    private val LIVE_CALLBACK = "LIVE_CALLBACK"

    fun addLiveActivitiesListeners(observerActivity : ILiveBackgroundService) {
        observersList.add(observerActivity)
    }

    fun removeActivitiesListener(observerActivity : ILiveBackgroundService) {
        observersList.remove(observerActivity)
    }

    /**
     * Builds a MavsTagManager on the application context with the key and static value, and
     * returns what initTagManager yields.
     */
    private fun getValueFromACM(key: String, staticValue: String): String {
        return MavsTagManager(
            AnalyticsSampleApp.appContext,
            key,
            staticValue
        ).initTagManager()
    }

    private fun parseLiveResponse(response: String?) {
    }

    fun callLiveService(isRefreshRequired: Boolean) {
    }

    override fun onServiceResponse(response: String?, serviceTag: String?) {
        parseLiveResponse(response)
    }

    override fun onServiceError(serviceTag: String?) {

    }
}
