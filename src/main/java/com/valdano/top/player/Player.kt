/*
 * Defines what a media player exposes to callers: state and models to read, configuration, and
 * commands for playback, view placement, fullscreen, captions, UI messages and lifecycle mode.
 * Setup, configuration and play each accept either typed objects or untyped maps, so map-driven
 * callers and typed callers use the same interface.
 */
package com.valdano.top.player

import android.view.ViewGroup
import com.valdano.top.player.analytics.AnalyticsModel
import com.valdano.top.player.captions.CCLang
import com.valdano.top.player.captions.CCSettings
import com.valdano.top.player.captions.CCTrack
import com.valdano.top.player.captions.CaptionsModel
import com.valdano.top.player.cms.ContentEntryData
import com.valdano.top.player.cms.ContentEntryOptionalData
import com.valdano.top.player.common.ContentState
import com.valdano.top.player.common.DetachOptions
import com.valdano.top.player.common.MediaJSONPlayData
import com.valdano.top.player.common.MediaState
import com.valdano.top.player.common.PlayerState
import com.valdano.top.player.common.PlaylistItem
import com.valdano.top.player.common.ViewState
import com.valdano.top.player.common.ads.AdBreak
import com.valdano.top.player.common.ads.AdBreakMetadata
import com.valdano.top.player.common.ads.AdCreative
import com.valdano.top.player.common.model.PlayerModel
import com.valdano.top.player.config.PlayConfig
import com.valdano.top.player.config.PlayerConfig
import com.valdano.top.player.cues.CuesModel
import com.valdano.top.player.events.PlayerEvents
import com.valdano.top.player.helpers.ads.AdTrackingInfoProvider
import com.valdano.top.player.hooks.PlayerHookCollection
import com.valdano.top.player.lifecycle.PlayerLifecycleEvent
import com.valdano.top.player.lifecycle.PlayerLifecycleState
import com.valdano.top.player.timeline.TimelineModel
import com.valdano.top.player.utils.TimeRange
import java.io.Closeable
import java9.util.concurrent.CompletableFuture

/**
 * Extending Closeable lets callers release the player with close() or use { }. This is separate
 * from destroy(), and what each one releases depends on the implementation.
 */
interface Player :
        Closeable {
    // GETTERS
    val events: PlayerEvents
    val analytics: AnalyticsModel
    val cues: CuesModel
    val captions: CaptionsModel
    val hooks: PlayerHookCollection
    val playerState: PlayerState
    val contentState: ContentState
    val mediaState: MediaState
    val viewState: ViewState
    val config: PlayConfig
    /**
     * Volume is the only writable property here. Muting is read from muted and changed only
     * through mute() and unmute().
     */
    var volume: Double
    val muted: Boolean
    /**
     * Nullable, so callers must handle the case where no playlist item is present.
     */
    val playlistItem: PlaylistItem?
    val mediaTime: Double
    val mediaDuration: Double
    /**
     * This and currentAdBreak are nullable, so callers must check them before reading ad details.
     */
    val currentAdCreative: AdCreative?
    val currentAdBreak: AdBreak?
    val adBreaks: List<AdBreakMetadata>
    /**
     * Both ranges are nullable and should be checked before they are used to bound a seek.
     */
    val contentBufferedRange: TimeRange?
    val contentSeekableRange: TimeRange?
    val contentIsLive: Boolean
    val isFullscreen: Boolean

    // PUBLIC: getter for model
    val model: PlayerModel
    val timeline: TimelineModel

    /**
     * The map form and the PlayerConfig form are alternatives that take the same initial
     * configuration.
     */
    fun setup(config: Map<String, Any?>)

    fun setup(config: PlayerConfig)

    /**
     * Takes either a raw map or a PlayConfig, and the current value can be read back through
     * config.
     */
    fun updateConfig(data: Map<String, Any?>)

    fun updateConfig(data: PlayConfig)

    /**
     * The typed overloads each default options to a new, empty ContentEntryOptionalData, so
     * callers may omit it.
     */
    fun play(url: String, options: ContentEntryOptionalData = ContentEntryOptionalData())
    fun play(data: MediaJSONPlayData, options: ContentEntryOptionalData = ContentEntryOptionalData())
    fun play(data: ContentEntryData, options: ContentEntryOptionalData = ContentEntryOptionalData())
    /**
     * The map overload has no default, so options must always be passed, even as an empty map.
     */
    fun play(data: Map<String, Any>, options: Map<String, Any>)

    fun pause()

    fun resume()

    fun stop()

    fun mute()

    fun unmute()

    // ViewState Mutations
    fun detach(options: DetachOptions = DetachOptions())

    fun attach(container: ViewGroup)

    fun enterFullscreen()

    fun exitFullscreen()

    /**
     * Passing null is allowed by the signature and removes any previously set handler.
     */
    fun setFullscreenHandler(handler: PlayerFullscreenHandler?)

    /**
     * An untyped command map, for callers that send commands as data instead of calling the
     * methods above.
     */
    fun processCommand(command: Map<String, Any>)

    fun seek(time: Double)

    fun seekToLive()

    // Captions
    fun selectCaptionTrack(track: CCTrack?)

    fun selectCaptionTrackByLang(lang: CCLang?)

    fun setCaptionsEnabled(enabled: Boolean)

    fun updateCaptionSettings(settings: CCSettings)

    /**
     * Both the name and the payload may be null.
     */
    fun sendMessageToUI(name: String?, payload: Map<String, Any?>?)

    fun setAdTrackingProvider(provider: AdTrackingInfoProvider?)

    fun destroy()

    /**
     * Returns a future, from the java9.util CompletableFuture backport, that completes with the
     * lifecycle state reached after the event is applied.
     */
    fun setPlayerMode(lifecycleEvent: PlayerLifecycleEvent): CompletableFuture<PlayerLifecycleState>
}
