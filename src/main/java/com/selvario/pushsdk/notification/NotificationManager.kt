/*
 * Builds and posts push notifications from a JSON payload in one of three forms: a plain
 * notification, a banner whose image Glide loads, or an image carousel with left and right arrow
 * buttons. sendNotificationToDisplay is the entry point. displayCarouselNotification sets the
 * carousel flag and contents before calling it, and the carousel path then runs
 * handleCarouselNotification, createCarouselNotifications and downloadCarouselImage, which loads
 * every image in turn before the first post. All state lives in the singleton's mutable fields and
 * in the list of CarouselNotification records, so each call reads and overwrites values left by
 * earlier calls. Arrow clicks reach handleClickEvent, which either swaps the shown bitmap and
 * reposts, or rebuilds the record from the cache and replays the click once the images are loaded.
 */
package com.selvario.pushsdk.notification

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.NotificationTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.R
import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.utils.Constants
import com.selvario.pushsdk.utils.PreferenceManager

internal object NotificationManager {

    /**
     * Set from the system service in sendNotificationToDisplay when fromPush is true, or in
     * handleClickEvent during a rebuild; while it is null, every notify call is skipped without
     * error because each one goes through ?.
     */
    internal var notificationManager: android.app.NotificationManager? = null
    /**
     * Builder of the latest notification from sendNotificationToDisplay; downloadCarouselImage
     * binds its target to this builder rather than carouselNotificationBuilder whenever it is
     * non-null.
     */
    internal var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Builder used for arrow-click reposts and rebuilt carousels; it is created once on the
     * carousel channel and then reused.
     */
    internal var carouselNotificationBuilder: NotificationCompat.Builder? = null
    /**
     * Glide target bound to the carousel image view; it is replaced on every image download and
     * every arrow click, so it refers to the most recently built notification.
     */
    internal var carouselNotificationTarget: NotificationTarget? = null

    /**
     * Click stored by handleClickEvent while a carousel is rebuilt; downloadCarouselImage replays
     * it after the last image loads, but only when displayIndex is not -1.
     */
    internal var carouselEvent: CarouselEvent? = null
    /**
     * Contents of the current carousel; only items whose presentation is "CAROUSEL" are shown.
     */
    internal var carouselContents: List<Content>? = null

    /**
     * Id of the latest notification from sendNotificationToDisplay; handleCarouselNotification
     * reads it for its pending intents.
     */
    internal var notificationId: Int = 0

    /**
     * Context from the latest sendNotificationToDisplay call, used to start an activity for click
     * events other than the two arrows.
     */
    internal var context: Context? = null

    /**
     * Set by displayCarouselNotification and reset once the carousel path runs, so the next call
     * to sendNotificationToDisplay takes the plain or banner path.
     */
    internal var isCarouselNotification:Boolean = false

    /**
     * One record per carousel notification id, appended in createCarouselNotifications;
     * handleClickEvent finds records by id.
     */
    private var carouselNotifications: MutableList<CarouselNotification> = mutableListOf()

    /**
     * Rebuilds the carousel views for an arrow click. Both arrows carry currentIndex, so the next
     * click steps from the item now shown, and the image opens downloadUrl. The method ends by
     * binding a new target to a freshly built notification, so the caller must then push a bitmap
     * into carouselNotificationTarget and call notify.
     */
    private fun buildSilentCarouselNotification(
        notificationId: Int, context: Context, downloadUrl: String,
        notificationTitle: String, message: String, contentId: String?, currentIndex: Int, pushId: String
    ) {
        createCarouselNotificationBuilder(context, notificationTitle, message)

        val carouselView = RemoteViews(context.packageName, R.layout.pps_carousel_notification)
        carouselView.setOnClickPendingIntent(R.id.leftButton, NotificationManagerHelper.getButtonPendingIntent(context, Constants.EVENT_LEFT_ARROW_CLICKED, notificationId, contentId?:"", currentIndex))
        carouselView.setOnClickPendingIntent(R.id.rightButton, NotificationManagerHelper.getButtonPendingIntent(context, Constants.EVENT_RIGHT_ARROW_CLICKED, notificationId, contentId?:"", currentIndex))
        carouselView.setOnClickPendingIntent(R.id.carouselImageView, NotificationManagerHelper.getCarouselItemClickPendingIntent(context, downloadUrl, notificationId, pushId))

        // From O onward the carousel channel sets importance. Before O the builder's own low
        // priority and setDefaults(0) apply: no sound, vibration or lights when an arrow click
        // reposts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.createNotificationChannel(NotificationManagerHelper.getCarouselNotificationChannel())
        } else {
            carouselNotificationBuilder?.setPriority(Notification.PRIORITY_LOW)
            carouselNotificationBuilder?.setDefaults(0)
        }

        val remoteViews = RemoteViews(context.packageName, R.layout.pps_collapsed_nitification)
        remoteViews.setTextViewText(R.id.notification_title, notificationTitle)
        remoteViews.setTextViewText(R.id.notification_message, message)

        // Clears the large icon so the custom collapsed and expanded views fill the notification.
        carouselNotificationBuilder?.setLargeIcon(null as Bitmap?)
        carouselNotificationBuilder?.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        carouselNotificationBuilder?.setCustomContentView(remoteViews)
        carouselNotificationBuilder?.setCustomBigContentView(carouselView)

        // The target keeps the notification built at this moment; its onResourceReady puts a
        // bitmap into carouselView and posts under notificationId.
        carouselNotificationTarget =  NotificationTarget(
            context, R.id.carouselImageView, carouselView,
            carouselNotificationBuilder?.build(), notificationId
        )
    }

    private fun createCarouselNotificationBuilder(context: Context, notificationTitle: String, message: String) {
        // The builder is created once and then reused; a later title or message replaces the
        // earlier one.
        if(carouselNotificationBuilder != null) {
            carouselNotificationBuilder?.setTicker(notificationTitle)?.setContentTitle(notificationTitle)?.setContentText(message)
            return
        }
        carouselNotificationBuilder = NotificationCompat.Builder(context, "PushSDKCAROUSELChannel")
        carouselNotificationBuilder
            ?.setAutoCancel(true)
            ?.setWhen(System.currentTimeMillis())
            ?.setSmallIcon(NotificationManagerHelper.notificationSmallIconId(PushSDK.notificationObject))
            ?.setColor(NotificationManagerHelper.notificationColor(PushSDK.notificationObject))
            ?.setTicker(notificationTitle)
            ?.setContentTitle(notificationTitle)
            ?.setContentText(message)
    }

    /**
     * Records carousel state and starts the chained image download at item 0. A displayIndex of -1
     * means a first display: item 0 is shown and posted. Any other value is the index restored
     * during a rebuild, and the stored carouselEvent is replayed after loading.
     */
    private fun createCarouselNotifications(displayIndex:Int, notificationId: Int, notificationTitle: String, message: String, context: Context, carouselView: RemoteViews, pushId: String) {
        val filteredContents = carouselContents?.filter { it.presentation == "CAROUSEL" }
        val carouselNotification = CarouselNotification()
        carouselNotification.index = if(displayIndex == -1) 0 else displayIndex
        carouselNotification.notificationId = notificationId
        carouselNotification.bitmaps = mutableListOf()
        // Throws if carouselContents is null; if no item is a "CAROUSEL" item, filteredContents[0]
        // below throws IndexOutOfBoundsException.
        carouselNotification.contents.addAll(filteredContents!!)
        carouselNotification.notificationTitle = notificationTitle
        carouselNotification.message = message
        carouselNotification.pushId = pushId

        val firstImage = filteredContents[0].downloadUrl

        if(firstImage != null && carouselContents != null) {
            // The record is added only when the first item has a URL; otherwise nothing is
            // downloaded or posted.
            carouselNotifications.add(carouselNotification)
            downloadCarouselImage(context, carouselView, firstImage, filteredContents.size, 0, displayIndex, carouselNotification, notificationId)
        }
    }

    internal fun displayCarouselNotification(
        parentContext: Context, notificationObject: HashMap<String, Any>, showContentActivity: Boolean,
        contents: List<Content>, contentId: String, payload: String
    ) {
        // Both values must be set before sendNotificationToDisplay runs, because it reads the flag
        // and handleCarouselNotification reads the contents.
        isCarouselNotification = true
        carouselContents = contents
        sendNotificationToDisplay(parentContext, notificationObject, showContentActivity, contentId, payload)
    }

    /**
     * Loads images one at a time and recurses from each success. With 3 items, contentCount is 3:
     * index 0 loads, and 0 < 2 starts index 1; index 1 loads and starts index 2; at index 2 the
     * chain finishes. The bitmaps list therefore follows content order. If a later item has a null
     * URL, or Glide fails to load an image, the chain stops without posting.
     */
    private fun downloadCarouselImage (
        context: Context, carouselView: RemoteViews, downloadUrl: String,
        contentCount: Int, contentIndex: Int, displayIndex: Int, carouselNotification: CarouselNotification, notificationId: Int
    ) {
        // notificationBuilder is non-null after any call to sendNotificationToDisplay, so first
        // displays bind the target to that builder.
        if(notificationBuilder != null) {
            carouselNotificationTarget = NotificationTarget(
                context, R.id.carouselImageView, carouselView,
                notificationBuilder?.build(), notificationId
            )
        } else {
            carouselNotificationTarget = NotificationTarget(
                context, R.id.carouselImageView, carouselView,
                carouselNotificationBuilder?.build(), notificationId
            )
        }

        // Images are loaded one after another; the notification is shown once the last one is in
        Glide.with(context).asBitmap().load(downloadUrl).into(object :
            CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                carouselNotification.bitmaps.add(resource)
                if(contentIndex < contentCount-1) {
                    val newIndex = contentIndex + 1
                    val imageUrl = carouselNotification.contents[newIndex].downloadUrl
                    if(imageUrl != null) {
                        downloadCarouselImage(context, carouselView, imageUrl, contentCount, newIndex, displayIndex, carouselNotification, notificationId)
                    }
                } else {
                    // First display: put item 0 into the views and post with whichever builder the
                    // target used.
                    if(displayIndex == -1) {
                        carouselNotificationTarget?.onResourceReady(carouselNotification.bitmaps[0], transition)
                        if (notificationBuilder == null) {
                            notificationManager?.notify(notificationId, carouselNotificationBuilder?.build())
                        } else {
                            notificationManager?.notify(notificationId, notificationBuilder?.build())
                        }
                    } else {
                        // Rebuild: the record now exists, so replaying the stored click takes the
                        // else branch of handleClickEvent and moves from the restored index;
                        // testClear false keeps the rebuilt state.
                        carouselEvent?.let {
                            handleClickEvent(
                                it.event, it.notificationId,
                                it.contentId, it.index, false
                            )
                        }
                    }
                }
            }
            // Nothing to release here, because the loaded bitmaps are held in the record.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Attaches carousel views to notificationBuilder, which already carries the title, icons,
     * channel and content intent; both arrows start from index 0.
     */
    private fun handleCarouselNotification(context: Context, notificationTitle: String, message: String, contentId: String?, pushId: String) {
        notificationBuilder?.setContentIntent(NotificationManagerHelper.getCarouselNotificationPendingIntent(context, notificationId, pushId))

        val carouselView = RemoteViews(context.packageName, R.layout.pps_carousel_notification)
        carouselView.setOnClickPendingIntent(R.id.leftButton, NotificationManagerHelper.getButtonPendingIntent(context, Constants.EVENT_LEFT_ARROW_CLICKED, notificationId, contentId?:"", 0))
        carouselView.setOnClickPendingIntent(R.id.rightButton, NotificationManagerHelper.getButtonPendingIntent(context, Constants.EVENT_RIGHT_ARROW_CLICKED,notificationId, contentId?:"", 0))

        val filteredContents = carouselContents?.filter { it.presentation == "CAROUSEL" }
        // Tapping the image opens the first button URL of the first carousel item; if any link in
        // that chain is null, the url becomes the string "null".
        carouselView.setOnClickPendingIntent(R.id.carouselImageView, NotificationManagerHelper.getCarouselItemClickPendingIntent(context, filteredContents?.get(0)?.options?.buttons?.get(0)?.url.toString(), notificationId, pushId))

        val remoteViewExtend = RemoteViews(context.packageName, R.layout.pps_collapsed_nitification)
        remoteViewExtend.setTextViewText(R.id.notification_title, notificationTitle)
        remoteViewExtend.setTextViewText(R.id.notification_message, message)

        notificationBuilder?.setLargeIcon(null as Bitmap?)
        notificationBuilder?.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notificationBuilder?.setCustomContentView(remoteViewExtend)
        notificationBuilder?.setCustomBigContentView(carouselView)

        // Index -1 makes downloadCarouselImage post the notification once every image has loaded.
        createCarouselNotifications(-1, notificationId, notificationTitle, message, context, carouselView, pushId)
    }

    /**
     * Handles arrow and other click events for the carousel with the given notification id. When
     * testClear is true, all shared state is reset first, which forces the rebuild path below.
     */
    fun handleClickEvent(event: Int, notificationId: Int, contentId:String, carouselCurrentIndex: Int, testClear:Boolean) {
        if(testClear) {
            carouselNotifications.clear()
            notificationManager = null
            notificationBuilder = null
            carouselNotificationBuilder = null
            carouselNotificationTarget = null
            isCarouselNotification = false
            carouselContents = null
        }
        // No record for this id, so it is rebuilt from the notification cache keyed by contentId;
        // nothing happens if the cache has no entry.
        if(carouselNotifications.none { it.notificationId == notificationId }) {
            // Carousel state is gone, rebuild it from the cached notification and replay the event once images are loaded
            val content = NotificationCacheHandler.getNotificationData(contentId)
            content?.let {
                val ce = CarouselEvent()
                ce.event = event
                ce.notificationId = notificationId
                ce.contentId = contentId
                ce.index = carouselCurrentIndex
                carouselEvent = ce
                val gson = Gson()
                // The cached payload is parsed the same way as in sendNotificationToDisplay.
                val obj: NotificationPayload = gson.fromJson(content.payload, NotificationPayload::class.java)
                val notification = obj.notification
                // Requires PushSDK.parentContext to still hold a context; otherwise !! throws.
                val packageName = PushSDK.parentContext.get()!!.packageName
                notificationManager = PushSDK.parentContext.get()!!.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                val carouselView = RemoteViews(packageName, R.layout.pps_carousel_notification)
                carouselContents = notification.contents
                createCarouselNotificationBuilder(PushSDK.parentContext.get()!!,notification.title?:"", notification.message?:"")
                createCarouselNotifications(carouselCurrentIndex, notificationId, notification.title?:"", notification.message?:"", PushSDK.parentContext.get()!!, carouselView, notification.id ?:"")
            }
        }
        else {
            try {
                val carouselNotification = carouselNotifications.single  {
                    it.notificationId == notificationId
                }
                val carouselIndex = carouselNotification.index
                val bitMapList = carouselNotification.bitmaps
                when (event) {
                    Constants.EVENT_LEFT_ARROW_CLICKED -> {
                        val size = bitMapList.size
                        // Wraps around: with 4 bitmaps, index 0 becomes 3.
                        val newIndex = if(carouselIndex > 0) carouselIndex - 1 else size-1
                        // An empty bitmap list gives newIndex -1, so the method returns without
                        // reposting.
                        if (newIndex !in bitMapList.indices) return
                        carouselNotification.index = newIndex
                        buildSilentCarouselNotification(
                            carouselNotification.notificationId, PushSDK.parentContext.get()!!,
                            carouselNotification.contents[newIndex].options?.buttons?.get(0)?.url.toString(),
                            carouselNotification.notificationTitle, carouselNotification.message,
                            contentId,newIndex, carouselNotification.pushId
                        )
                        // Must come after buildSilentCarouselNotification so the bitmap goes into
                        // the newly built views and target.
                        carouselNotificationTarget?.onResourceReady(bitMapList[newIndex], null)
                        notificationManager?.notify(carouselNotification.notificationId, carouselNotificationBuilder?.build())
                    }
                    Constants.EVENT_RIGHT_ARROW_CLICKED -> {
                        val size = bitMapList.size
                        // Wraps forward: with 4 bitmaps, index 3 becomes 0; with an empty list, 0
                        // is outside the indices and the guard below returns.
                        val newIndex = if(carouselIndex < size-1) carouselIndex + 1 else 0
                        if (newIndex !in bitMapList.indices) return
                        carouselNotification.index = newIndex
                        buildSilentCarouselNotification(
                            carouselNotification.notificationId, PushSDK.parentContext.get()!!,
                            carouselNotification.contents[newIndex].options?.buttons?.get(0)?.url.toString(),
                            carouselNotification.notificationTitle, carouselNotification.message,
                            contentId,newIndex, carouselNotification.pushId
                        )
                        carouselNotificationTarget?.onResourceReady(bitMapList[newIndex], null)
                        notificationManager?.notify(carouselNotification.notificationId, carouselNotificationBuilder?.build())
                    }
                    else -> {
                        val uri: Uri = Uri.parse("http://www.google.com")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context?.startActivity(intent)
                    }
                }
            } catch (e: NoSuchElementException) {}
        }
    }

    /**
     * Parses the payload, fills placeholders, and, when the stored "fromPush" flag is true, builds
     * and posts a plain, banner or carousel notification; the listener is notified in every case.
     */
    internal fun sendNotificationToDisplay(parentContext: Context, notificationObject: HashMap<String, Any>, showContentActivity: Boolean, contentId: String = "", payload: String) {
        val largeIconDrawable = NotificationManagerHelper.notificationIcon(notificationObject, parentContext)
        val notificationColor = NotificationManagerHelper.notificationColor(notificationObject)
        val notificationSmallIconId = NotificationManagerHelper.notificationSmallIconId(notificationObject)

        val gson = Gson()
        // A payload that cannot be parsed throws here, before anything is built.
        val obj: NotificationPayload = gson.fromJson(payload, NotificationPayload::class.java)
        var notificationTitle = obj.notification.title?:"New poll available!"
        var message = obj.notification.message?:"Tap here to open"

        val sharedPreferences = PreferenceManager.customPrefs(parentContext, "pref_selvario")
        // When this is false, nothing is built or posted, but the listener at the end is still
        // called.
        val fromPush = sharedPreferences.getBoolean("fromPush", true)

        val pushId = obj.notification.id

        // Replace {{key}} placeholders with the stored replacement values
        try {
            val personalizationVariables = sharedPreferences.getString("PREF_REPLACEMENTS", "")
            // Expects a JSON object such as {"city":"Rome"}; every "{{city}}" in the title and
            // message then becomes Rome, because toString of a string value keeps its quotes and
            // the replace call removes them.
            val jsonObject = JsonParser.parseString(personalizationVariables).asJsonObject
            jsonObject.keySet().forEach { key ->
                val replacement = jsonObject.get(key).toString().replace("\"", "")
                notificationTitle = notificationTitle.replace("{{$key}}", replacement)
                message = message.replace("{{$key}}", replacement)
            }
        } catch (e: Exception) {
            // Missing or malformed replacements leave the text unchanged
        }

        // A random value from 0 to 1000 multiplied by the low 32 bits of the current time. Int
        // multiplication wraps, so the id can be negative, and it is 0 whenever the random value
        // is 0.
        notificationId = (0..1000).random()
        notificationId *= System.currentTimeMillis().toInt()

        context = parentContext

        if(fromPush) {
            notificationManager =
                parentContext.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

            var largeIcon: Bitmap? = null
            // The drawable is drawn onto a bitmap at its intrinsic size so it can serve as the
            // large icon.
            if (largeIconDrawable != null) {
                largeIcon = Bitmap.createBitmap(
                    largeIconDrawable.intrinsicWidth,
                    largeIconDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val c = Canvas(largeIcon)
                largeIconDrawable.setBounds(0, 0, c.width, c.height)
                largeIconDrawable.draw(c)
            }

            // A non-empty banner URL selects the banner layout below.
            val bannerUrl = PreferenceManager.customPrefs(parentContext, "pref_selvario").getString("bannerURL", "")

            notificationBuilder = NotificationCompat.Builder(parentContext, "PushSDKChannel")
            notificationBuilder
                ?.setAutoCancel(true)
                ?.setWhen(System.currentTimeMillis())
                ?.setSmallIcon(notificationSmallIconId)
                ?.setLargeIcon(largeIcon)
                ?.setColor(notificationColor)
                ?.setTicker(notificationTitle)
                ?.setContentTitle(notificationTitle)
                ?.setContentText(message)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val androidNotificationChannel = NotificationManagerHelper.getNotificationChannel()
                notificationManager?.createNotificationChannel(androidNotificationChannel)
            } else {
                notificationBuilder?.setPriority(Notification.PRIORITY_HIGH)
                notificationBuilder?.setDefaults(Notification.DEFAULT_VIBRATE)
            }

            // Content intent: the SDK's content activity, else the default activity when there is
            // no targetUrl, else a deep link to targetUrl.
            if(showContentActivity)
            {
                notificationBuilder?.setContentIntent(
                    NotificationManagerHelper.getNotificationPendingIntent(parentContext, sharedPreferences, notificationId)
                )
            } else {
                if (obj.notification.targetUrl == null) {
                    notificationBuilder?.setContentIntent(NotificationManagerHelper.getNotificationPendingIntentForDefaultActivity(parentContext, pushId?:""))
                } else {
                    notificationBuilder?.setContentIntent(NotificationManagerHelper.getStandardDeepLinkPendingIntent(parentContext, obj.notification.targetUrl, notificationId, pushId?:""))
                }
            }

            // The carousel path posts later, after its images download; resetting the flag keeps
            // the next call on the plain path.
            if(isCarouselNotification) {
                handleCarouselNotification(parentContext, notificationTitle, message, contentId, pushId?:"")
                isCarouselNotification = false
            } else {
                if (bannerUrl!!.isNotEmpty()) {

                    var packageName = parentContext.packageName
                    val remoteViews = RemoteViews(packageName, R.layout.pps_view_collapsed_notification)

                    notificationBuilder?.setCustomContentView(remoteViews)

                    // The target keeps the notification as built at this point and fills
                    // image_push when the banner arrives.
                    val target = NotificationTarget(
                        parentContext,
                        R.id.image_push,
                        remoteViews,
                        notificationBuilder?.build(),
                        notificationId
                    )

                    // The banner notification is posted only after the image loads; a failed load
                    // leaves it unposted.
                    Glide.with(parentContext).asBitmap().load(bannerUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                target.onResourceReady(resource, transition)
                                notificationManager?.notify(
                                    notificationId,
                                    notificationBuilder?.build()
                                )
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })

                } else {
                    notificationManager?.notify(notificationId, notificationBuilder?.build())
                }
            }

            val powerManager = parentContext.getSystemService(Context.POWER_SERVICE) as PowerManager

            // Wakes the screen when the device is not interactive; acquire with a 10000 ms timeout
            // releases the lock on its own.
            if (!powerManager.isInteractive) {
                val wl = powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK or
                            PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "PPA:MyLock"
                )
                wl.acquire(10000)
            }

            Log.d("PPA: ", "Notification sent!")
        }

        // Called whether or not a notification was posted.
        PushSDK.pushContentListener?.onNotificationReceived()
    }

    /**
     * A click saved for replay once a carousel has been rebuilt from the cache.
     */
    internal class CarouselEvent {
        var index: Int = 0
        var event: Int = -1
        var notificationId: Int = -1
        var contentId: String = ""
    }

    /**
     * Per-notification carousel state; bitmaps are filled in content order, and index is the item
     * now shown.
     */
    internal class CarouselNotification {
        var index: Int = 0
        var bitmaps: MutableList<Bitmap> = mutableListOf()
        var notificationId: Int = -1
        var contents: MutableList<Content> = mutableListOf()
        var notificationTitle: String = ""
        var message: String = ""
        var pushId: String = ""
    }

    /**
     * Opens url in a viewing activity and then reports a "link_opened" event for pushId. The
     * new-task and clear-task flags are added only on P and later. Any exception, including one
     * from startActivity, is printed and skips the event report.
     */
    fun openUrl(context: Context?, url: String, pushId: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context?.startActivity(intent)
            APIController.pushDownloadedEvent(pushId, "link_opened")
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
