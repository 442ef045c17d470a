/*
 * Holds the client's settings and the parsed JSON response in LiveData, and loads that response
 * either over HTTP or from JSON the caller already has. fetchDataFromServer sends a request only
 * when CallbacksRepository accepts the clientInfo value that updateClientInfo stored, so that
 * value must be set first. Every load path sets jsonData on the main dispatcher and then calls
 * PJDListeners.dataFetchingComplete. The language in clientInfo decides which title getText picks.
 * The theme getters fall back to a default ClientViewTheme when no client info is set.
 */
package com.jalvaza.teamview.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jalvaza.teamview.callbacks.PJDListeners
import com.jalvaza.teamview.data.inforequired.ActiveTheme
import com.jalvaza.teamview.data.inforequired.ClientInfo
import com.jalvaza.teamview.data.inforequired.ClientViewTheme
import com.jalvaza.teamview.data.inforequired.ComingSoonTheme
import com.jalvaza.teamview.data.inforequired.HeaderTheme
import com.jalvaza.teamview.data.json.JsonApiResponseData
import com.jalvaza.teamview.data.json.Published
import com.jalvaza.teamview.data.json.Title
import com.jalvaza.teamview.helper.ErrorCodes
import com.jalvaza.teamview.helper.ErrorMessage
import com.jalvaza.teamview.helper.log.PJDLog
import com.jalvaza.teamview.network.KtorApi
import com.jalvaza.teamview.repository.CallbacksRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class JsonViewModel : ViewModel() {

    /**
     * Supplies the API URL, token, language and theme that the other methods read. It is null
     * until updateClientInfo runs.
     */
    internal var clientInfo : MutableLiveData<ClientInfo> = MutableLiveData()
    /**
     * Holds the latest loaded response. It is null when a fetch or parse produces nothing.
     */
    internal var jsonData : MutableLiveData<JsonApiResponseData?> = MutableLiveData()

    internal fun fetchDataFromServer() {
        // When the check fails, no request is made and no listener callback fires.
        if (CallbacksRepository().valid(clientInfo.value)) {
            requestHttpCall()
        }
    }

    /**
     * Uses LiveData.setValue, so it must be called on the main thread.
     */
    internal fun updateClientInfo(clientInfo: ClientInfo) {
        this.clientInfo.value = clientInfo
    }

    private fun requestHttpCall() {
        PJDLog.e("requestHttpCall")
        // Runs on Main so that jsonData.value can be assigned directly; viewModelScope cancels the
        // work when the view model is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            val api = KtorApi()
            jsonData.value =
                api.fetchJsonData(clientInfo.value?.apiUrl ?: "", clientInfo.value?.jwtToken ?: "")
            PJDLog.e("requestHttpCall: ${jsonData.value.toString()}")
            // Called after jsonData is set so listeners can read the new value, including when
            // that value is null.
            PJDListeners.dataFetchingComplete()
        }
    }

    internal fun renderJsonData(json: String) {
        PJDLog.e("renderJsonData")
        viewModelScope.launch(Dispatchers.Main) {
            // If parsing fails, listeners first get onFailure and then dataFetchingComplete, with
            // jsonData null.
            jsonData.value = convertStringToModelClass(json)
            PJDLog.e("renderJsonData: ${jsonData.value.toString()}")
            PJDListeners.dataFetchingComplete()
        }
    }

    internal fun renderJsonData(jsonApiResponseData: JsonApiResponseData) {
        PJDLog.e("renderJsonData")
        viewModelScope.launch(Dispatchers.Main) {
            jsonData.value = jsonApiResponseData
            PJDLog.e("renderJsonData: ${jsonData.value.toString()}")
            PJDListeners.dataFetchingComplete()
        }
    }

    internal fun renderJsonData(jsonObject: JSONObject) {
        PJDLog.e("renderJsonData")
        viewModelScope.launch(Dispatchers.Main) {
            // Unlike the string overload, parsing here is not wrapped in a try/catch.
            jsonData.value = convertJSONObjectToModelClass(jsonObject)
            PJDLog.e("renderJsonData: ${jsonData.value.toString()}")
            PJDListeners.dataFetchingComplete()
        }
    }

    // prefer a title in the device language, then English, then the first title
    internal fun getText(itemData: Published?): Title {
        // This all-empty title is returned when itemData is null or has no titles.
        var title = Title("", "", "")
        if (itemData != null && itemData.titles != null && itemData.titles.isNotEmpty()) {
            val filteredList = mutableListOf<Title?>()
            filteredList.addAll(itemData.titles.filter {
                // The match is case-sensitive; null entries never match because String?.equals on
                // a null receiver with a non-null argument is false.
                it?.languageType.equals(deviceLanguage(), false)
            })
            if (filteredList.isEmpty())
                filteredList.addAll(itemData.titles.filter { it?.languageType.equals(
                    "en", false) })
            // For example, titles [fr, en] with language "de" find no "de" match, so the en title
            // is chosen. With [fr] alone, the fr title is chosen as the first entry.
            title = if (filteredList.isNotEmpty()) filteredList[0] ?: title else itemData.titles[0] ?: title
        }

        return title
    }

    private fun deviceLanguage(): String {
        // With no client info or language this returns "en", so getText then behaves as
        // English-first.
        return clientInfo.value?.language ?: "en"
    }

    private fun getClientInfo(): ClientInfo? {
        return clientInfo.value
    }

    private fun getClientTheme(): ClientViewTheme {
        var clientViewTheme = getClientInfo()?.clientViewTheme
        if (clientViewTheme == null) {
            // The default keeps the theme getters from failing on missing client info.
            clientViewTheme = ClientViewTheme()
        }
        return clientViewTheme
    }

    internal fun getHeaderTheme(): HeaderTheme {
        // Reads through getClientTheme, so this getter never sees a null theme.
        return getClientTheme().headerTheme
    }

    internal fun getActiveTheme(): ActiveTheme {
        return getClientTheme().activeTheme
    }

    internal fun getComingSoonTheme(): ComingSoonTheme {
        return getClientTheme().comingSoonTheme
    }

    private fun convertStringToModelClass(json: String) : JsonApiResponseData? {
        var data: JsonApiResponseData? = null
        Log.d("convertStringToModelClass", json)
        try {
            // Malformed JSON makes Gson throw, which is caught below.
            data = Gson().fromJson(json, JsonApiResponseData::class.java)
        }
        catch (e: Exception) {
            // The failure is reported here, and the method then returns null to the caller.
            PJDListeners.onFailure(ErrorCodes.INVALID_JSON_DATA_CODE, ErrorMessage.INVALID_JSON)
        }
        return data
    }

    private fun convertJSONObjectToModelClass(json: JSONObject) : JsonApiResponseData? {
        var data: JsonApiResponseData? = null
        Log.d("convertJSONObjectToModelClass", json.toString())
        if (json != null) {
            // Converts the JSONObject back to text so the same Gson mapping as the string path
            // applies.
            data = Gson().fromJson(json.toString(), JsonApiResponseData::class.java)
        }
        else {
            PJDListeners.onFailure(ErrorCodes.INVALID_JSON_DATA_CODE, ErrorMessage.INVALID_JSON)
        }
        return data
    }

}
