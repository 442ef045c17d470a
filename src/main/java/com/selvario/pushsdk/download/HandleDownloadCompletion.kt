/*
 * Receives DownloadManager completion broadcasts and acts only on the download whose ID matches
 * PushSDK.downloadID. It reads the status, the reason and the local URI from the download record.
 * On success a background task copies the file from external storage into the app's internal files
 * directory, marks preferences and the cached notification as downloaded, then notifies the
 * listener, the API and the notification display. On failure it turns the reason code into a name
 * for the log and reports download_failed to the API. ContentDownloadController must store the ID
 * and PushSDK.contentId before the broadcast arrives.
 */
package com.selvario.pushsdk.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.webkit.URLUtil

import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.model.VideoDisplayItem
import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.notification.NotificationCacheHandler
import com.selvario.pushsdk.notification.NotificationManager
import com.selvario.pushsdk.utils.FileUtils
import com.selvario.pushsdk.utils.PreferenceManager
import com.selvario.pushsdk.utils.PushLogger

import java.io.File
import java.io.IOException

class HandleDownloadCompletion : BroadcastReceiver() {

    /**
     * Logs under PushSDK's simple name, not this receiver's.
     */
    val tag = PushSDK::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent?) {

        // Defaults to -1 when the intent has no ID, so such an intent fails the match below unless
        // the stored downloadID is also -1.
        val downloadID = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

        // Is the downloadID the same as the one we stored earlier
        if (downloadID == null || PushSDK.downloadID != downloadID) {
            return
        }

        val query = DownloadManager.Query()

        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        query.setFilterById(downloadID)

        val cursor = manager.query(query)

        // Filtering by one ID gives at most one row.
        cursor.moveToFirst()

        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

        val statusReason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

        // Nullable because the download record may have no local file, e.g. when the download
        // failed.
        val downloadFileLocalUri: String? =
            cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))

        cursor.close()

        // Other statuses such as pending, running or paused match neither branch, so nothing
        // happens.
        when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> {
                // File copying, preference writes and API calls run off the main thread. The
                // cursor is read before the task.
                AsyncTask.execute {

                    PushLogger.printMessageToLog(tag, "Successfully downloaded the content")

                    if (downloadFileLocalUri != null) {
                        val uri: Uri = Uri.parse(downloadFileLocalUri)
                        if (uri.path == null) {
                            PushLogger.printMessageToLog(tag, "Null downloadFileLocalUri!")
                            return@execute
                        }

                        val file = File(uri.path!!)
                        val downloadImageSizeBytes = file.length()

                        if (!file.exists()) {
                            // Download didn't work
                            return@execute
                        }

                        PushLogger.printMessageToLog(tag, "Downloaded file to ${file.absolutePath}")
                        // Target in internal storage keeps the guessed name of the downloaded
                        // file, e.g. a file ending in clip.mp4 becomes filesDir/clip.mp4.
                        val willBeFile = File(
                            context.filesDir, URLUtil.guessFileName(
                                file.absolutePath, null, null
                            )
                        )

                        try {
                            FileUtils.copyFile(file, willBeFile)
                        } catch (e: IOException) {

                            PushLogger.printMessageToLog(
                                tag,
                                "Failed to copy to local storage : ${e.message}"
                            )
                            // Try again
                            val willBeFile = File(
                                context.filesDir, URLUtil.guessFileName(
                                    file.absolutePath, null, null
                                )
                            )

                            // The retry copies to the same target path. A second IOException ends
                            // the task with the external file kept and no preferences, cache
                            // entry, listener or API updated.
                            try {
                                FileUtils.copyFile(file, willBeFile)
                            } catch (retryException: IOException) {
                                // Give up now
                                PushLogger.printMessageToLog(
                                    tag,
                                    "Failed to copy to local storage, tried twice: ${retryException.message}"
                                )
                                return@execute
                            }
                        }

                        // Remove original file
                        file.delete()

                        // The same preferences file is read again by
                        // sendDownLoadedContentToConsumer.
                        val prefs = PreferenceManager.customPrefs(context, "pref_selvario")
                        // Update preferences
                        PreferenceManager.set(prefs, "downloaded", true)
                        // Both flags are only ever set to true in this receiver.
                        PreferenceManager.set(prefs, "newPoll", true)

                        PushLogger.printMessageToLog(tag, "Tell the API the download was successful")
                        // Only the bare file name is stored in the notification cache, so the full
                        // location is filesDir plus this name.
                        val pathContentFile = URLUtil.guessFileName(
                            willBeFile.absolutePath, null, null
                        )

                        // Uses the cached entry's own contentId when one exists for
                        // PushSDK.contentId, and PushSDK.contentId itself otherwise.
                        NotificationCacheHandler.updateNotification(
                            contentDownloaded = true,
                            contentId = NotificationCacheHandler.getNotificationData(PushSDK.contentId)?.contentId ?: PushSDK.contentId,
                            fileName = pathContentFile
                        )
                        // The listener gets the video details before the API event is sent and
                        // before fireEvent shows the notification.
                        sendDownLoadedContentToConsumer()
                        APIController.pushDownloadedEvent(PushSDK.eventId, "downloaded")
                        NotificationCacheHandler.downloadAnyPendingContent(context)
                        fireEvent(context)
                    } else {

                        PushLogger.printMessageToLog(tag, "Null downloadFileLocalUri!")
                    }
                }
            }
            DownloadManager.STATUS_FAILED -> {
                // Known DownloadManager error codes become their constant names. Any other reason
                // is an HTTP status code, e.g. 404 is logged as "HTTP Status : 404".
                val failedReason = when (statusReason) {
                    DownloadManager.ERROR_CANNOT_RESUME -> "ERROR_CANNOT_RESUME"
                    DownloadManager.ERROR_DEVICE_NOT_FOUND -> "ERROR_DEVICE_NOT_FOUND"
                    DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "ERROR_FILE_ALREADY_EXISTS"
                    DownloadManager.ERROR_FILE_ERROR -> "ERROR_FILE_ERROR"
                    DownloadManager.ERROR_HTTP_DATA_ERROR -> "ERROR_HTTP_DATA_ERROR"
                    DownloadManager.ERROR_INSUFFICIENT_SPACE -> "ERROR_INSUFFICIENT_SPACE"
                    DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "ERROR_TOO_MANY_REDIRECTS"
                    DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "ERROR_UNHANDLED_HTTP_CODE"
                    DownloadManager.ERROR_UNKNOWN -> "ERROR_UNKNOWN"
                    else -> "HTTP Status : $statusReason"
                }

                PushLogger.printMessageToLog(tag, "Download was NOT successful: $failedReason")
                // Uses the same PushSDK.eventId as the success event, so both outcomes are
                // reported against one event.
                APIController.pushDownloadedEvent(PushSDK.eventId, "download_failed")

            }
        }
    }

    /**
     * Calls onVideoDownloaded first, then displays the cached payload with showContentActivity
     * set. If PushSDK.contentId has no cached entry or payload, the elvis return skips the
     * display, but the listener has already been called.
     */
    private fun fireEvent(context: Context) {
        PushSDK.pushEventListener?.onVideoDownloaded()

        val notificationItem =
            NotificationCacheHandler.getNotificationData(PushSDK.contentId)
        val payLoadItem = notificationItem?.payload

        NotificationManager.sendNotificationToDisplay(
            context,
            PushSDK.notificationObject,
            showContentActivity = true,
            payload = payLoadItem ?: return
        )
    }

    /**
     * Builds a VideoDisplayItem from values saved in pref_selvario plus PushSDK.eventId. It uses
     * PushSDK.parentContext rather than the receiver's context, and the !! throws if that returns
     * null.
     */
    private fun sendDownLoadedContentToConsumer() {
        val prefs =
            PreferenceManager.customPrefs(PushSDK.parentContext.get()!!, "pref_selvario")
        // A missing key gives the default, so absent settings still produce an item rather than
        // skipping the callback.
        val videoFileName = prefs.getString("contentFile", "")
        val videoFullScreen = prefs.getBoolean("fullscreen", false)
        val videoQuestion = prefs.getString("question", "")
        PushSDK.pushEventListener?.downLoadedVideoContent(
            VideoDisplayItem(
                videoFileName,
                videoQuestion,
                PushSDK.eventId,
                videoFullScreen
            )
        )
    }
}
