/*
 * Sends one JSON request per hitService call and reports the outcome to an optional
 * IServiceResponse, tagged with the serviceTag given at construction. hitService builds a logging
 * OkHttp client and a Retrofit API on a fixed base URL, then picks the POST, GET or PUT call from
 * the action code. It enqueues that call asynchronously. The callback sends only HTTP 200 replies
 * on to handleResponse, which also requires a numeric "status" of 200 in the body before calling
 * onServiceResponse. Every other outcome, including transport failures, goes to onServiceError.
 * The call and the fields holding the last request's arguments are overwritten on each hitService.
 */
package com.alvoto.analytics

import android.util.Log

import com.google.gson.JsonObject

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PJNetworkUtility(private val iServiceResponse: IServiceResponse?, serviceTag: String) {

    private val TAG = "NU_NETWORK"

    private val RESPONSE_UNAUTHORIZED = 401

    private val RESPONSE_SUCCESS = 200

    /**
     * Set by hitService to the call built for the chosen method and enqueued right after; callers
     * can reach it through this public property.
     */
    var call: Call<JsonObject>? = null

    private var URL: String? = null

    private var jsonObject: JsonObject? = null

    private var action: Int = 0
    private var serviceTag: String

    init {
        this.serviceTag = serviceTag
    }

    // Only a body whose "status" field is 200 is reported as a successful response
    private fun handleResponse(response: Response<JsonObject>) {
        val body = response.body()
        // A null body or one without "status" is an error, and a null body is reported as the text
        // "null".
        if (body != null && body.has("status")) {
            val status = body.get("status")
            if (iServiceResponse != null) {
                // Example: HTTP 200 with body {"status":500} reaches here and ends in
                // onServiceError, not onServiceResponse.
                if (status.asInt == RESPONSE_SUCCESS) {
                    iServiceResponse.onServiceResponse(body.toString(), serviceTag)
                } else {
                    iServiceResponse.onServiceError(response.body().toString(), serviceTag)

                }
            } else
                iServiceResponse?.onServiceError(response.body().toString(), serviceTag)

        } else {
            iServiceResponse?.onServiceError(response.body().toString(), serviceTag)

        }
    }


    /**
     * url and projectId, plus parameter for POST and PUT, must be non-null for the chosen action,
     * or the !! below throws NullPointerException before any request is made.
     */
    fun hitService(url: String?, parameter: JsonObject?, projectId: String?, action: Int) {

        val interceptor = HttpLoggingInterceptor()
        // BODY level logs full request and response headers and bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)


        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        if (url != null) {
            Log.d(TAG, url)
        }

        if (parameter != null) {
            Log.d(TAG, parameter.toString())
        }

        // Keeps the arguments of the most recent request; each later hitService replaces them.
        this.URL = url
        this.action = action
        this.jsonObject = parameter


        val api: API = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://dev2.api-host.example/api/services/v1/")
            .client(okHttpClient)
            .build()
            .create(API::class.java)


        // action is matched against the RequestMethods codes; any other value builds no new call.
        if (action == RequestMethods.POST) {

            this.call =
                api.networkUtilityPostCall(url!!, parameter!!, projectId!!, "", "1.6")

        } else if (action == RequestMethods.GET) {
            this.call =
                api.networkUtilityGetCall(url!!, projectId!!, "", "1.6")
        } else if (action == RequestMethods.PUT) {
            this.call =
                api.networkUtilityPUTCall(url!!, parameter!!, projectId!!, "", "1.6")
        }

        // enqueue returns at once, and the result arrives later in one of the two callbacks below.
        call?.enqueue(object : Callback<JsonObject> {

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                // t.message may be null, so onServiceError can receive null here.
                iServiceResponse?.onServiceError(t.message, serviceTag)

                Log.d("NU_RESPONSE_ERROR", "Failure")

            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                // Only exactly 200 is examined further; a 201 or 204, for example, is reported as
                // an error.
                if (response.code() == RESPONSE_SUCCESS) {
                    handleResponse(response)
                }
                else if (response.code() == RESPONSE_UNAUTHORIZED) {
                    // Unauthorized replies report the Response's toString text, as the general
                    // branch below does.
                    iServiceResponse?.onServiceError(response.toString(), serviceTag)
                    Log.d("NU_RESPONSE_ERROR", response.toString())

                } else {
                    iServiceResponse?.onServiceError(response.toString(), serviceTag)
                    Log.d("NU_RESPONSE_ERROR", response.toString())

                }
            }
        })

    }


}
