/*
 * An Android screen that plays one video in a third-party player and attaches an auth block.
 * onCreate reads the video path from the launching intent and builds the player and auth block.
 * Each onResume attaches a player lifecycle observer. It then starts a coroutine that fetches the
 * advertising id off the main thread and runs player setup on the main thread. Listeners are
 * attached only on the first resume. onPause cancels a setup still in flight.
 */
package com.zalverix.mavs.turnerplayer

import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zalverix.mavs.R
import com.valdano.nexus.blocks.Auth
import com.valdano.top.auth.blocks.AuthBlock
import com.valdano.top.auth.events.AuthEventType
import com.valdano.top.auth.events.CommandType
import com.valdano.top.auth.model.AuthConfigBuilder
import com.valdano.nexus.runtime.NexusRuntime
import com.valdano.top.player.Player
import com.valdano.top.player.PlayerBlockImpl
import com.valdano.top.player.config.LifecycleConfig
import com.valdano.top.player.helpers.fullscreen.DefaultFullscreenHandler
import com.valdano.top.player.helpers.fullscreen.Orientation
import com.valdano.top.player.helpers.fullscreen.Rotation
import com.valdano.top.player.lifecycle.PlayerLifecycleObserver
import com.valdano.top.player.lifecycle.PlayerLifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class TurnerPlayerActivityV2 : AppCompatActivity() {

    internal var TAG = "TURNER_PLAYER_V2"

    internal lateinit var player: Player

    private var playerLifecycleAware: PlayerLifecycleObserver? = null

    private var setupJob: Job? = null

    /**
     * Set on the first resume so that the player-ready and auth listeners are attached once per
     * activity instance, even though setup runs again on every resume.
     */
    private var listenersRegistered = false

    // A setting: where the videos are served from.
    private val BASE_URL : String get() = getString(R.string.player_video_base_url)
    private val VIDEO_EXTENSION : String = "_nba_ipad.mp4"

    /**
     * Base URL, then the "videoId" extra, then the extension; for videoId "abc" it ends in
     * "abc_nba_ipad.mp4". It stays empty when the intent has no extras.
     */
    internal var completeVideoURL = ""

    private var APP_ID =
        "YOUR_APP_ID"

    internal var auth: AuthBlock? = null

    // Made on first use: the activity has no context while its fields are initialised.
    private val adInfo by lazy { AdvertisingIdClient(this) }

    /**
     * Holds a single space until getAdvertisingId succeeds and overwrites it.
     */
    private var advertisementId = " "

    private lateinit var playerContainer: ViewGroup

    private var deviceUniversalId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_turner_player2)
        deviceUniversalId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Must come before any call to setupTOPPlayer, which reads the lateinit playerContainer
        // that init assigns.
        init()
        getIntentData()
        // The player is created here, so onPause, onStop and onResume can use it without a check.
        player = PlayerBlockImpl(NexusRuntime.connect(this, com.valdano.top.player.R.raw.player))
        auth = NexusRuntime.createBlock(this, Auth, AuthConfigBuilder()
            .withPlatform(getString(R.string.auth_platform)).withMVPDConfigURL(getString(R.string.auth_mvpd_config_url))
            .withBrand(getString(R.string.auth_brand)).withServiceAppId(getString(R.string.auth_service_app_id))
            .withClientfulConfiguration(getString(R.string.auth_software_statement)).build().serialized())
    }

    /**
     * Called on the main thread from the onResume coroutine, once per resume. The player gets its
     * setup config first and its fullscreen handler second.
     */
    internal fun setupTOPPlayer(){

        val fullscreenHandler = DefaultFullscreenHandler(
            context = this,
            container = playerContainer,
            disableOnPause = true,
            orientation = Orientation.PREFER_LANDSCAPE,
            rotation = Rotation.LOCK
        )

        val config = com.valdano.top.player.config.builders.SetupConfigBuilder.create()
            .withContainer(playerContainer)
            .withLifecycle(
                LifecycleConfig(
                    onPauseAction = PlayerLifecycleState.Pause,
                    onStopAction = PlayerLifecycleState.Unload
                )
            )
            .withMetadata(
                mutableMapOf(
                    "appId" to APP_ID
                )
            )
            .build()

        player.setup(config)
        player.setFullscreenHandler(fullscreenHandler)

    }

    private fun init() {

        playerContainer = findViewById(R.id.turnerLayout)

    }

    private fun getIntentData(){

        if (intent.extras != null) {

            // The callers send the video's path as "videoId"; an absent one counts as empty.
            completeVideoURL = BASE_URL + intent.extras!!.getString("videoId", "") + VIDEO_EXTENSION

            Log.d(TAG, completeVideoURL)

        }

    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops a setup launched by onResume that has not yet reached
        // setupTOPPlayer from running while paused.
        setupJob?.cancel()
        setupJob = null
        player.pause()
    }

    override fun onStop() {
        super.onStop()
        player.stop()
    }

    override fun onResume() {
        super.onResume()

        // Any observer from an earlier resume is removed first, so only one
        // PlayerLifecycleObserver is attached at a time.
        playerLifecycleAware?.let { lifecycle.removeObserver(it) }
        playerLifecycleAware = PlayerLifecycleObserver(player)
        lifecycle.addObserver(playerLifecycleAware!!)

        // This scope is not tied to the activity, so the job is kept in setupJob so that onPause
        // can cancel it.
        setupJob = CoroutineScope(Dispatchers.Default).launch {

            // Without Play services there is no advertising id; the player is set up all the same.
            runCatching { getAdvertisingId() }

            withContext(Dispatchers.Main) {

                setupTOPPlayer()

                // On a second resume, after a pause, setup runs again but this return skips adding
                // a duplicate listener.
                if (listenersRegistered) return@withContext
                listenersRegistered = true

                // Playback starts only once the player reports ready, using the URL built from the
                // intent in onCreate.
                player.events.playerReady.listen { _ ->

                    player.play(completeVideoURL)

                }

                // Only PRESENT_PICKER is acted on; the as? cast yields null when the result is of
                // another type, and the log shows null.
                auth?.events?.listen { type, result ->

                    when (type) {
                        AuthEventType.PRESENT_PICKER -> {
                            val command = result as? CommandType.PresentPickerResult
                            Log.d(TAG, "PresentPickerResult: $command")
                        }
                        else -> {
                            Log.d(TAG, "Don't match anything else")
                        }
                    }
                }

            }

        }


    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the observer added in onResume so the lifecycle no longer holds it after
        // destruction.
        playerLifecycleAware?.let { lifecycle.removeObserver(it) }
        playerLifecycleAware = null

    }


    /**
     * Runs the client calls on the IO dispatcher. It stores the id in advertisementId and also
     * returns it.
     */
    suspend fun getAdvertisingId(): String =
        withContext(Dispatchers.IO) {
            // Connect with start(), disconnect with finish()
            adInfo.start()
            val adIdInfo: AdvertisingIdClient.Info = try {
                adInfo.info
            } finally {
                adInfo.finish()
            }
            advertisementId = adIdInfo.id
            Log.d("AD_ID", advertisementId)
            adIdInfo.id
        }


}
