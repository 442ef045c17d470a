/*
 * Runs PlayerBlockImpl against the player script, R.raw.player, through NexusRuntime under
 * Robolectric, with the engine's Bitmovin view placed in a FrameLayout set as the activity's
 * content. Each test calls the block's API and then polls with waitUntil, because state changes
 * come back asynchronously from the script over the bridge. Assertions read both the block's
 * model, such as playerState, mediaState, mediaTime and volume, and the engine view's player. Each
 * test instance gets its own activity, container and block.
 */
package com.valdano.top.player

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import com.bitmovin.player.BitmovinPlayerView
import com.valdano.nexus.runtime.NexusRuntime
import com.valdano.top.player.common.MediaState
import com.valdano.top.player.common.PlayerState
import com.valdano.top.player.config.FeaturesConfig
import com.valdano.top.player.config.GDPRConfig
import com.valdano.top.player.config.GDPRConsentDataOverridesConfig
import com.valdano.top.player.config.PlaybackConfig
import com.valdano.top.player.config.PlayerConfig
import com.valdano.top.player.config.builders.SetupConfigBuilder
import com.valdano.top.player.lifecycle.PlayerLifecycleEvent
import com.valdano.top.player.lifecycle.PlayerLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerBlockTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * The block connects to the player script on this activity; the engine view is added to
     * container once setup hands it over.
     */
    private val player = PlayerBlockImpl(NexusRuntime.connect(activity, R.raw.player))

    /**
     * Finds the engine's view among the container's children, or null when none is attached, which
     * the destroy test waits for.
     */
    private fun engineView() = (0 until container.childCount).map { container.getChildAt(it) }
        .filterIsInstance<BitmovinPlayerView>().firstOrNull()

    @Test
    fun setupPlayPauseResumeSeekStopGoThroughTheEngine() {
        val seen = mutableListOf<String>()
        // Records the string value of every event type in arrival order.
        player.events.listen { type, _ -> seen.add(type.value) }
        player.setup(SetupConfigBuilder.create().withContainer(container).build())
        waitUntil("ready") { seen.contains("playerReady") }
        assertEquals(PlayerState.READY, player.playerState)

        player.play("http://localhost:8765/video/clip.mp4")
        waitUntil("media started") { player.mediaState == MediaState.PLAYING }
        val engine = engineView()!!.getPlayer()!!
        // The URL given to play must reach the engine's source item unchanged.
        assertEquals("http://localhost:8765/video/clip.mp4", engine.config.sourceItem!!.source.url)

        // Moving the looper clock two seconds lets the media time reach at least 2.0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil("time to advance") { player.mediaTime >= 2.0 }

        player.pause()
        waitUntil("paused") { player.mediaState == MediaState.PAUSED }
        assertFalse(engine.isPlaying)
        player.resume()
        waitUntil("resumed") { player.mediaState == MediaState.PLAYING }
        // seek takes seconds, and the engine's currentTime must land within 0.01 of 30.
        player.seek(30.0)
        waitUntil("seeked") { seen.contains("mediaSeekingFinished") }
        assertEquals(30.0, engine.currentTime, 0.01)
        player.stop()
        // the script updates the model before it sends the event
        waitUntil("stopped") { player.mediaState == MediaState.STOPPED && seen.contains("mediaStopped") }
        // All of these events must have been seen; this check ignores their order and any repeats.
        assertTrue(seen.containsAll(listOf("mediaStarting", "mediaLoaded", "mediaStarted", "mediaTimeChanged", "mediaPaused", "mediaResumed", "mediaStopped")))
    }

    @Test
    fun muteAndVolumeReachTheEngineAndComeBackAsEvents() {
        player.setup(SetupConfigBuilder.create().withContainer(container).withPlayback(PlaybackConfig(1.0, false)).build())
        waitUntil("ready") { player.playerState == PlayerState.READY }
        player.play("http://localhost:8765/video/live.m3u8")
        waitUntil("media started") { player.mediaState == MediaState.PLAYING }
        // Volume runs from 0.0 to 1.0 on the block and reaches the engine as a percentage, so 0.4
        // becomes 40.
        player.volume = 0.4
        waitUntil("volume") { player.volume == 0.4 }
        assertEquals(40, engineView()!!.getPlayer()!!.volume)
        player.mute()
        waitUntil("muted") { player.muted }
    }

    @Test
    fun gdprConsentOverridesComeBackInThePlayersConfig() {
        // The override map given through FeaturesConfig must come back unchanged in player.config
        // after setup.
        val overrides = mapOf("IABTCF_TCString" to "CPtest")
        player.setup(SetupConfigBuilder.create().withContainer(container)
            .withFeatures(FeaturesConfig(gdpr = GDPRConfig(consentDataOverrides = GDPRConsentDataOverridesConfig(overrides)))).build())
        waitUntil("ready") { player.playerState == PlayerState.READY }
        assertEquals(overrides, player.config.featuresConfig?.gdpr?.consentDataOverrides?.data)
    }

    @Test
    fun playerModeAnswersAtOnceUnlessListening() {
        // Nothing listens for lifecycle events here, so the returned future is already done, with
        // Continue.
        val mode = player.setPlayerMode(PlayerLifecycleEvent.Pause)
        assertTrue(mode.isDone)
        assertEquals(PlayerLifecycleState.Continue, mode.get())
    }

    @Test
    fun destroyTearsDownTheBridgeAndTheEngine() {
        // A plain PlayerConfig holding only the container is enough for setup.
        player.setup(PlayerConfig(container))
        waitUntil("ready") { player.playerState == PlayerState.READY }
        player.play("http://localhost:8765/video/clip.mp4")
        waitUntil("engine view") { engineView() != null }
        player.destroy()
        waitUntil("destroyed") { player.playerState == PlayerState.DESTROYED && engineView() == null }
        // Besides removing the engine view, destroy must close the bridge to the script.
        assertTrue(player.bridge.isClosed())
    }
}
