package com.selvario.pushsdk.notification

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.webkit.URLUtil
import com.google.gson.Gson
import com.selvario.pushsdk.ConnectivityMode
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.download.ContentDownloadController
import com.selvario.pushsdk.model.ContentItem
import com.selvario.pushsdk.model.ContentMetaData
import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.utils.PreferenceManager
import com.selvario.pushsdk.utils.PushLogger

/**
 * Work runs on a background thread via AsyncTask, so callers return before parsing, storage or
 * display finishes.
 */
object NotificationMessageHandler {

    /*
        Here we receive the push notifications which need content for display.
        We read the images and videos here for our display purpose.
     */
    fun downloadContent(jsonObject: String, context: Context) {
        // Parsing, preference writes and display all run off the calling thread, and later steps
        // read what earlier steps stored.
        AsyncTask.execute {

            // Convert to data classes
            val gson = Gson()
            val pushData      = gson.fromJson(jsonObject, NotificationPayload::class.java)
            val notification  = pushData.notification

            // Get content data
            val image = notification.contents.find { it.mediaType == "IMAGE" }
            // find keeps only the first IMAGE and first VIDEO entry, and any later ones are
            // ignored.
            val video = notification.contents.find { it.mediaType == "VIDEO" }

            // Prepare buttons, zoomStyle, download url, isFullScreen
            var buttons:    List<Button> = emptyList()
            var isFullScreen = false
            var zoomStyle    = false
            val contentItem  = ContentItem()                                    // Create new contentItem
            if (video != null) {                                                // If there is video then update data
                contentItem.id          = video.id
                contentItem.name        = video.name
                // A missing ttl is stored as 0.
                contentItem.expiry      = video.ttl ?: 0
                contentItem.downloadUrl = video.downloadUrl

                isFullScreen    = video.options?.fullScreen ?: false            // Decide type of display
                // Only the exact value "zoom" means fill. Any other value, or a missing option,
                // means fit.
                zoomStyle       = (video.options?.zoomMode == "zoom")           // fit or fill
                buttons         = video.options?.buttons ?: emptyList()         // Put the buttons
                // This is written into the shared notification map, so it stays there for later
                // pushes that carry no video.
                PushSDK.notificationObject["videoControlOptions"] = video.options?.allowScrubbing ?: false
            }

            // Mark the contentItem as carousel type
            if (notification.type == "CAROUSEL") {
                contentItem.isCarouselType = true
            }

            // Update data
            contentItem.bannerUrl   = image?.downloadUrl                        // Update the banner Url from received data
            contentItem.title       = notification.title                        // Update common parts
            contentItem.subTitle    = notification.subTitle
            contentItem.eventId     = notification.id                           // Update push id

            // Now we have to store these data in shared preference
            val metadata = ContentMetaData(
                question    = notification.title,
                answer      = notification.message,
                fullscreen  = isFullScreen,
                zoomTypeFill = zoomStyle,
                buttons     = buttons,
                bannerURL   = contentItem.bannerUrl ?: "",
                clientMetaData = notification.clientMetadata?.replace("\\\"", "")
            )

            // We have our metadata and contentItem data to store in shared preference
            val prefs = PreferenceManager.customPrefs(PushSDK.parentContext.get()!!, "pref_selvario")
            // The details are stored before the display or download below starts.
            storeDownloadContentDetailsToPreferences(prefs, contentItem, metadata)

            // Carousels are displayed directly, other types download their content if required
            if (notification.type == "CAROUSEL") {
                // Carousels skip downloadContentIfRequired, so their contents are never checked
                // against a download url here.
                NotificationManager.displayCarouselNotification(context, PushSDK.notificationObject, false, notification.contents, "CAROUSEL-${notification.id}", jsonObject)
            } else {
                // A missing notification id is passed on as "NA".
                downloadContentIfRequired(contentItem, metadata, context, false, notification.id ?: "NA", jsonObject)
            }
        }
    }

    internal fun parseNotificationObject(jsonObject: String, context: Context, replacements: String?) {
        AsyncTask.execute {
            // Convert bundle to data classes
            val gson = Gson()
            val notificationPayload = gson.fromJson(jsonObject, NotificationPayload::class.java)
            val notification = notificationPayload.notification
            val geofence = notificationPayload.geofence

            //  Create geofence if we have received a new one
            geofence?.let { fences ->
                NotificationCacheHandler.storeGeoFenceData(fences)
                // The geofence is handled even when the payload carries no notification.
                PushSDK.createGeoFence(fences)
            }

            // We could get null here if someone sends us only geofence data without notification
            notification?.let {

                // Report push received event
                APIController.pushReceivedEvent(notification.id)

                // Store replacement data
                val prefs = PreferenceManager.customPrefs(PushSDK.parentContext.get()!!, "pref_selvario")
                // A null replacements value is stored too, overwriting the previous push's value.
                PreferenceManager.set(prefs, "PREF_REPLACEMENTS", replacements)

                // Get content data for images and video
                val image = notification.contents.find { it.mediaType == "IMAGE" }
                val video = notification.contents.find { it.mediaType == "VIDEO" }

                // If we are receiving STANDARD type then below could be NULL, in that case we will use pushID
                val pushId = when {
                    // Carousel ids are prefixed so they stay apart from plain notification ids in
                    // the cache.
                    notification.type == "CAROUSEL" -> "CAROUSEL-${notification.id}"
                    // toInt keeps only the low 32 bits of the millisecond clock, so this id can be
                    // negative.
                    notification.type.equals("STANDARD") -> "STANDARD-${System.currentTimeMillis().toInt()}"
                    else -> notification.id ?: "NA"
                }
                // Every push without a video shares the id "NA" for the existence check and the
                // cache entry.
                val videoId = video?.id ?: "NA"

                // Check with this video id, is the video already downloaded
                val isContentAlreadyExisting = NotificationCacheHandler.isContentAlreadyExisting(videoId)

                // Store the push bundle in application cache
                NotificationCacheHandler.storeContent(pushId, videoId, image?.ttl ?: 0, jsonObject, replacements ?: "", video?.ttl ?: 0)

                // Based on the type of the notification, we have to decide the behaviour of display
                if (notification.type.equals("STANDARD") || (notification.type == "CAROUSEL")) {
                    // STANDARD and CAROUSEL pushes are always processed and never consult
                    // isContentAlreadyExisting.
                    downloadContent(jsonObject, context)
                } else {
                    // Download any pending content first
                    // Only try to download if the content is not already downloaded/downloading
                    NotificationCacheHandler.downloadAnyPendingContent(context)
                    // Other types first retry pending downloads, then start this one only if its
                    // video id is not cached yet.
                    if (!isContentAlreadyExisting) downloadContent(jsonObject, context)
                }
            }
        }
    }

    /*
        Without a download url the notification is displayed straight away,
        otherwise the content is downloaded unless it is already there.
     */
    private fun downloadContentIfRequired(contentItem: ContentItem, metadata: ContentMetaData, context: Context, suppressDisplay: Boolean, pushId: String, jsonObject: String) {
        val prefs = PreferenceManager.customPrefs(PushSDK.parentContext.get()!!, "pref_selvario")
        // Both null and empty urls count as having nothing to download, so display happens at
        // once.
        if (contentItem.downloadUrl.isNullOrEmpty()) {
            if (!suppressDisplay) {
                NotificationManager.sendNotificationToDisplay(context, PushSDK.notificationObject, false, payload = jsonObject)
            }
        } else {
            // A download url with a null content id throws here, on the background thread.
            val contentId = contentItem.id!!
            val alreadyDownloaded = prefs.contains("pushID") && prefs.getString("pushID", "") == pushId &&
                    prefs.contains("downloaded") && prefs.getBoolean("downloaded", false)
            if (alreadyDownloaded) {
                PushLogger.printMessageToLog("NotificationMessageHandler.class", "Content already downloaded, nothing to download")
            } else {
                // With no stored option, downloads are allowed on any connection. A stored value
                // that is not a ConnectivityMode fails the cast.
                val downloadOption = PushSDK.notificationObject["downLoadOption"] ?: ConnectivityMode.ALL
                ContentDownloadController().checkConnectionAndDownload(contentItem, context, downloadOption as ConnectivityMode, pushId)
            }
        }
    }

    /**
     * Overwrites the single stored content entry, so only the latest push's details remain.
     */
    private fun storeDownloadContentDetailsToPreferences(prefs: SharedPreferences, contentItem: ContentItem, metadata: ContentMetaData) {
        if (!(prefs.contains("pushID") && prefs.getString("pushID", "") == contentItem.eventId)) {
            PreferenceManager.set(prefs, "downloaded", false)
        }
        // The file name is guessed from the url alone, with no content disposition or mime type.
        PreferenceManager.set(prefs, "contentFile", URLUtil.guessFileName(contentItem.downloadUrl, null, null))
        PreferenceManager.set(prefs, "pushID", contentItem.eventId)
        // A missing event id is kept in PushSDK as an empty string.
        PushSDK.eventId = contentItem.eventId ?: ""
        PreferenceManager.set(prefs, "contentMetadata", metadata.getJSONString())
        PreferenceManager.set(prefs, "contentItem", contentItem.getJSONString())
        PreferenceManager.set(prefs, "question", metadata.question)
        PreferenceManager.set(prefs, "answer", metadata.answer)
        PreferenceManager.set(prefs, "fullscreen", metadata.fullscreen)
        PreferenceManager.set(prefs, "zoomTypeFill", metadata.zoomTypeFill)
        PreferenceManager.set(prefs, "fromPush", true)
        PreferenceManager.set(prefs, "CAROUSEL", contentItem.isCarouselType)
        PreferenceManager.set(prefs, "bannerURL", metadata.bannerURL)
        PreferenceManager.set(prefs, "buttons", Gson().toJson(metadata.buttons))
    }
}
