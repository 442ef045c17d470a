/*
 * Connects Bitmovin player events to an Open Measurement (OMID) ad session. When an ad starts, it
 * builds a native session for the active ad, registers the player view and the friendly
 * obstructions, and starts the session. It then reports the ad as loaded and the impression as
 * occurred. After that it forwards quartile, pause, resume, buffering, volume, fullscreen and skip
 * events as media events, posted to the main looper through dispatchEvent. Ad completion, ad
 * errors, player errors and source unloads end the session. activate() must be called first to
 * activate the SDK and register the listeners, while obstructions can be added at any time and are
 * replayed into each new session.
 */
package com.bitmovin.player.integration.openmeasurement

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.data.AdErrorEvent
import com.bitmovin.player.api.event.data.AdFinishedEvent
import com.bitmovin.player.api.event.data.AdQuartileEvent
import com.bitmovin.player.api.event.data.AdSkippedEvent
import com.bitmovin.player.api.event.data.AdStartedEvent
import com.bitmovin.player.api.event.data.ErrorEvent
import com.bitmovin.player.api.event.data.FullscreenEnterEvent
import com.bitmovin.player.api.event.data.FullscreenExitEvent
import com.bitmovin.player.api.event.data.MutedEvent
import com.bitmovin.player.api.event.data.PausedEvent
import com.bitmovin.player.api.event.data.PlayingEvent
import com.bitmovin.player.api.event.data.SourceUnloadedEvent
import com.bitmovin.player.api.event.data.StallEndedEvent
import com.bitmovin.player.api.event.data.StallStartedEvent
import com.bitmovin.player.api.event.data.UnmutedEvent
import com.bitmovin.player.api.event.listener.OnAdErrorListener
import com.bitmovin.player.api.event.listener.OnAdFinishedListener
import com.bitmovin.player.api.event.listener.OnAdQuartileListener
import com.bitmovin.player.api.event.listener.OnAdSkippedListener
import com.bitmovin.player.api.event.listener.OnAdStartedListener
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnFullscreenEnterListener
import com.bitmovin.player.api.event.listener.OnFullscreenExitListener
import com.bitmovin.player.api.event.listener.OnMutedListener
import com.bitmovin.player.api.event.listener.OnPausedListener
import com.bitmovin.player.api.event.listener.OnPlayingListener
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener
import com.bitmovin.player.api.event.listener.OnStallEndedListener
import com.bitmovin.player.api.event.listener.OnStallStartedListener
import com.bitmovin.player.api.event.listener.OnUnmutedListener
import com.bitmovin.player.integration.openmeasurement.utils.BitLog
import com.bitmovin.player.integration.openmeasurement.utils.omidJs
import com.bitmovin.player.integration.openmeasurement.utils.parseVerificationScripts
import com.bitmovin.player.model.advertising.AdQuartile
import com.iab.omid.library.turner.Omid
import com.iab.omid.library.turner.adsession.AdEvents
import com.iab.omid.library.turner.adsession.AdSession
import com.iab.omid.library.turner.adsession.AdSessionConfiguration
import com.iab.omid.library.turner.adsession.AdSessionContext
import com.iab.omid.library.turner.adsession.CreativeType
import com.iab.omid.library.turner.adsession.ImpressionType
import com.iab.omid.library.turner.adsession.Owner
import com.iab.omid.library.turner.adsession.Partner
import com.iab.omid.library.turner.adsession.media.MediaEvents
import com.iab.omid.library.turner.adsession.media.PlayerState

/**
 * Adapter that handles communication between the player and the OMID JavaScript library.
 *
 * @property config analytics configuration.
 */
class OMBitmovinAdapter(private val config: OMAnalyticsConfiguration) {
    /**
     * Current session, or null between ads. startAdSession sets it and the finish paths clear it,
     * and dispatchEvent uses it to decide whether an event is sent at all.
     */
    private var adSession: AdSession? = null
    /**
     * Created once per session in startAdSession. It is reset only in the ad-finished path, but
     * dispatchEvent skips every event while adSession is null, so a value left over after
     * finishAdSession is never used before the next session replaces it.
     */
    internal var mediaEvents: MediaEvents? = null
    /**
     * Loaded once at construction and reused as the OMID script for every session context.
     */
    private lateinit var omidJs: String
    private lateinit var partner: Partner
    /**
     * Obstructions are kept here so they outlive a single session and can be re-added to each new
     * one. Because this is a set, an equal obstruction is stored only once.
     */
    private val friendlyObstructions = mutableSetOf<OMFriendlyObstruction>()
    /**
     * Passed as reference data into every new session context. Changing it affects only sessions
     * started afterwards.
     */
    var referenceData = ""
    /**
     * Main-looper handler, so media events are sent on the main thread whatever thread the player
     * listener runs on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs at construction, so the lateinit omidJs and partner are assigned before activate() can
     * register any listener that would read them.
     */
    init {
        BitLog.enabled = config.isDebugMode
        initOMSDK()
    }

    private fun initOMSDK() {
        omidJs = config.context.omidJs()
        partner = Partner.createPartner(config.partnerName, "1.2.2")
    }

    fun activate() {
        // The SDK is activated with the application context before the listeners exist, so the
        // first ad-start event already finds it active.
        Omid.activate(config.context.applicationContext)
        addPlayerListeners()
    }

    private fun addPlayerListeners() {
        val player = config.player
        player.addEventListener(object : OnAdStartedListener {
            override fun onAdStarted(event: AdStartedEvent) {
                // The session is started first, so adSession is non-null and the start event below
                // is not dropped by dispatchEvent.
                startAdSession()

                player.activeAd?.let { ad ->
                    dispatchEvent {
                        // Player volume is scaled from 0–100 to the 0–1 range. For example, a
                        // volume of 75 is sent as 0.75.
                        BitLog.d("Sending media event - start: duration=${ad.duration.toFloat()}, volume:${player.volume / 100f}")
                        mediaEvents?.start(ad.duration.toFloat(), player.volume / 100f)
                    }
                }
            }
        })
        player.addEventListener(object : OnAdFinishedListener {
            override fun onAdFinished(event: AdFinishedEvent) {
                // The fields are copied before being cleared. The posted block then completes and
                // finishes the session that just ended, even though adSession and mediaEvents are
                // null by the time it runs.
                val completedEvents = mediaEvents
                val completedSession = adSession
                dispatchEvent {
                    BitLog.d("Sending media event - complete")
                    completedEvents?.complete()
                    completedSession?.finish()
                }
                mediaEvents = null
                adSession = null
                // adSession is already null at this point, so this call only logs and never
                // finishes the session a second time.
                finishAdSession()
            }
        })
        player.addEventListener(object : OnAdErrorListener {
            override fun onAdError(event: AdErrorEvent) {
                // An ad error ends the session without sending a complete event.
                finishAdSession()
            }
        })
        player.addEventListener(object : OnErrorListener {
            override fun onError(event: ErrorEvent) {
                // Player errors also end any running ad session.
                finishAdSession()
            }
        })

        player.addEventListener(object : OnSourceUnloadedListener {
            override fun onSourceUnloaded(event: SourceUnloadedEvent) {
                // Unloading the source ends the session, so no session is left open for a source
                // that is gone.
                finishAdSession()
            }
        })

        player.addEventListener(object : OnAdQuartileListener {
            override fun onAdQuartile(event: AdQuartileEvent) {
                dispatchEvent {
                    // Only the first quartile and the midpoint are matched explicitly. Every other
                    // quartile value reaches the else branch and is reported as the third
                    // quartile.
                    when (event.quartile) {
                        AdQuartile.FIRST_QUARTILE -> {
                            BitLog.d("Sending media event - firstQuartile")
                            mediaEvents?.firstQuartile()
                        }

                        AdQuartile.MIDPOINT -> {
                            BitLog.d("Sending media event - midpoint")
                            mediaEvents?.midpoint()
                        }

                        else -> {
                            BitLog.d("Sending media event - thirdQuartile")
                            mediaEvents?.thirdQuartile()
                        }
                    }
                }
            }
        })
        player.addEventListener(object : OnPausedListener {
            override fun onPaused(event: PausedEvent) {
                dispatchEvent {
                    BitLog.d("Sending media event - pause")
                    mediaEvents?.pause()
                }
            }
        })
        player.addEventListener(object : OnPlayingListener {
            override fun onPlaying(event: PlayingEvent) {
                dispatchEvent {
                    BitLog.d("Sending media event - resume")
                    mediaEvents?.resume()
                }
            }
        })
        player.addEventListener(object : OnStallStartedListener {
            override fun onStallStarted(event: StallStartedEvent) {
                dispatchEvent {
                    BitLog.d("Sending media event - bufferStart")
                    mediaEvents?.bufferStart()
                }
            }
        })
        player.addEventListener(object : OnStallEndedListener {
            override fun onStallEnded(event: StallEndedEvent) {
                dispatchEvent {
                    BitLog.d("Sending media event - bufferFinish")
                    mediaEvents?.bufferFinish()
                }
            }
        })
        player.addEventListener(object : OnMutedListener {
            override fun onMuted(event: MutedEvent) {
                dispatchEvent {
                    BitLog.d("Sending media event - volumeChange: 0")
                    // Muting always reports 0, no matter what player.volume returns.
                    mediaEvents?.volumeChange(0f)
                }
            }
        })
        player.addEventListener(object : OnUnmutedListener {
            override fun onUnmuted(event: UnmutedEvent) {
                dispatchEvent {
                    // The volume is read when the posted block runs, not when the unmute event
                    // fired.
                    val volume = player.volume / 100f
                    BitLog.d("Sending media event - volumeChange: $volume")
                    mediaEvents?.volumeChange(volume)
                }
            }
        })
        player.addEventListener(object : OnFullscreenEnterListener {
            override fun onFullscreenEnter(event: FullscreenEnterEvent) {
                dispatchEvent {
                    BitLog.d("Sending media event - playerStateChange: FULLSCREEN")
                    mediaEvents?.playerStateChange(PlayerState.FULLSCREEN)
                }
            }
        })
        player.addEventListener(object : OnFullscreenExitListener {
            override fun onFullscreenExit(event: FullscreenExitEvent) {
                dispatchEvent {
                    BitLog.d("Sending media event - playerStateChange: NORMAL")
                    mediaEvents?.playerStateChange(PlayerState.NORMAL)
                }
            }
        })
        player.addEventListener(object : OnAdSkippedListener {
            override fun onAdSkipped(event: AdSkippedEvent) {
                dispatchEvent {
                    BitLog.d("Sending media event - skipped")
                    mediaEvents?.skipped()
                }
            }
        })
    }

    /**
     * Returns null when no session exists, and in that case the event is dropped. Otherwise it
     * returns the result of Handler.post, and the block runs later on the main thread. An
     * IllegalStateException thrown by the OMID call, such as one from a session that finished
     * before the block ran, is logged and swallowed. The local runCatching shadows the standard
     * library function of the same name.
     */
    internal fun dispatchEvent(event: () -> Unit): Boolean? {
        fun runCatching(event: () -> Unit) = try {
            event()
        } catch (e: IllegalStateException) {
            BitLog.e("Failed to send media event because ad session is finished")
        }

        return adSession?.let {
            mainHandler.post {
                runCatching {
                    event()
                }
            }
        }
    }

    /**
     * Adds a [friendlyObstruction] to the ad view. Duplicates will be ignored.
     *
     * **NOTE:** You may call this method before [activate].
     *
     * If this is called during playback [adSession] will be updated immediately.
     */
    fun addFriendlyObstruction(friendlyObstruction: OMFriendlyObstruction) {
        // add returns false for a duplicate, so the running session is told about each obstruction
        // only once.
        if (friendlyObstructions.add(friendlyObstruction)) {
            BitLog.d("Adding friendly obstruction ${friendlyObstruction.view.id}")
            // With no running session, the obstruction is only stored. startAdSession adds it when
            // the next session starts.
            adSession?.addFriendlyObstruction(
                friendlyObstruction.view,
                friendlyObstruction.purpose.purpose,
                friendlyObstruction.detailedReason
            )
        }
    }

    /**
     * Adds a collection of [friendlyObstructions] to the ad view.
     *
     * @see addFriendlyObstruction
     */
    fun addFriendlyObstructions(friendlyObstructions: List<OMFriendlyObstruction>) {
        friendlyObstructions.forEach { addFriendlyObstruction(it) }
    }

    /**
     * Removes a [friendlyObstruction] from the ad view.
     *
     * **NOTE:** You may call this method before [activate].
     *
     * If this is called during playback [adSession] will be updated immediately.
     */
    fun removeFriendlyObstruction(friendlyObstruction: OMFriendlyObstruction) {
        BitLog.d("Removing friendly obstruction ${friendlyObstruction.view.id}")
        // Removal is attempted on both the set and the session even if the obstruction was never
        // added.
        friendlyObstructions.remove(friendlyObstruction)
        adSession?.removeFriendlyObstruction(friendlyObstruction.view)
    }

    /**
     * Removes a collection of [friendlyObstructions] from the ad view.
     *
     * @see removeFriendlyObstruction
     */
    fun removeFriendlyObstructions(friendlyObstructions: List<OMFriendlyObstruction>) {
        friendlyObstructions.forEach { removeFriendlyObstruction(it) }
    }

    /**
     * Removes all the [friendlyObstructions] added to the ad view.
     */
    fun removeAllFriendlyObstructions() {
        // The IDs are logged before clear() empties the set.
        BitLog.d("Removing friendly obstructions ${friendlyObstructions.map { it.view.id } }")
        friendlyObstructions.clear()
        adSession?.removeAllFriendlyObstructions()
    }

    internal fun startAdSession() {
        // Without an active ad, nothing is created and adSession keeps its previous value.
        config.player.activeAd?.let { ad ->
            val verificationScripts = ad.extensions.parseVerificationScripts()

            // Video creative with a viewable impression type, and a native owner for both of the
            // owner arguments. The final flag is passed as false.
            val configuration = AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.VIDEO,
                ImpressionType.VIEWABLE,
                Owner.NATIVE,
                Owner.NATIVE,
                false
            )

            // Verification scripts come from the ad's extensions. The null argument and
            // referenceData are passed in the library's parameter order.
            val adSession = AdSession.createAdSession(
                configuration,
                AdSessionContext.createNativeAdSessionContext(
                    partner,
                    omidJs,
                    verificationScripts,
                    null,
                    referenceData
                )
            )

            // The field is assigned before setup, so listeners that fire next see the new session.
            // Any earlier session held here is replaced.
            this.adSession = adSession
            adSession?.apply {
                // The view and obstructions are registered before start(), so the session begins
                // with the full view setup.
                registerAdView(config.playerView)

                friendlyObstructions.forEach {
                    addFriendlyObstruction(it.view, it.purpose.purpose, it.detailedReason)
                }

                // Media events are created before start(), so the media event calls have an object
                // to use once the session is live.
                mediaEvents = MediaEvents.createMediaEvents(this)

                BitLog.d(
                    "Starting ad session: verification scripts: ${verificationScripts.map { it.resourceUrl }}, " +
                        "referenceData=$referenceData, " +
                        "friendlyObstructions=${friendlyObstructions
                            .joinToString {
                                "viewId=${it.view.id}, purpose=${it.purpose}, reason=${it.detailedReason}"
                            }}"
                )

                // The session is started first, and load and impression are reported only after it
                // is running, in that order.
                start()
                AdEvents.createAdEvents(this).apply {
                    loaded()
                    impressionOccurred()
                    BitLog.d("Ad events loaded")
                    BitLog.d("Ad events impressionOccurred")
                }
            }
        }
    }

    internal fun finishAdSession() {
        // Safe to call with no session. It then only clears the field and logs.
        adSession?.finish()
        adSession = null
        BitLog.d("Ad session finished")
    }
}
