/*
 * Runs the sticker app-indexing job service and the JWT renewal call against the local server that
 * PagesServer starts. The indexing test reads back the JSON index the service writes under the
 * app's files folder, with one entry keyed by each sticker's URL plus one for the pack. The
 * renewal test first registers to get a token, then renews it and checks both the value returned
 * and the token stored afterwards.
 */
package com.zalverix.mavs.webmedia

import android.content.Intent
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.geofencing.services.RegisterUser
import com.zalverix.mavs.networkutilktor.token.getRenewedJwt
import com.zalverix.mavs.stickers.AppIndexingService
import com.zalverix.mavs.stickers.StickersData
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Sticker indexing by its job service, and the JWT renewal request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AnalyticsSampleApp::class)
class IndexingAndTokenTest : PagesServer() {

    /** The job scheduler's side: hands the enqueued work to the service. */
    class ScheduledIndexing : AppIndexingService() {
        /**
         * onHandleWork is protected, so this public wrapper lets the test run the work on its own
         * thread, with an empty intent.
         */
        fun runWork() = onHandleWork(Intent())
    }

    @Test
    fun indexingServiceIndexesEveryStickerAndThePack() {
        Robolectric.buildService(ScheduledIndexing::class.java).create().get().runWork()

        val app = RuntimeEnvironment.getApplication()
        val index = JSONObject(File(app.filesDir, "appindexing/index.json").readText())
        // One key for each sticker plus one for the pack, e.g. 10 stickers give 11 keys.
        assertEquals(StickersData.stickers.size + 1, index.length())
        StickersData.stickers.forEachIndexed { i, sticker ->
            val entry = index.getJSONObject("hometownstickers://hometownsticker/$i")
            assertEquals(sticker.imageUrl, entry.getJSONArray("image").getString(0))
            assertEquals("Hometown Sticker Pack", entry.getJSONArray("isPartOf").getJSONObject(0).getJSONArray("name").getString(0))
        }
        val pack = index.getJSONObject("hometownstickers://hometownsticker/pack/0")
        assertEquals(StickersData.stickers[0].imageUrl, pack.getJSONArray("image").getString(0))
        // The pack lists every sticker and takes the first sticker's image as its own.
        assertEquals(StickersData.stickers.size, pack.getJSONArray("hasSticker").length())
    }

    @Test
    fun renewalSendsTheExpiredTokenAndKeepsTheNewOne() {
        register()
        val expired = RegisterUser.getJWTToken()

        // runBlocking waits for the suspending call, whose result splits into a success flag and
        // the new token.
        val (done, renewed) = runBlocking { getRenewedJwt() }

        assertTrue(done)
        assertTrue(renewed.startsWith("local-"))
        assertNotEquals(expired, renewed)
        // The renewal stores the new token where getJWTToken reads it, replacing the expired one.
        assertEquals(renewed, RegisterUser.getJWTToken())
        assertTrue(requested("GET", "/api/token/renew"))
    }
}
