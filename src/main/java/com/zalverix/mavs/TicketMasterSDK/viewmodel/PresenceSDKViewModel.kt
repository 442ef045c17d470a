/*
 * Posts a customer query for a member ID and publishes the parsed reply as LiveData.
 * callLoginService builds a body from a header object and one command object and passes it to
 * NetworkUtility under a fixed tag. NetworkUtility answers through IServiceResponse.
 * onServiceResponse parses only replies that carry that tag into TMLoginModel for observers of
 * observeLoginFeed.
 */
package com.zalverix.mavs.TicketMasterSDK.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.model.TMLoginModel
import com.zalverix.mavs.Util.NetworkUtility
import com.zalverix.mavs.interfaces.IServiceResponse
import com.zalverix.mavs.retrofit.RequestMethods

class PresenceSDKViewModel(application: Application) : AndroidViewModel(application),
    IServiceResponse {
    private var LOGIN_SERVICE_RESPONSE: String = "LOGIN_SERVICE_RESPONSE"
    private val observableLogin = MutableLiveData<TMLoginModel>()
    private var context: Context? = null

    init {
        // Holds the application context, so the ViewModel keeps no activity alive.
        context = application.applicationContext
    }

    public fun observeLoginFeed(): MutableLiveData<TMLoginModel> {
        return observableLogin
    }

    fun callLoginService(memberID: String?) {
        var url = context?.getString(R.string.ticket_service_url) + "mavs&name=customer_query"
        val coreObject = org.json.JSONObject()
        val headerObject = org.json.JSONObject()
        headerObject.put("archtics_version", "v999")
        headerObject.put("src_sys_type", "2")
        val commadObject1 = org.json.JSONObject()
        commadObject1.put("uid", "MAV041")
        commadObject1.put("dsn", "mavs")
        commadObject1.put("cmd", "customer_query")
        commadObject1.put("ref", "email")
        commadObject1.put("site_name", "zalverix")
        // org.json removes a key when put receives null, so a null memberID sends command1 without
        // acct_id.
        commadObject1.put("acct_id", memberID)
        commadObject1.put("call_reason", "S")
        coreObject.put("header", headerObject)
        coreObject.put("command1", commadObject1)
        NetworkUtility(this, LOGIN_SERVICE_RESPONSE).hitService(url, RequestMethods.POST, coreObject)
    }

    override fun onServiceResponse(response: String?, serviceTag: String?) {
        if (serviceTag.equals(LOGIN_SERVICE_RESPONSE)) {
            val gson = GsonBuilder().create()
            try {
                val model = gson.fromJson(response, TMLoginModel::class.java)
                // setValue, unlike postValue, must run on the main thread. A reply that fails to
                // parse is dropped, and observers get no value.
                observableLogin.setValue(model)
            } catch (userException: Exception) {
            }

        }
    }

    override fun onServiceError(serviceTag: String?) {
        // Nothing is published for a failed call, so observers are not told of the error.
        if (serviceTag.equals(LOGIN_SERVICE_RESPONSE)) {

        }
    }
}
