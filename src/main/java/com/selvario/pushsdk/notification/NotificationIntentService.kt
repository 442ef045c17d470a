package com.selvario.pushsdk.notification

import android.app.IntentService
import android.content.Intent

/**
 * Background thread for the push notification Service.
 */
class NotificationIntentService : IntentService("Notification Service") {

    /**
     * Does nothing, so every intent delivered here, including null, is dropped.
     */
    override fun onHandleIntent(intent: Intent?) {
    }

}
