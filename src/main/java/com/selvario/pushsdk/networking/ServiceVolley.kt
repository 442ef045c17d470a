/*
 * Sends GET and POST calls through the shared Volley queue, attaching key and secret headers and a
 * 60-second timeout to each. Results come back only through the callback: a body and null error on
 * success, or null body and error text on failure. Both methods need PushSDK.parentContext to hold
 * a context when called, since it is dereferenced with !! to reach the queue.
 */
package com.selvario.pushsdk.networking

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.interfaces.ServiceInterface
import com.selvario.pushsdk.utils.PushLogger
import java.net.URLDecoder
import java.net.URLEncoder
import org.json.JSONObject

///
/// Initialize the Volley requester
///

class ServiceVolley : ServiceInterface {

    /**
     * Simple class name, used both as the log tag and as the Volley request tag.
     */
    val tag = ServiceVolley::class.java.simpleName

    override fun get(path: String, apiKey: String, secret: String,  completionHandler: (String?, String?) -> Unit) {

        // Request a string response from the provided URL.
        val stringRequest = object : StringRequest(
            Request.Method.GET, path,
            Response.Listener<String> { response ->
                PushLogger.printMessageToLog(tag, "/get request OK! Response: ${response}")
                // Escapes the text as ISO-8859-1 bytes, then decodes those bytes as UTF-8, so each
                // character's Latin-1 byte is re-read as part of a UTF-8 sequence; the handler
                // gets this result, not the raw response.
                val result = URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8")
                completionHandler(result, null)
            },
            Response.ErrorListener { error ->

                PushLogger.printMessageToLog(tag, "/get request fail! Error: ${error.message}", true)

                // When the server answered with a body, such as for a 401, that body text is the
                // error; otherwise the exception message is used, which may be null, so the
                // callback can get two nulls.
                val errorMsg = if (error.networkResponse?.data != null) {
                    // print e.g. 401 error code
                    val data = error.networkResponse.data
                    // The bytes are decoded with the platform default charset.
                    String(data)
                } else {
                    // print e.g. wrong API URL error
                    error.message
                }

                completionHandler(null, errorMsg)
            })
        {
            // The key and secret given to get() are sent as headers with every attempt.
            override fun getHeaders(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["x-api-key"] = apiKey
                params["x-api-secret"] = secret
                return params
            }
        }

        // time out after 1 minutes
        stringRequest.retryPolicy = DefaultRetryPolicy(
            60000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        // Add the request to the RequestQueue.
        BackendVolley.getInstance(PushSDK.parentContext.get()!!).addToRequestQueue(stringRequest, tag)

    }

    override fun post(path : String, params : JSONObject, apiKey: String, secret: String,  completionHandler : (JSONObject?, String?) -> Unit) {

        // params is sent as the JSON request body; the parsed JSON reply goes straight to the
        // handler.
        val jsonRequest = object : JsonObjectRequest(Request.Method.POST, path, params,
            Response.Listener { response ->
                PushLogger.printMessageToLog(tag, "/post request OK! Response: ${response}")
                completionHandler(response, null)
            },
            Response.ErrorListener { error ->
                PushLogger.printMessageToLog(tag, "/post request fail! Error: ${error.message}", true)
                val errorMsg = if (error.networkResponse?.data != null) {
                    // print e.g. 401 error code
                    val data = error.networkResponse.data
                    // The bytes are decoded with the platform default charset.
                    String(data)
                } else {
                    // print e.g. wrong API URL error
                    error.message
                }
                completionHandler(null, errorMsg)
            }
        )
        {
            // Headers are rebuilt on each attempt from the key and secret passed to post(), plus a
            // JSON content type.
            override fun getHeaders(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["Content-Type"] = "application/json"
                params["x-api-key"] = apiKey
                params["x-api-secret"] = secret
                return params
            }
        }

        // time out after 1 minutes
        jsonRequest.retryPolicy = DefaultRetryPolicy(
            60000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        // Add the request to the RequestQueue.
        BackendVolley.getInstance(PushSDK.parentContext.get()!!).addToRequestQueue(jsonRequest, tag)
    }
}
