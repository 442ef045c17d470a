/*
 * Wraps one Volley request queue, created on first use, behind a companion getInstance(context);
 * each queued request gets a tag, and the queue's cache is cleared before enqueueing.
 */
package com.selvario.pushsdk.networking

import android.content.ContentValues.TAG
import android.content.Context
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.selvario.pushsdk.utils.SingletonHolder

///
/// Initialize a Volley requester
///
class BackendVolley (val context: Context) {

    companion object : SingletonHolder<BackendVolley, Context>(::BackendVolley)

    private val mRequestQueue by lazy { Volley.newRequestQueue( context ) }

    internal fun<T> addToRequestQueue(req : Request<T>, tag : String) {

        // set the default tag if tag is empty
        req.tag = if (TextUtils.isEmpty(tag)) TAG else tag

        // Clearing first means no response cached by an earlier request is kept.
        mRequestQueue.cache?.clear()
        mRequestQueue.add(req)
    }
}
