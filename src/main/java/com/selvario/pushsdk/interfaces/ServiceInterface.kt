/*
 * Request contract: get passes its result to the handler as text and post as a JSONObject, each
 * alongside an error string, and apiKey and secret are optional.
 */
package com.selvario.pushsdk.interfaces

import org.json.JSONObject

internal interface ServiceInterface {
    fun get(
        path: String, apiKey: String = "", secret: String = "",
        completionHandler: (rs: String?, err: String?) -> Unit
    )

    fun post(
        path: String, params: JSONObject, apiKey: String = "", secret: String = "",
        completionHandler: (rs: JSONObject?, err: String?) -> Unit
    )
}
