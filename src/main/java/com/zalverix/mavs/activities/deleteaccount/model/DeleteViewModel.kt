/*
 * Sends a delete-account request and turns the network result into a BaseNetworkModel published
 * through deleteLiveData. callDeleteService resolves the endpoint from GlobalRemoteConfig, using
 * the passed URL as the fallback. It then posts through NetworkUtility, with this view model as
 * the callback and DELETE_CALLBACK as the tag. onServiceResponse and onServiceError act only on
 * that tag, and each sets one model on the LiveData per finished request.
 */
package com.zalverix.mavs.activities.deleteaccount.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.accountflow.models.BaseNetworkModel
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.retrofit.RequestMethods
import org.json.JSONException
import org.json.JSONObject

class DeleteViewModel(application: Application) : AndroidViewModel(application), IServiceResponse {
    private val context: Context
    /**
     * Tag passed to NetworkUtility and matched in both callbacks so that responses for other
     * requests are ignored.
     */
    private val DELETE_CALLBACK = "DELETE_CALLBACK"
    private val deleteLiveData = MutableLiveData<BaseNetworkModel>()

    /**
     * Observers receive a model once per finished delete request, whether it succeeded, was
     * rejected or failed at network level.
     */
    fun observerOnDeleteResponse(): MutableLiveData<BaseNetworkModel> {
        return deleteLiveData
    }

    init {
        context = application.applicationContext
    }

    fun callDeleteService(url: String?, jsonObject: JSONObject?) {
        val baseURL = getValuesFromACM("DELETE_USER_ACCOUNT", url)
        // 1 = POST
        NetworkUtility(this, DELETE_CALLBACK).hitService(baseURL, RequestMethods.POST, jsonObject)
    }

    /**
     * The remote-config value under acmKey wins, and fallbackURL is used when none is resolved.
     */
    private fun getValuesFromACM(acmKey: String, fallbackURL: String?): String {
        return GlobalRemoteConfig(
            context,
            acmKey,
            fallbackURL
        ).initRemoteConfig()
    }

    override fun onServiceResponse(response: String, serviceTag: String) {
        // The tag comparison ignores case.
        if (serviceTag.equals(DELETE_CALLBACK, ignoreCase = true)) {
            val lightAuthBaseResponse = BaseNetworkModel()
            // If the body is not JSON or lacks "hasError" or "message", getString throws. The
            // model is still posted below, but its error flag and message are left unset.
            try {
                val jsonObject = JSONObject(response)
                val hasError = jsonObject.getString("hasError")
                val message = jsonObject.getString("message")
                // Only the string "false", in any case, counts as success, so "true", "0" or any
                // other text is treated as an error.
                if (hasError.equals("false", ignoreCase = true)) {
                    lightAuthBaseResponse.setHasError(false)
                    lightAuthBaseResponse.setMessage(message)
                } else {
                    lightAuthBaseResponse.setHasError(true)
                    lightAuthBaseResponse.setMessage(message)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            deleteLiveData.value = lightAuthBaseResponse
        }
    }

    override fun onServiceError(serviceTag: String) {
        if (serviceTag.equals(DELETE_CALLBACK, ignoreCase = true)) {
            val lightAuthBaseResponse = BaseNetworkModel()
            lightAuthBaseResponse.setHasError(true)
            // Network failures carry no server message, so a fixed localized text is shown
            // instead.
            lightAuthBaseResponse.setMessage(context.getString(R.string.something_went_wrong))
            deleteLiveData.value = lightAuthBaseResponse
        }
    }
}
