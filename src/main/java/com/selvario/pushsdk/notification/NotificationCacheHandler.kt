/*
 * Reads and writes the SDK's cached notifications and geofences through the DAO of PushSDK.pushDB.
 * When that database is null, each call does nothing or yields null, and isContentAlreadyExisting
 * yields false. Stored rows keep the raw notification JSON. getAllNotifications and
 * getCachedMetaData parse it with Gson into NotificationPayload and derive display fields or file
 * metadata from its contents list. Video files sit in the app's filesDir, so removeExpiredContents
 * deletes a file before its row, and downloadAnyPendingContent hands the newest pending payload to
 * NotificationMessageHandler.
 */
package com.selvario.pushsdk.notification

import android.content.Context
import android.os.AsyncTask
import android.webkit.URLUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.model.CachedNotifications
import com.selvario.pushsdk.model.NotificationType
import com.selvario.pushsdk.model.room.GeoFenceData
import com.selvario.pushsdk.model.room.NotificationData
import com.selvario.pushsdk.utils.PushLogger
import java.io.File
import java.util.Date

object NotificationCacheHandler {

    fun getCachedContents(): Array<NotificationData>? {
        return PushSDK.pushDB?.pushDao()?.getAllNotifications()
    }

    /**
     * Maps each cached row to a CachedNotifications, then reverses the list so the row the DAO
     * returned last comes first.
     */
    fun getAllNotifications(context: Context): ArrayList<CachedNotifications>? {
        val notifications = getCachedContents()?.let {
            // A payload that Gson cannot parse throws out of this method; only the placeholder
            // step below is guarded.
            ArrayList(it.map { notificationData ->
                val notificationPayload =
                    Gson().fromJson(notificationData.payload, NotificationPayload::class.java)
                // The row's modificationDate is what is reported as the date.
                val expiry = notificationData.modificationDate
                // Only the first IMAGE content supplies bannerUrl; any later images are ignored
                // here.
                val image = notificationPayload.notification.contents
                    .firstOrNull { content -> content.mediaType == "IMAGE" }
                val video = notificationPayload.notification.contents
                    .firstOrNull { content -> content.mediaType == "VIDEO" }
                val isTemplate = notificationPayload.notification.type == "CAROUSEL"
                // True only when the first video's zoomMode is exactly "zoom"; no video or no
                // options gives false.
                val zoomMode =
                    video?.options?.zoomMode == "zoom"
                val fileName = notificationData.downloadedFileName
                val fullScreen = video?.options?.fullScreen ?: false
                val type: NotificationType
                var imageNumber = ""
                var howManyMb = "";
                var isSharable = false
                // Any type string other than STANDARD, VIDEO or CAROUSEL is treated as STANDARD,
                // while typeString still keeps the raw value.
                when (notificationPayload.notification.type) {
                    "STANDARD" -> {
                        type = NotificationType.STANDARD
                    }
                    "VIDEO" -> {
                        type = NotificationType.VIDEO
                        // File.length is 0 for a missing file, giving "VIDEO: 0.00 mb"; a
                        // 3,145,728-byte file gives 3.0 and shows "VIDEO: 3.00 mb", with the
                        // decimal separator taken from the default locale.
                        val fileSize =
                            File(context.filesDir.toString() + "/" + fileName).length() / (1024.0 * 1024.0)
                        val fileSizeStr = String.format("%.2f", fileSize)
                        howManyMb = "VIDEO: $fileSizeStr mb"
                        // isSharable carries the video's allowSharing option, and is false when
                        // options are absent.
                        isSharable = video?.options?.allowSharing ?: false
                    }
                    "CAROUSEL" -> {
                        type = NotificationType.CAROUSEL
                        // Counts contents presented as CAROUSEL, so three such contents give "3
                        // IMAGES".
                        val allImages = notificationPayload.notification.contents
                            .filter { content -> content.presentation == "CAROUSEL" }
                        imageNumber = "${allImages.size} IMAGES"
                        // first() throws when no content has CAROUSEL presentation, and nothing in
                        // this method catches that.
                        isSharable = allImages.first().options?.allowSharing ?: false

                    }
                    else -> {
                        type = NotificationType.STANDARD
                    }
                }
                var title: String? = notificationPayload.notification.title
                var message: String? = notificationPayload.notification.message
                // Each "{{key}}" in title and message is replaced by that key's value from the
                // replacements JSON, so {"city":"Rome"} turns "Hi {{city}}" into "Hi Rome". A
                // parse failure stops further replacement but keeps any already applied.
                try {
                    val replacements = notificationData.replacements
                    // An empty replacements string skips parsing and leaves the text unchanged.
                    if (replacements.isNotEmpty()) {
                        val obj = JsonParser.parseString(replacements)
                        obj.asJsonObject.keySet()
                            .forEach {
                                val r =
                                    obj.asJsonObject.get(it).toString().replace("\"", "")
                                message = message?.replace("{{$it}}", r)
                                title = title?.replace("{{$it}}", r)
                            }
                    }
                } catch (_: Exception) {

                }
                CachedNotifications(
                    id = notificationData.id,
                    bannerUrl = image?.downloadUrl,
                    date = expiry,
                    isFullScreen = fullScreen,
                    zoomTypeFill = zoomMode,
                    isCarousel = isTemplate,
                    fileName = fileName,
                    title = title,
                    body = message,
                    type = type,
                    typeString = notificationPayload.notification.type,
                    imagesCount = imageNumber,
                    fileSize = howManyMb,
                    isSharable = isSharable
                )
            }.reversed())
        }
        return notifications
    }

    /**
     * Exceptions from the insert are swallowed, so the caller is not told whether the row was
     * stored.
     */
    fun storeContent(
        id: String,
        contentId: String,
        ttl: Int,
        payLoad: String,
        replacement: String,
        contentTTl: Int
    ) {
        try {
            PushSDK.pushDB?.pushDao()?.insertNotificationData(
                NotificationData(
                    id,
                    ttl,
                    contentId,
                    payLoad,
                    replacement,
                    "",
                    contentTTl,
                    false
                )
            )
        } catch (_: Exception) {

        }
    }

    /**
     * Unlike the store methods, DAO exceptions from this update and from the delete below reach
     * the caller.
     */
    fun updateNotification(contentDownloaded: Boolean, contentId: String, fileName: String) {
        PushSDK.pushDB?.pushDao()?.updateNotification(contentDownloaded, contentId, fileName)
    }

    /**
     * False both when no row has this id and when the database is null.
     */
    fun isContentAlreadyExisting(id: String): Boolean {
        return PushSDK.pushDB?.pushDao()?.findNotificationContentById(id) != null
    }

    fun deleteNotificationById(id: String) {
        PushSDK.pushDB?.pushDao()?.deleteNotificationById(id)
    }

    /**
     * The two branches differ only in expiration. When it is null, the argument is left out so
     * GeoFenceData's constructor default applies instead of an explicit null.
     */
    fun storeGeoFenceData(geoFence: GeoFence) {
        try {
            PushSDK.pushDB?.pushDao()?.insertGeoFenceData(
                if (geoFence.expiration != null) {
                    GeoFenceData(
                        id = geoFence.id,
                        segmentId = geoFence.segmentId,
                        latitude = geoFence.latitude,
                        longitude = geoFence.longitude,
                        radius = geoFence.radius,
                        expiration = geoFence.expiration,
                        createdAt = geoFence.createdAt
                    )
                } else {
                    GeoFenceData(
                        id = geoFence.id,
                        segmentId = geoFence.segmentId,
                        latitude = geoFence.latitude,
                        longitude = geoFence.longitude,
                        radius = geoFence.radius,
                        createdAt = geoFence.createdAt
                    )
                }
            )
        } catch (_: Exception) {

        }
    }

    fun getGeoFenceData(id: String): GeoFenceData? {
        return PushSDK.pushDB?.pushDao()?.findGeoFenceById(id)
    }

    fun getNotificationData(id: String): NotificationData? {
        return PushSDK.pushDB?.pushDao()?.findNotificationById(id)
    }

    /**
     * Runs off the calling thread. Only the last row from getAllPendingNotifications(false) is
     * considered, and it is skipped when its id starts with STANDARD- or CAROUSEL-. Other pending
     * rows wait for later calls.
     */
    fun downloadAnyPendingContent(context: Context) {
        AsyncTask.execute {
            val pendingContent =
                PushSDK.pushDB?.pushDao()?.getAllPendingNotifications(false)
            if (pendingContent?.isNotEmpty() == true && !pendingContent.last().id.startsWith("STANDARD-") && !pendingContent.last().id.startsWith(
                    "CAROUSEL-"
                )
            ) {
                NotificationMessageHandler.downloadContent(
                    pendingContent.last().payload,
                    context
                )
            }
        }
    }

    fun getLatestNotificationData(): NotificationData? {

        return PushSDK.pushDB?.pushDao()?.getLastInsertedItem()
    }

    /**
     * Builds one map per cached row with the keys name, path, expiry and metadata, in DAO order
     * and not reversed. Rows without a video give "", "" and "-1".
     */
    fun getCachedMetaData(context: Context): ArrayList<HashMap<String, String>>? {
        return getCachedContents()?.map { notificationData ->
            val metaData = HashMap<String, String>()
            val notificationPayload =
                Gson().fromJson(notificationData.payload, NotificationPayload::class.java)
            val clientMetaData = notificationPayload.notification.clientMetadata ?: ""
            val video = notificationPayload.notification.contents
                .firstOrNull { content -> content.mediaType == "VIDEO" }
            var fileName = ""
            var filePath = ""
            var expTime = -1
            if (video != null) {
                // The file name is guessed from the URL alone, the same way removeExpiredContents
                // derives it, so the paths agree. The file's existence is not checked.
                fileName = URLUtil.guessFileName(video.downloadUrl, null, null)
                val file = File(context.filesDir, fileName)
                filePath = file.toString()
                // A missing video ttl is reported as -1.
                expTime = video.ttl ?: -1
            }

            metaData["name"] = fileName
            metaData["path"] = filePath
            metaData["expiry"] = expTime.toString()
            metaData["metadata"] = clientMetaData
            metaData
        }?.toCollection(ArrayList())
    }

    /**
     * A row matches once its video's ttl, in seconds, has passed since the row was stored; a ttl
     * of 0 (none given) never passes. Each matching row is handled on its own background task.
     * Rows without a video are left untouched. The database row is deleted only after its file is
     * deleted; if the file is missing or cannot be deleted, the row stays and a message is logged.
     */
    fun removeExpiredContents(context: Context) {
        AsyncTask.execute {
            getCachedContents()?.forEach { notificationData ->
                if (notificationData.contentTTl > 0 && notificationData.modificationDate.time + notificationData.contentTTl * 1000L < Date().time) {
                    // Inner tasks queue on the same executor as the scan, so under AsyncTask's
                    // default serial executor they start only after the scan finishes.
                    AsyncTask.execute {
                        val notificationPayload =
                            Gson().fromJson(notificationData.payload, NotificationPayload::class.java)
                        val video = notificationPayload.notification.contents
                            .firstOrNull { content -> content.mediaType == "VIDEO" }
                        var fileName: String
                        video?.let {
                            // Must match the file name the download stored in filesDir; a
                            // different guess takes the file-not-found branch, and the row is
                            // kept.
                            fileName = URLUtil.guessFileName(video.downloadUrl, null, null)
                            val filePath = File(context.filesDir, fileName)
                            if (filePath.exists()) {
                                if (filePath.delete()) {
                                    PushSDK.pushDB?.pushDao()
                                        ?.deleteNotification(notificationData)
                                } else {
                                    PushLogger.printMessageToLog(
                                        "NotificationCacheHandler",
                                        "Failed to delete expired content",
                                        false
                                    )
                                }

                            } else {
                                PushLogger.printMessageToLog(
                                    "NotificationCacheHandler",
                                    "Failed to delete expired content, file not found",
                                    false
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
