/*
 * Robolectric tests of the player activity. One test starts it with a video id and a player type
 * and waits for the Bitmovin player view in its layout to play. It then checks the progressive
 * source URL that view loaded, and pauses and stops the activity through its controller, waiting
 * each time for the engine to follow. The other test runs a local HTTP server over the test
 * resources and checks that the activity's sign-in block prepares a signed-out context after
 * fetching only the MVPD configuration. Both tests write an Android ID into secure settings before
 * building the activity.
 */
package com.valdano.top.player.screen

import android.app.Application
import android.content.Intent
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import android.view.ViewGroup
import com.bitmovin.player.BitmovinPlayerView
import com.bitmovin.player.config.media.MediaSourceType
import com.valdano.top.auth.model.AuthContext
import com.valdano.top.player.waitUntil
import com.zalverix.mavs.R
import com.zalverix.mavs.TurnerPlayerActivity
import com.zalverix.mavs.localserver.LocalServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerScreenTest {
    @Test
    fun theVideoListsIntentPlaysTheBuiltUrlAndPausesAndStopsWithTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val intent = Intent().putExtra("videoId", "mavericks/video/123").putExtra("playerType", "NS")
        val controller = Robolectric.buildActivity(TurnerPlayerActivity::class.java, intent).setup()
        val layout = controller.get().findViewById<ViewGroup>(R.id.turnerLayout)
        // Looks up the player view again on every call, so a view added late is still found. It
        // yields null until a BitmovinPlayerView is a direct child of the layout, which is why the
        // waits use safe calls.
        fun engine() = (0 until layout.childCount).map { layout.getChildAt(it) }
            .filterIsInstance<BitmovinPlayerView>().firstOrNull()?.getPlayer()

        // Playback starts asynchronously, so the source is read only once the engine reports
        // playing; the `!!` on the next line relies on that wait.
        waitUntil("playing") { engine()?.isPlaying == true }
        val source = engine()!!.config.sourceItem!!
        assertEquals("http://localhost:8765/video/nba/big/mavericks/video/123_nba_ipad.mp4", source.source.url)
        assertEquals(MediaSourceType.PROGRESSIVE, source.type)

        // Pause and then stop go through the activity lifecycle, and each step is awaited before
        // the next. Stop is expected to unload the source, not just halt playback.
        controller.pause()
        waitUntil("paused") { engine()?.isPlaying == false }
        controller.stop()
        waitUntil("unloaded") { engine()?.config?.sourceItem == null }
        assertNull(engine()!!.config.sourceItem)
        assertFalse(engine()!!.isPlaying)
    }

    @Test
    fun theScreenMakesATvProviderSignInBlockFromItsSettingsThatPreparesSignedOut() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // the settings' MVPD configuration address points at the local server
        val server = LocalServer(File(javaClass.getResource("/auth/data/mvpd/config.json")!!.toURI()).parentFile.parentFile)
            .http(LocalServer.PORT).start()
        // The server is stopped in finally, so a failed assertion does not leave the port bound
        // for later tests.
        try {
            val activity = Robolectric.buildActivity(TurnerPlayerActivity::class.java, Intent()).setup().get()
            var prepared: Result<AuthContext>? = null
            // prepare reports through a callback, so the Result is captured into a local and
            // polled rather than returned.
            activity.auth!!.prepare { prepared = it }
            waitUntil("prepared") { prepared != null }
            assertFalse(prepared!!.getOrThrow().isAuthenticated())
            // Exactly one request is expected: preparing signed out fetches the configuration and
            // nothing else. The server root is two levels above config.json, the data folder, so
            // the file is served at /mvpd/config.json.
            assertEquals(listOf("/mvpd/config.json"), server.recorded().map { it.path })
        } finally {
            server.stop()
        }
    }
}
