/*
 * Callbacks for content lists, cached notifications and download results; only
 * onNotificationReceived has a default empty body, so implementers may skip it.
 */
package com.selvario.pushsdk.interfaces

import com.selvario.pushsdk.model.CachedNotifications

interface PushSDKContentListener {
    fun onContentAvailable(contents: ArrayList<HashMap<String, String>>?)
    fun onCachedNotificationsAvailable(cachedNotifications: ArrayList<CachedNotifications>?)
    fun onContentDownloaded(status: Boolean)
    fun onNotificationReceived() {}
}
