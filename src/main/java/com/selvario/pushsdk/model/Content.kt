/*
 * getJSONString serializes the runtime subclass, fields included, to JSON with Gson.
 */
package com.selvario.pushsdk.model

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
open class Content {
   fun getJSONString(): String {
       return Gson().toJson(this)
    }
}
