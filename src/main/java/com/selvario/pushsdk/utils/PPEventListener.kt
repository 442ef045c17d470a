/*
 * Receives broadcasts and turns their extras into SDK calls. A non-empty PPNotificationId string
 * is reported to APIController as an opened event. A carousel arrow click is passed to
 * NotificationManager.handleClickEvent with the notification id, content id and current index. The
 * two checks run independently, so one intent can trigger both calls, and an intent without extras
 * does nothing.
 */
package com.selvario.pushsdk.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.notification.NotificationManager

class PPEventListener: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.extras?.let {
            if (it.containsKey("PPNotificationId")) {
                val notificationId = it.getString("PPNotificationId")
                if(!notificationId.isNullOrEmpty()){
                    APIController.pushDownloadedEvent(notificationId, Constants.KEY_DOWNLOAD_OPENED)
                }
            }

            if (it.containsKey(Constants.EVENT_CAROUSAL_ITEM_CLICKED_KEY)) {
                val clickedElement = it.getInt(Constants.EVENT_CAROUSAL_ITEM_CLICKED_KEY)
                if (clickedElement == Constants.EVENT_RIGHT_ARROW_CLICKED || clickedElement == Constants.EVENT_LEFT_ARROW_CLICKED) {
                    // Bundle.getInt returns 0 when the extra is absent, so a missing id or index
                    // arrives as 0 rather than failing.
                    val notificationId = it.getInt(Constants.EVENT_CAROUSAL_ITEM_NOTIFICATION_ID)
                    val currentIndex = it.getInt(Constants.EVENT_CAROUSAL_CURRENT_INDEX)
                    val contentId = it.getString(Constants.EVENT_CAROUSAL_ITEM_CONTENT_ID) ?: ""

                    NotificationManager.handleClickEvent(
                        clickedElement,
                        notificationId,
                        contentId,
                        currentIndex,
                        false
                    )
                }
            }
        }
    }
}
