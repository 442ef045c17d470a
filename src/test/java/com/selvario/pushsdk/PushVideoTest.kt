/*
 * Checks the path of a video push. The SDK asks the system DownloadManager for the clip, the test
 * completes that download by hand, and then the stored row, the file in filesDir and the received
 * and downloaded events are checked. The resulting notification opens VideoPlayHalfScreenActivity,
 * whose timed button follows the player's ticker and whose tick button posts a poll answer. A
 * second test sets a cellular network that is not roaming, with the MOBILE_NO_ROAMING download
 * option, and expects the download to be requested.
 */
package com.selvario.pushsdk

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView
import com.selvario.pushsdk.views.VideoPlayHalfScreenActivity
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushVideoTest : PushTestBase() {

    @Test
    fun videoPushIsDownloadedThenPlayedWithItsPollAndTimedButton() {
        // The button is set to appear at 1000 and disappear at 3000, and the ticker values below
        // fall on either side of those times.
        server.serve("/push/video.json", """{"notification":{"id":"v-1","type":"VIDEO","title":"Who wins?","message":"Vote now","contents":[
            {"id":"clip-1","mediaType":"VIDEO","presentation":"VIDEO","downloadUrl":"${server.url("/media/clip.mp4")}","ttl":0,
             "options":{"fullScreen":false,"zoomMode":"fit","allowScrubbing":true,"orientation":"portrait",
               "buttons":[{"text":"Shop","url":"https://shop.example/x","buttonAppear":1000,"buttonDisappear":3000,"linkHandling":"defaultBrowser"}]}}]}}""")
        PushSDK.handleNotification(server.url("/push/video.json"))

        // The SDK asks DownloadManager for the clip; here the system finishes the download.
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitFor("the download request") { downloads.requestCount > 0 && eventPosted("received") != null }
        // The pause and one more looper run let any later request be made before
        // PushSDK.downloadID is read.
        Thread.sleep(300)
        waitFor("the last download request") { true }
        val request = downloads.getRequest(PushSDK.downloadID)
        assertEquals(server.url("/media/clip.mp4"), shadowOf(request).uri.toString())
        // Robolectric's DownloadManager fetches nothing, so the request is marked successful, a
        // file is written where it was meant to go, and the completion broadcast is sent to this
        // package with the download id.
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        File(shadowOf(request).destination.path!!).writeText("not really a video")
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .setPackage(app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, PushSDK.downloadID))

        waitFor("downloaded") { eventPosted("downloaded") != null }
        val row = PushSDK.pushDB!!.pushDao().findNotificationById("v-1")!!
        assertTrue(row.isContentDownloaded)
        // The stored file name is the last segment of the download URL.
        assertEquals("clip.mp4", row.downloadedFileName)
        assertTrue(File(app.filesDir, "clip.mp4").exists())

        // The notification now opens the half-screen player on this content.
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager)
        waitFor("the video notification") { manager.allNotifications.isNotEmpty() }
        val tap = shadowOf(manager.allNotifications.last().contentIntent).savedIntent
        // With fullScreen false, the tap opens the half-screen player, with the push id as
        // PPContentId.
        assertEquals(VideoPlayHalfScreenActivity::class.java.name, tap.component!!.className)
        assertEquals("v-1", tap.getStringExtra("PPContentId"))

        val player = Robolectric.buildActivity(VideoPlayHalfScreenActivity::class.java, tap).setup().get()
        waitFor("the player") { player.findViewById<PlayerView>(R.id.exoplayerView).player != null }
        // The push's button is found by view id 10 and starts out invisible.
        waitFor("the timed button") { player.findViewById<View>(10) != null }
        val button = player.findViewById<View>(10)
        assertEquals(View.INVISIBLE, button.visibility)
        // 1500 falls between the appear time of 1000 and the disappear time of 3000, so the button
        // shows; 3500 is past 3000, so it hides again.
        player.getViewModel()!!.tickerChanged(1500)
        waitFor("the button shown") { button.visibility == View.VISIBLE }
        player.getViewModel()!!.tickerChanged(3500)
        waitFor("the button hidden") { button.visibility == View.INVISIBLE }

        // Tapping the tick image answers the poll with 1, which is posted along with the push id
        // and the device id.
        player.findViewById<ImageView>(R.id.img_tick).performClick()
        waitFor("the poll answer") { server.posts("/v1/event").isNotEmpty() }
        val answer = JSONObject(server.posts("/v1/event").single().body)
        assertEquals("poll_answer", answer.getString("subType"))
        assertEquals("1", answer.getJSONObject("eventData").getString("pollAnswer"))
        assertEquals("v-1", answer.getString("notificationId"))
        assertNotNull(answer.getString("deviceId"))
    }

    @Test
    fun onMobileDataAtHomeAVideoSetToDownloadWithoutRoamingIsDownloaded() {
        // The active network gets cellular transport and the not-roaming capability.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val mobileAtHome = ShadowNetworkCapabilities.newInstance()
        shadowOf(mobileAtHome).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(mobileAtHome).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, mobileAtHome)
        // notificationObject lives on across tests, so the option is removed in finally even when
        // the test fails.
        PushSDK.notificationObject["downLoadOption"] = ConnectivityMode.MOBILE_NO_ROAMING
        try {
            server.serve("/push/video-2.json", """{"notification":{"id":"v-2","type":"VIDEO","title":"Replay","message":"Watch","contents":[
                {"id":"clip-2","mediaType":"VIDEO","downloadUrl":"${server.url("/media/clip-2.mp4")}","options":{"fullScreen":false}}]}}""")
            PushSDK.handleNotification(server.url("/push/video-2.json"))

            val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
            // the push's own stored row is downloaded as pending content, then the push's download: both are
            // asked for before this test ends, so neither reaches the next test's download manager
            waitFor("the download requests") { downloads.requestCount > 1 }
            assertEquals(server.url("/media/clip-2.mp4"), shadowOf(downloads.getRequest(PushSDK.downloadID)).uri.toString())
        } finally {
            PushSDK.notificationObject.remove("downLoadOption")
        }
    }
}
