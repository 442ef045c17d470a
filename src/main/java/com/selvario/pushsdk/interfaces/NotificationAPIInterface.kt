/*
 * Declares the internal contract for the SDK's server calls. These cover device registration with
 * an FCM token, session timing, push receipt, download and poll events, geofence reports and tag
 * management. Calls that produce data pass it to completion handlers rather than returning it.
 */
package com.selvario.pushsdk.interfaces

import android.content.Context
import com.selvario.pushsdk.model.UserPreferenceList
import com.selvario.pushsdk.notification.GeoFence
import com.selvario.pushsdk.utils.PushSDKException
import org.json.JSONException

internal interface NotificationAPIInterface {
    fun register(fcmToken: String, context: Context)
    @Throws(PushSDKException::class, JSONException::class)
    fun startSession(startTime: Long, duration: Long)
    fun onGeoFenceTriggered(type: String, latitude: String, longitude: String)
    fun pushReceivedEvent(pushID: String?)
    fun onGeoFenceRegistered(geoFence: GeoFence)
    /**
     * clickedUrl defaults to null, so callers reporting a download without a click can leave it
     * out.
     */
    fun pushDownloadedEvent(pushID: String, downLoadStatus: String, clickedUrl:String? = null)
    fun downloadNotificationPayload(url: String, completionHandler: (responseText: String) -> Unit)
    fun pollAnswered(pushID: String, answer: Int?)
    @Throws(PushSDKException::class, JSONException::class)
    fun tags(
        preferences: UserPreferenceList,
        eventType: String,
        completionHandler: (success: Boolean, responseText: String?) -> Unit
    )

    @Throws(PushSDKException::class, JSONException::class)
    fun createTag(
        tag: String, apiCompletionHandler:
            (rs: String?) -> Unit
    )

    @Throws(PushSDKException::class, JSONException::class)
    fun deleteTag(tag: String, apiCompletionHandler: (rs: String?) -> Unit)
    @Throws(PushSDKException::class)
    fun checkNow()
}
