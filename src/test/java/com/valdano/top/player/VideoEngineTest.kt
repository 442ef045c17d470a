/*
 * Tests VideoEngineBlockImpl directly, with the test acting as the script end of a LocalBridge
 * pair: commands go out on videoEngine::callMethod, and every report the block sends back on that
 * channel is collected in reports. play() creates the engine in the container and sends a play
 * command shaped like the script's payload; tests then wait for named reports and inspect the
 * Bitmovin player found in the container. reports is a CopyOnWriteArrayList so the listener can
 * add to it while the test reads it.
 */
package com.valdano.top.player

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.bitmovin.player.BitmovinPlayerView
import com.bitmovin.player.config.media.MediaSourceType
import com.valdano.nexus.runtime.LocalBridge
import com.valdano.top.player.videoEngine.TubEngine
import com.valdano.top.player.videoEngine.VideoEngineBlockImpl
import com.valdano.top.player.videoEngine.createBitmovinEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoEngineTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    private val bridges = LocalBridge.pair()
    private val script = bridges.second
    private val reports = CopyOnWriteArrayList<Map<*, *>>()
    /**
     * The block is given a Handler on the main looper, so work it posts there runs only when the
     * test idles that looper.
     */
    private val block = VideoEngineBlockImpl(bridges.first, Handler(Looper.getMainLooper()))

    init {
        // Registered in init so no report sent during create or play is missed.
        script.listen("videoEngine::callMethod") { reports.add(it as Map<*, *>) }
    }

    /**
     * The first report with that method name, or null if none has arrived yet.
     */
    private fun reported(method: String) = reports.firstOrNull { it["method"] == method }

    /**
     * entry defaults to a non-live item; captions travel inside entry and DRM settings inside
     * config.
     */
    private fun play(url: String, fileType: String, config: Map<String, Any?> = emptyMap(), entry: Map<String, Any?> = mapOf("isLive" to false)) {
        // create comes first so the engine view exists in the container before play arrives.
        block.create(mapOf("container" to container))
        script.send("videoEngine::callMethod", mapOf("method" to "play", "payload" to mapOf(
            "data" to mapOf("url" to url, "fileType" to fileType, "protection" to "widevine"),
            "playlistItem" to mapOf("entry" to entry),
            "config" to config
        )))
    }

    /**
     * Throws if no engine view is attached yet, so tests call it only after a report shows the
     * media loading or started.
     */
    private fun engine() = (0 until container.childCount).map { container.getChildAt(it) }
        .filterIsInstance<BitmovinPlayerView>().first().getPlayer()!!

    @Test
    fun playsAnMp4AsProgressiveAndReportsEachStep() {
        play("http://localhost:8765/video/a.mp4", "mp4")
        waitUntil("started") { reported("handleMediaStarted") != null }
        // fileType mp4 selects the PROGRESSIVE source type, while hls in the next test selects
        // HLS.
        assertEquals(MediaSourceType.PROGRESSIVE, engine().config.sourceItem!!.type)
        // An mp4 is reported as not DASH.
        assertEquals(false, (reported("handleMediaLoaded")!!["argMap"] as Map<*, *>)["isDash"])
        val order = reports.map { it["method"] }
        // Starting must be reported before loaded.
        assertTrue(order.indexOf("handleMediaStarting") < order.indexOf("handleMediaLoaded"))

        script.send("videoEngine::callMethod", mapOf("method" to "pause"))
        waitUntil("paused") { reported("handlePaused") != null }
    }

    @Test
    fun otherFilesPlayAsHls() {
        play("http://localhost:8765/video/b.m3u8", "hls")
        waitUntil("loaded") { reported("handleMediaLoaded") != null }
        assertEquals(MediaSourceType.HLS, engine().config.sourceItem!!.type)
    }

    @Test
    fun aDrmLicenseRequestWaitsForTheTokenTheScriptSends() {
        // A widevine licenseServer in config makes the engine ask the script for a token before it
        // sends the license request.
        play("http://localhost:8765/video/c.m3u8", "hls", mapOf("drm" to mapOf("widevine" to mapOf("licenseServer" to "http://localhost:8765/license"))))
        waitUntil("token request") { reported("handleDRMTokenRequest") != null }
        // The request id must be echoed in applyDRMToken so the block can match the token to the
        // waiting request.
        val id = (reported("handleDRMTokenRequest")!!["argMap"] as Map<*, *>)["id"]
        script.send("videoEngine::callMethod", mapOf("method" to "applyDRMToken", "payload" to mapOf("id" to id, "token" to "tok-1")))
        waitUntil("license request sent") { engine().lastDrmLicenseRequest != null }
        // The token goes out in the x-isp-token header, to the configured license server.
        assertEquals("tok-1", engine().lastDrmLicenseRequest!!.headers["x-isp-token"])
        assertEquals("http://localhost:8765/license", engine().lastDrmLicenseRequest!!.url)
    }

    @Test
    fun externalCaptionTracksAreAddedAndSelectedById() {
        val track = "http://localhost:8765/video/a.en.vtt"
        play("http://localhost:8765/video/a.mp4", "mp4", entry = mapOf("isLive" to false, "captions" to mapOf(
            "enabled" to true,
            "sources" to listOf(mapOf("type" to "external", "tracks" to listOf(mapOf("url" to track, "label" to "English", "lang" to "en"))))
        )))
        waitUntil("track added") { reported("handleCaptionTrack") != null }
        val added = reported("handleCaptionTrack")!!["argMap"] as Map<*, *>
        assertEquals("added", added["action"])
        // The track's id is its URL; it starts inactive, with source webvtt and channel unknown.
        assertEquals(mapOf("id" to track, "active" to false, "source" to "webvtt", "channel" to "unknown", "lang" to "en", "label" to "English"), added["track"])

        // Selection uses that same id, and the engine's subtitle must then carry it.
        script.send("videoEngine::callMethod", mapOf("method" to "selectCaptionTrack", "payload" to mapOf("trackId" to track)))
        waitUntil("track selected") { reports.any { (it["argMap"] as? Map<*, *>)?.get("action") == "selected" } }
        assertEquals(track, engine().subtitle!!.id)
    }

    @Test
    fun onlyValidCompanionClickUrlsAreOpened() {
        // Built directly, without create or play, to call onCompanionAdClicked on the engine.
        val engine = createBitmovinEngine(activity, container, emptyMap(), bridges.first) as TubEngine
        // A string that is not a URL starts nothing, while an https URL starts an ACTION_VIEW
        // intent with it as the data.
        engine.onCompanionAdClicked("not a url")
        assertNull(shadowOf(activity.application).nextStartedActivity)
        engine.onCompanionAdClicked("https://localhost:8765/offer")
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://localhost:8765/offer", opened.dataString)
    }

    @Test
    fun aSeekTimeThatIsNotADoubleFailsTheCall() {
        play("http://localhost:8765/video/a.mp4", "mp4")
        waitUntil("started") { reported("handleMediaStarted") != null }
        // A time given as the Double 5.0 seeks; the Int 7 below makes the call throw, surfacing
        // through send or idle.
        script.send("videoEngine::callMethod", mapOf("method" to "seek", "payload" to mapOf("time" to 5.0)))
        waitUntil("seeked") { reported("handleMediaSeekingFinished") != null }
        assertEquals(5.0, engine().currentTime, 0.01)
        val seekWithInt = runCatching {
            script.send("videoEngine::callMethod", mapOf("method" to "seek", "payload" to mapOf("time" to 7)))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(seekWithInt.isFailure)
    }
}
