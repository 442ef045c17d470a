/*
 * Sends a check-in POST request and exposes the parsed result as LiveData. callCheckInService gets
 * the endpoint from GlobalRemoteConfig under the key "CHECK_IN_URL_V5", passing the caller's url
 * as the fallback. It then hands the request to NetworkUtility with this view model as the
 * callback and a fixed tag. A response with that tag is parsed with Gson on a background coroutine
 * and published on the main thread. A parse failure or an error for that tag publishes null, so
 * observers must handle null.
 */
package com.zalverix.mavs.gamedaylatest.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.GsonBuilder
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.gamedaylatest.model.CheckInMainModel
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.retrofit.RequestMethods

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class CheckInFlowViewModel(application: Application) : AndroidViewModel(application),
    IServiceResponse {
    /**
     * Tag given to NetworkUtility and checked in both callbacks so that only check-in replies are
     * handled here.
     */
    private val CHECK_IN_RESPONSE: String = "CHECK_IN_RESPONSE"
    /**
     * Observers receive either the parsed model or null, where null covers both service errors and
     * parse failures.
     */
    private var observableCheckInService = MutableLiveData<CheckInMainModel>()
    private var context: Context

    init {
        this.context = application.applicationContext
    }

    fun observeCheckInService() = observableCheckInService

    fun callCheckInService(url: String?, jsonObject: JSONObject?) {
        val mTempURL = getValuesFromACM("CHECK_IN_URL_V5", url)
        NetworkUtility(this, CHECK_IN_RESPONSE).hitService(mTempURL, RequestMethods.POST, jsonObject)
    }

    override fun onServiceResponse(response: String?, serviceTag: String?) {
        // The response tag is matched ignoring case, while onServiceError compares it exactly.
        if (serviceTag.equals(CHECK_IN_RESPONSE, ignoreCase = true)) {
            parseCheckInData(response)
        }
    }

    override fun onServiceError(serviceTag: String?) {
        if (serviceTag.equals(CHECK_IN_RESPONSE)) {
            observableCheckInService.value = null
        }
    }

    private fun parseCheckInData(response: String?) {
        // This is a fresh scope rather than one tied to the view model, so parsing continues even
        // after the view model is cleared.
        CoroutineScope(Dispatchers.Default).launch {
            val gson = GsonBuilder()
                .create()
            try {
                // Gson returns null for a null response instead of throwing, so observers can get
                // null here too.
                val data = gson.fromJson(response, CheckInMainModel::class.java)

                // Setting value requires the main thread, whereas the catch branch uses postValue,
                // which may be called from any thread.
                withContext(Dispatchers.Main) {
                    observableCheckInService.value = data
                }
            } catch (e: Exception) {
                e.printStackTrace()
                observableCheckInService.postValue(null)
            }
        }
    }

    private fun getValuesFromACM(acmKey: String, fallbackURL: String?): String {
        val mURLAdminConsole =
            GlobalRemoteConfig(context, acmKey, fallbackURL)
        return mURLAdminConsole.initRemoteConfig()
    }


}
