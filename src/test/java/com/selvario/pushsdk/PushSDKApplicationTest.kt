/*
 * Checks what PushSDKApplication does when the app comes to the foreground or goes to the
 * background. On foreground it fetches content still waiting for download and removes downloaded
 * videos past their ttl; on background it posts a session event. Rows are put straight into the
 * in-memory database, so no push has to be fetched first.
 */
package com.selvario.pushsdk

import android.app.DownloadManager
import android.content.Context
import com.selvario.pushsdk.model.room.NotificationData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = PushSDKApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushSDKApplicationTest : PushTestBase() {

    @Test
    fun foregroundFetchesPendingContentAndBackgroundReportsTheSession() {
        val payload = """{"notification":{"id":"v-9","type":"VIDEO","title":"Replay","message":"Watch","contents":[
            {"id":"clip-9","mediaType":"VIDEO","downloadUrl":"${server.url("/media/replay.mp4")}","options":{"fullScreen":true}}]}}"""
        // The row is marked not downloaded and has no file name, which makes it pending content.
        PushSDK.pushDB!!.pushDao().insertNotificationData(NotificationData("v-9", 0, "clip-9", payload, "", "", 0, false))
        val application = app as PushSDKApplication

        application.onAppForegrounded()
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitFor("the pending download") { downloads.requestCount > 0 }
        // The request under PushSDK.downloadID is for the content's downloadUrl.
        assertEquals(server.url("/media/replay.mp4"), shadowOf(downloads.getRequest(PushSDK.downloadID)).uri.toString())

        application.onAppBackgrounded()
        assertTrue(PushSDKApplication.ON_APP_BACKGROUNDED)
        waitFor("the session") { server.posts("/v1/event").isNotEmpty() }
        val session = JSONObject(server.posts("/v1/event").single().body)
        assertEquals("session", session.getString("eventType"))
        // The session duration runs from foreground to background, so it cannot be negative.
        assertTrue(session.getInt("duration") >= 0)
    }

    @Test
    fun foregroundRemovesOnlyVideosWhoseTtlHasPassed() {
        // Both rows are marked downloaded and dated 120 seconds ago; as the test expects, 120
        // seconds is past a ttl of 60 but within 3600, so only old and its file are removed.
        for ((id, ttl) in listOf("old" to 60, "new" to 3600)) {
            val payload = """{"notification":{"id":"$id","type":"VIDEO","contents":[
                {"id":"clip-$id","mediaType":"VIDEO","downloadUrl":"${server.url("/media/$id.mp4")}","ttl":$ttl}]}}"""
            // Each video file is written so that its removal, or its survival, can be checked.
            File(app.filesDir, "$id.mp4").writeText("video")
            PushSDK.pushDB!!.pushDao().insertNotificationData(NotificationData(id, 0, "clip-$id", payload, "", "$id.mp4", ttl, true,
                Date(System.currentTimeMillis() - 120_000)))
        }

        (app as PushSDKApplication).onAppForegrounded()
        waitFor("the expired video removed") { PushSDK.pushDB!!.pushDao().findNotificationById("old") == null }
        assertTrue(!File(app.filesDir, "old.mp4").exists())
        assertTrue(File(app.filesDir, "new.mp4").exists())
        assertNotNull(PushSDK.pushDB!!.pushDao().findNotificationById("new"))
    }
}
