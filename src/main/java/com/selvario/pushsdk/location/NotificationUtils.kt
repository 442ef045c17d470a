/*
 * Registers a high-importance notification channel with the ID "GeofenceChannel" on Android 8.0
 * and later, where notifications need a channel; older versions skip it.
 */
package com.selvario.pushsdk.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

// Create a Channel (required for Android 8.0+)
internal fun createChannel(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Create a NotificationChannel
        val notificationChannel = NotificationChannel(
            "GeofenceChannel",
            "Channel1", NotificationManager.IMPORTANCE_HIGH
        )

        // Create the primary NotificationChannel in the SDK
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // Creating a channel whose ID already exists does not add a second one, so repeat calls
        // still leave a single GeofenceChannel.
        notificationManager!!.createNotificationChannel(notificationChannel)

    }
}

fun NotificationManager.sendGeofenceEnteredNotification(context: Context) {
}

fun NotificationManager.sendGeofenceExitedNotification(context: Context) {
}
