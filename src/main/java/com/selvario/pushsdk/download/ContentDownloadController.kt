/*
 * Starts a background content download through the system DownloadManager once the device's
 * current network fits the requested ConnectivityMode. checkConnectionAndDownload decides whether
 * to go ahead and which metered and roaming flags to pass. downLoadContent builds the request,
 * targets the app's external files directory and enqueues it. Neither method returns a value: the
 * queued download is recorded in PushSDK.contentId and PushSDK.downloadID, which
 * HandleDownloadCompletion compares when a download finishes.
 */
package com.selvario.pushsdk.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.webkit.URLUtil

import com.selvario.pushsdk.ConnectivityMode
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.model.ContentItem
import com.selvario.pushsdk.utils.checkConnectivity

import java.io.File

class ContentDownloadController {


    fun checkConnectionAndDownload(
        contentItem: ContentItem,
        context: Context,
        connectivityMode: ConnectivityMode,
        contentId: String
    ) {
        // ALL skips the network check and allows both metered and roaming transfers.
        when (connectivityMode) {
            ConnectivityMode.ALL -> {
                downLoadContent(
                    contentItem,
                    context,
                    contentId,
                    allowRoaming = true,
                    allowMobile = true
                )
            }
            ConnectivityMode.WIFI -> {
                // Proceeds only when the current network is reported as WIFI. It then forbids
                // metered and roaming transfers, so DownloadManager holds the download rather than
                // use mobile data. The !! throws if parentContext.get() returns null, and the
                // context argument is not used for this check.
                if (checkConnectivity(PushSDK.parentContext.get()!!) != ConnectivityMode.WIFI) {
                    return
                }
                downLoadContent(
                    contentItem,
                    context,
                    contentId,
                    allowRoaming = false,
                    allowMobile = false
                )
            }
            // MOBILE requires a current mobile connection and permits roaming.
            ConnectivityMode.MOBILE -> {
                if (checkConnectivity(PushSDK.parentContext.get()!!) != ConnectivityMode.MOBILE) {
                    return
                }
                downLoadContent(
                    contentItem,
                    context,
                    contentId,
                    allowRoaming = true,
                    allowMobile = true
                )
            }
            ConnectivityMode.MOBILE_ROAMING -> {
                // Uses the same check and flags as MOBILE.
                if (checkConnectivity(PushSDK.parentContext.get()!!) != ConnectivityMode.MOBILE) {
                    return
                }
                downLoadContent(
                    contentItem,
                    context,
                    contentId,
                    allowRoaming = true,
                    allowMobile = true
                )
            }
            ConnectivityMode.MOBILE_NO_ROAMING -> {
                // The gate only tests for a mobile connection, not for roaming; roaming is blocked
                // by DownloadManager through allowRoaming = false.
                if (checkConnectivity(PushSDK.parentContext.get()!!) != ConnectivityMode.MOBILE) {
                    return
                }
                downLoadContent(
                    contentItem,
                    context,
                    contentId,
                    allowRoaming = false,
                    allowMobile = true
                )
            }
        }
    }

    /**
     * Performs no network check itself; DownloadManager enforces the allowMobile and allowRoaming
     * flags passed by the caller.
     */
    fun downLoadContent(
        payLoadRequestItem: ContentItem,
        context: Context,
        contentId: String,
        allowRoaming: Boolean,
        allowMobile: Boolean
    ) {

        val downloadUrl = payLoadRequestItem.downloadUrl

        // The name comes from the URL alone, with no content disposition or MIME type. A URL whose
        // path ends in clip.mp4 gives clip.mp4, so two URLs with the same last segment share one
        // destination.
        val filename = URLUtil.guessFileName(downloadUrl, null, null)

        val file = File(context.getExternalFilesDir(null), filename)

        // Make sure we don't have another file by this name
        if (file.exists()) {
            file.delete()
        }

        val destinationUri = Uri.fromFile(file)

        // VISIBILITY_HIDDEN keeps the download out of the notification shade; the platform
        // requires the DOWNLOAD_WITHOUT_NOTIFICATION permission for this visibility.
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
            .setTitle(filename)
            .setDescription("Downloading")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            .setDestinationUri(destinationUri)
            .setAllowedOverMetered(allowMobile)
            .setAllowedOverRoaming(allowRoaming)

        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager


        try {
            // We will use this id in the BroadcastReceiver, to check if the content file is downloaded
            PushSDK.contentId = contentId

            // Only one ID is held, so a second enqueue replaces it and the receiver then ignores
            // completion of the first download. If enqueue throws, the exception is dropped and
            // downloadID keeps its previous value while contentId has already been replaced.
            PushSDK.downloadID = downloadManager.enqueue(request)
        } catch (ex: Exception) {
        }
    }
}
