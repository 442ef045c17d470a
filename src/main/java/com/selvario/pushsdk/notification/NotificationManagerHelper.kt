/*
 * Builds the PendingIntents, notification channels and icon or color lookups that posted
 * notifications use. Carousel buttons become broadcasts to PPEventListener, and carousel item and
 * deep-link taps open PushSDKActivity with an event code in the extras. The main tap opens a video
 * activity picked from SharedPreferences, the carousel activity, or the app's launcher activity.
 * Most activity intents use the notification id as request code with FLAG_UPDATE_CURRENT, so a new
 * call with the same id and target refreshes the extras of the existing PendingIntent. The
 * channels returned here still have to be registered with NotificationManager before notifications
 * can use them.
 */
package com.selvario.pushsdk.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.R
import com.selvario.pushsdk.utils.Constants
import com.selvario.pushsdk.utils.PPEventListener
import com.selvario.pushsdk.views.PPSCarouselActivity
import com.selvario.pushsdk.views.PushSDKActivity
import com.selvario.pushsdk.views.VideoPlayFillActivity
import com.selvario.pushsdk.views.VideoPlayFitActivity
import com.selvario.pushsdk.views.VideoPlayHalfScreenActivity

object NotificationManagerHelper {

    /**
     * Extras are ignored when PendingIntents are matched, so a data URI built from them keeps
     * each button's extras separate. ONE_SHOT lets each fire only once.
     */
    fun getButtonPendingIntent(parentContext: Context, eventClicked: Int, notificationId: Int, contentId: String, index: Int): PendingIntent {
        val intent = Intent(parentContext, PPEventListener::class.java)
        val data = Bundle()
        data.putInt("CarousalItemClicked", eventClicked)
        data.putInt("CarousalItemNotificationId", notificationId)
        data.putString("CarousalItemContentId", contentId)
        data.putInt("CarousalItemCurrentIndex", index)
        intent.putExtras(data)
        intent.data = Uri.fromParts("pps", "$eventClicked/$notificationId/$contentId/$index", null)
        // The request code is drawn at random from 2000 to 3000 inclusive on every call, so it is
        // not tied to notificationId.
        return PendingIntent.getBroadcast(
            parentContext,
            (2000..3000).random(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )
    }


    /**
     * Opens PushSDKActivity with EVENT_CAROUSEL_ITEM_CLICKED, the item url and the push id. With
     * no action or data set, this matches any earlier PushSDKActivity PendingIntent made with the
     * same notificationId, including one from getStandardDeepLinkPendingIntent, and that
     * PendingIntent's extras are replaced by these.
     */
    fun getCarouselItemClickPendingIntent(parentContext: Context, url: String, notificationId: Int, pushId: String): PendingIntent {
        val intent = Intent(parentContext, PushSDKActivity::class.java)
        val data = Bundle()
        data.putInt("CarousalItemClicked", Constants.EVENT_CAROUSEL_ITEM_CLICKED)
        data.putString("CarousalItemUrl", url)
        data.putString("pushID", pushId)
        intent.putExtras(data)

        return PendingIntent.getActivity(
            parentContext.applicationContext,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Returns a high-importance channel with vibration, lights and sound all turned off.
     */
    fun getCarouselNotificationChannel(): NotificationChannel {
        // Once a channel with this id exists on a device, Android keeps the vibration, light and
        // sound behavior set when it was created, so later edits here do not reach that device.
        val channel = NotificationChannel(
            /* id = */ "PushSDKCAROUSELChannel",
            /* name = */ "Selvario Carousel Channel",
            /* importance = */ NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableVibration(false)
        channel.enableLights(false)
        // Passing null for both the sound URI and the audio attributes leaves the channel with no
        // sound.
        channel.setSound(null, null)
        return channel
    }

    /**
     * Opens PPSCarouselActivity with the push id under PPContentId. CLEAR_TOP with SINGLE_TOP
     * removes any activities above an existing instance in the task, and that instance receives
     * the intent through onNewIntent instead of being recreated.
     */
    fun getCarouselNotificationPendingIntent(parentContext: Context, notificationId: Int, pushId: String):PendingIntent {
        val intent = Intent(parentContext, PPSCarouselActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("PPContentId", pushId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        return PendingIntent.getActivity(
            parentContext.applicationContext,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun getNotificationChannel(): NotificationChannel {
        val channel = NotificationChannel(
            /* id = */ "PushSDKChannel",
            /* name = */ "Selvario Channel",
            /* importance = */ NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableVibration(true)
        // The first value is a 100 ms delay, then durations alternate: vibrate 200, pause 300,
        // vibrate 400, pause 500, vibrate 400, pause 300, vibrate 200, pause 400.
        channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        channel.enableLights(true)
        channel.lightColor = Color.RED
        return channel
    }

    fun getNotificationPendingIntent(parentContext: Context, prefs: SharedPreferences, notificationId: Int): PendingIntent {
        // Both flags default to false when absent, so with no stored prefs the half-screen player
        // opens. For example, fullscreen true with zoomTypeFill false opens VideoPlayFitActivity.
        val intent = if(prefs.getBoolean("fullscreen", false))
            if(prefs.getBoolean("zoomTypeFill", false))
                Intent(parentContext, VideoPlayFillActivity::class.java)
            else
                Intent(parentContext, VideoPlayFitActivity::class.java)
        else
            Intent(parentContext, VideoPlayHalfScreenActivity::class.java)

        intent.action = Intent.ACTION_VIEW
        // PushSDK.contentId is read when the PendingIntent is built, not when the user taps the
        // notification.
        intent.putExtra("PPContentId", PushSDK.contentId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        return PendingIntent.getActivity(
            parentContext.applicationContext,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Opens the app's own launcher activity with the push id under PPNotificationId.
     */
    fun getNotificationPendingIntentForDefaultActivity(parentContext: Context, pushId: String): PendingIntent {
        val packageManager = parentContext.packageManager
        // Falls back to an empty intent for this package when the app has no launcher activity.
        val intent = packageManager.getLaunchIntentForPackage(parentContext.packageName)
            ?: Intent().setPackage(parentContext.packageName)
        if (intent != null) {
            intent.action = Intent.ACTION_VIEW
            intent.putExtra("PPNotificationId", pushId)
            // NEW_TASK lets the activity start outside an existing task, and SINGLE_TOP reuses the
            // instance if it is already on top.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // Request code 0 is the same on every call, so with FLAG_UPDATE_CURRENT each call
        // overwrites the PPNotificationId extra of any earlier matching PendingIntent from this
        // method.
        return PendingIntent.getActivity(
            parentContext.applicationContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }


    /**
     * Opens PushSDKActivity with EVENT_STANDARD_URL_CLICKED under StandardItemUrlKey, the url and
     * the push id. It targets the same component, with the same request-code rule, as
     * getCarouselItemClickPendingIntent, so the same notificationId makes the two match.
     */
    fun getStandardDeepLinkPendingIntent(parentContext: Context, url: String, notificationId: Int, pushId: String): PendingIntent {
        val intent = Intent(parentContext, PushSDKActivity::class.java)
        val data = Bundle()
        data.putInt("StandardItemUrlKey", Constants.EVENT_STANDARD_URL_CLICKED)
        data.putString("StandardItemUrl", url)
        data.putString("pushID", pushId)

        intent.putExtras(data)

        return PendingIntent.getActivity(
            parentContext.applicationContext,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Returns the map's color entry when it is an Int, else the resource id
     * R.color.pps_colorAccent. A null map, a missing key or a non-Int value such as a String all
     * take the fallback.
     */
    fun notificationColor(notificationObject: HashMap<String, Any>?): Int {
        var notificationColor = R.color.pps_colorAccent
        notificationObject?.let {
            val color = notificationObject["color"]
            if (color != null && color is Int) {
                notificationColor = color
            }
        }
        return notificationColor
    }
    /**
     * Uses largeIconId from the map when it is an Int, else R.mipmap.pps_ic_launcher, then loads
     * it with Context.getDrawable, which throws Resources.NotFoundException if the id names no
     * drawable.
     */
    fun notificationIcon(notificationObject: HashMap<String, Any>?, context: Context): Drawable? {
        var notificationIconId = R.mipmap.pps_ic_launcher
        notificationObject?.let {
            val largeIconId = notificationObject["largeIconId"]
            if (largeIconId != null && largeIconId is Int) {
                notificationIconId = largeIconId
            }
        }
        return context.getDrawable(notificationIconId)
    }
    /**
     * Applies the same fallback rule as notificationIcon to smallIconId, but returns the raw id
     * without loading any drawable.
     */
    fun notificationSmallIconId(notificationObject: HashMap<String, Any>?): Int {
        var notificationSmallIconId = R.mipmap.pps_ic_launcher
        notificationObject?.let {
            val smallIconId = notificationObject["smallIconId"]
            if (smallIconId != null && smallIconId is Int) {
                notificationSmallIconId = smallIconId
            }
        }
        return notificationSmallIconId
    }
}
