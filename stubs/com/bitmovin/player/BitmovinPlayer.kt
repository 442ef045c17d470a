// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry). The player renders nothing: it keeps the
// player's state and sends the events a real one would. load() reports source load and ready (and starts
// playing when autoplay is on); while playing the time advances one second a second on the main looper until
// the end of a STAND_IN_DURATION-long video, then playback finishes. A Widevine source gets one license
// request (key request STAND_IN_KEY_REQUEST) passed through the preprocess callback on a loader thread; it is
// kept in lastDrmLicenseRequest and sent nowhere.
package com.bitmovin.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.ViewGroup
import com.bitmovin.player.api.event.data.*
import com.bitmovin.player.api.event.listener.*
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.config.network.DrmRequest
import com.bitmovin.player.config.network.HttpRequestType
import com.bitmovin.player.model.drm.DrmData
import java.util.concurrent.Executors
import com.bitmovin.player.config.quality.VideoQuality
import com.bitmovin.player.config.track.SubtitleTrack
import com.bitmovin.player.model.TimeRange
import com.bitmovin.player.model.buffer.BufferApi
import com.bitmovin.player.vr.VrApi
import com.bitmovin.player.vr.orientation.OrientationTouchProvider
import java.util.concurrent.CopyOnWriteArrayList

open class BitmovinPlayer(context: Context, configuration: PlayerConfiguration?) {
    val config: PlayerConfiguration = configuration ?: PlayerConfiguration()
    val vr = VrApi()
    val buffer = BufferApi()

    open val isAd: Boolean get() = false
    var isLive: Boolean = false
        private set
    var duration: Double = 0.0
        private set
    var currentTime: Double = 0.0
        private set
    var isPlaying: Boolean = false
        private set
    var isMuted: Boolean = false
        private set
    /**
     * Setting volume here only stores the number, whereas the Bitmovin player changes the playback
     * volume.
     */
    var volume: Int = 100
    val availableVideoQualities: List<VideoQuality> = emptyList()
    val videoQuality: VideoQuality? = null
    val availableSubtitles: List<SubtitleTrack> get() = config.sourceItem?.subtitleTracks ?: emptyList()
    var subtitle: SubtitleTrack? = null
        private set
    val seekableRange: TimeRange get() = TimeRange(0.0, duration)

    @Volatile
    var lastDrmLicenseRequest: DrmRequest? = null
        private set

    private val loader = Executors.newSingleThreadExecutor { Thread(it, "stand-in-loader").apply { isDaemon = true } }
    private val listeners = CopyOnWriteArrayList<EventListener<*>>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            if (!isPlaying) return
            currentTime = minOf(currentTime + 1.0, duration)
            emit(TimeChangedEvent(currentTime))
            if (currentTime >= duration) {
                isPlaying = false
                emit(PlaybackFinishedEvent())
            } else {
                mainHandler.postDelayed(this, 1000)
            }
        }
    }

    fun addEventListener(listener: EventListener<*>) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: EventListener<*>) {
        listeners.remove(listener)
    }

    fun setAdViewGroup(viewGroup: ViewGroup?) {
    }

    /**
     * The surface is ignored here, where the Bitmovin player renders the video onto it.
     */
    fun setSurface(surface: Surface?) {
    }

    fun setTouchOrientationProvider(provider: OrientationTouchProvider?) {
    }

    fun setSubtitle(trackId: String?) {
        val old = subtitle
        subtitle = availableSubtitles.firstOrNull { it.id == trackId }
        emit(SubtitleChangedEvent(old, subtitle))
    }

    open fun load(source: SourceConfiguration) {
        config.sourceItem = source.firstSourceItem
        currentTime = 0.0
        duration = STAND_IN_DURATION
        emit(SourceLoadEvent())
        emit(SourceLoadedEvent())
        config.sourceItem?.subtitleTracks?.forEach { emit(SubtitleAddedEvent(it)) }
        config.sourceItem?.drmConfigurations?.forEach { widevine ->
            val keyRequest = widevine.prepareMessageCallback?.prepareMessage(STAND_IN_KEY_REQUEST) ?: STAND_IN_KEY_REQUEST
            val request = DrmRequest(widevine.licenseUrl, DrmData(keyRequest))
            val prepared = config.networkConfiguration.preprocessHttpRequestCallback
                ?.preprocessHttpRequest(HttpRequestType.DRM_LICENSE_WIDEVINE, request)
            loader.execute { lastDrmLicenseRequest = (prepared?.get() as? DrmRequest) ?: request }
        }
        emit(ReadyEvent())
        if (config.playbackConfiguration.isAutoplayEnabled) {
            play()
        }
    }

    fun play() {
        if (isPlaying || config.sourceItem == null) return
        isPlaying = true
        emit(PlayingEvent())
        mainHandler.postDelayed(tick, 1000)
    }

    fun pause() {
        if (!isPlaying) return
        isPlaying = false
        mainHandler.removeCallbacks(tick)
        emit(PausedEvent())
    }

    open fun seek(time: Double) {
        emit(SeekEvent())
        currentTime = time.coerceIn(0.0, duration)
        emit(SeekedEvent())
    }

    fun unload() {
        isPlaying = false
        mainHandler.removeCallbacks(tick)
        config.sourceItem = null
        currentTime = 0.0
        duration = 0.0
        emit(SourceUnloadedEvent())
    }

    /**
     * mute and unmute only flip isMuted and send the event, while the Bitmovin player also
     * silences or restores its audio.
     */
    fun mute() {
        isMuted = true
        emit(MutedEvent())
    }

    fun unmute() {
        isMuted = false
        emit(UnmutedEvent())
    }

    fun destroy() {
        isPlaying = false
        mainHandler.removeCallbacks(tick)
        listeners.clear()
    }

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    /**
     * Only the fourteen event types matched below reach listeners, so any other event a subclass
     * emits goes to no one, while the Bitmovin player delivers each event type to its listeners.
     */
    protected fun emit(event: BitmovinPlayerEvent) {
        listeners.forEach { listener ->
            when {
                event is ReadyEvent && listener is OnReadyListener -> listener.onReady(event)
                event is SourceLoadEvent && listener is OnSourceLoadListener -> listener.onSourceLoad(event)
                event is SourceLoadedEvent && listener is OnSourceLoadedListener -> listener.onSourceLoaded(event)
                event is SourceUnloadedEvent && listener is OnSourceUnloadedListener -> listener.onSourceUnloaded(event)
                event is PlayingEvent && listener is OnPlayingListener -> listener.onPlaying(event)
                event is PausedEvent && listener is OnPausedListener -> listener.onPaused(event)
                event is TimeChangedEvent && listener is OnTimeChangedListener -> listener.onTimeChanged(event)
                event is PlaybackFinishedEvent && listener is OnPlaybackFinishedListener -> listener.onPlaybackFinished(event)
                event is SeekEvent && listener is OnSeekListener -> listener.onSeek(event)
                event is SeekedEvent && listener is OnSeekedListener -> listener.onSeeked(event)
                event is MutedEvent && listener is OnMutedListener -> listener.onMuted(event)
                event is UnmutedEvent && listener is OnUnmutedListener -> listener.onUnmuted(event)
                event is SubtitleAddedEvent && listener is OnSubtitleAddedListener -> listener.onSubtitleAdded(event)
                event is SubtitleChangedEvent && listener is OnSubtitleChangedListener -> listener.onSubtitleChanged(event)
            }
        }
    }

    companion object {
        /** Length in seconds of every source the stand-in loads. */
        const val STAND_IN_DURATION = 60.0

        /** The key request of every license request the stand-in makes. */
        val STAND_IN_KEY_REQUEST: ByteArray = "stand-in key request".toByteArray()
    }
}
