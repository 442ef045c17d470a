/*
 * Handles the extras of a notification tap, whether the intent arrives at launch or while the
 * activity is already running. onCreate and onNewIntent both pass the intent's extras to
 * handleIntentBundle. handleIntentBundle reports an "opened" event for the notification id when
 * one is present. It can then open either a carousel item URL or a standard URL through
 * NotificationManager, using the context held by PushSDK.parentContext.
 */
package com.selvario.pushsdk.views

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.notification.NotificationManager
import com.selvario.pushsdk.utils.Constants

open class PushSDKActivity: AppCompatActivity() {

    fun handleIntentBundle(bundle: Bundle) {
        var ppNotificationId:String? = null

        // The "opened" event is sent whether or not a URL is opened afterwards. A null or empty id
        // sends nothing.
        if (bundle.containsKey("PPNotificationId")) {
            ppNotificationId = bundle.getString("PPNotificationId")
            if(ppNotificationId!=null && ppNotificationId.isNotEmpty()){
                APIController.pushDownloadedEvent(ppNotificationId, "opened")
            }
        }

        // Only one of the two URL branches can run, and the carousel key is checked first. In each
        // branch the key must hold the matching Constants event code, otherwise nothing opens.
        if (bundle.containsKey("CarousalItemClicked")) {
            if( bundle.getInt("CarousalItemClicked")==Constants.EVENT_CAROUSEL_ITEM_CLICKED){
                val url = bundle.getString("CarousalItemUrl")
                val pushID = bundle.getString("pushID")
                val contextWeakRef = PushSDK.parentContext
                // If the weak reference has been cleared, the URL is silently not opened. A
                // missing url or pushID is passed on as an empty string.
                contextWeakRef.get()?.let {
                    NotificationManager.openUrl(it, url?:"", pushID ?: "")
                }
            }

        }else if(bundle.containsKey("StandardItemUrlKey")){
            if( bundle.getInt("StandardItemUrlKey")==Constants.EVENT_STANDARD_URL_CLICKED){
                //open web-page
                val url = bundle.getString("StandardItemUrl")
                val pushID = bundle.getString("pushID")
                val contextWeakRef = PushSDK.parentContext
                contextWeakRef.get()?.let {
                    NotificationManager.openUrl(it, url?:"", pushID ?: "")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.extras?.let { handleIntentBundle(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.extras?.let { handleIntentBundle(it) }
    }
}
