/*
 * Collects the player event listener interfaces into two lists, one for fullscreen and
 * picture-in-picture events and one for playback, cast, source, subtitle, ad, quality, VR and
 * readiness events, and adds small helpers around them. The WebView helper swaps a JavaScript
 * bridge under a given name, and the String helper checks URLs through Android's URLUtil. Two
 * private helpers turn event and listener class names into matching method-style names. A single
 * SLF4J logger is created lazily and shared through getLogger.
 */
package com.bitmovin.player.ui

import android.webkit.URLUtil
import android.webkit.WebView

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent
import com.bitmovin.player.api.event.listener.EventListener
import com.bitmovin.player.api.event.listener.OnAdClickedListener
import com.bitmovin.player.api.event.listener.OnAdErrorListener
import com.bitmovin.player.api.event.listener.OnAdFinishedListener
import com.bitmovin.player.api.event.listener.OnAdScheduledListener
import com.bitmovin.player.api.event.listener.OnAdSkippedListener
import com.bitmovin.player.api.event.listener.OnAdStartedListener
import com.bitmovin.player.api.event.listener.OnAudioAddedListener
import com.bitmovin.player.api.event.listener.OnAudioChangedListener
import com.bitmovin.player.api.event.listener.OnAudioDownloadQualityChangedListener
import com.bitmovin.player.api.event.listener.OnAudioPlaybackQualityChangedListener
import com.bitmovin.player.api.event.listener.OnAudioQualityChangedListener
import com.bitmovin.player.api.event.listener.OnAudioRemovedListener
import com.bitmovin.player.api.event.listener.OnCastAvailableListener
import com.bitmovin.player.api.event.listener.OnCastPausedListener
import com.bitmovin.player.api.event.listener.OnCastPlaybackFinishedListener
import com.bitmovin.player.api.event.listener.OnCastPlayingListener
import com.bitmovin.player.api.event.listener.OnCastStartListener
import com.bitmovin.player.api.event.listener.OnCastTimeUpdatedListener
import com.bitmovin.player.api.event.listener.OnCueEnterListener
import com.bitmovin.player.api.event.listener.OnCueExitListener
import com.bitmovin.player.api.event.listener.OnDvrWindowExceededListener
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnFullscreenEnterListener
import com.bitmovin.player.api.event.listener.OnFullscreenExitListener
import com.bitmovin.player.api.event.listener.OnMutedListener
import com.bitmovin.player.api.event.listener.OnPausedListener
import com.bitmovin.player.api.event.listener.OnPictureInPictureAvailabilityChangedListener
import com.bitmovin.player.api.event.listener.OnPlayListener
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener
import com.bitmovin.player.api.event.listener.OnPlayingListener
import com.bitmovin.player.api.event.listener.OnReadyListener
import com.bitmovin.player.api.event.listener.OnSeekListener
import com.bitmovin.player.api.event.listener.OnSeekedListener
import com.bitmovin.player.api.event.listener.OnSourceLoadListener
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener
import com.bitmovin.player.api.event.listener.OnStallEndedListener
import com.bitmovin.player.api.event.listener.OnStallStartedListener
import com.bitmovin.player.api.event.listener.OnSubtitleAddedListener
import com.bitmovin.player.api.event.listener.OnSubtitleChangedListener
import com.bitmovin.player.api.event.listener.OnSubtitleRemovedListener
import com.bitmovin.player.api.event.listener.OnTimeChangedListener
import com.bitmovin.player.api.event.listener.OnTimeShiftListener
import com.bitmovin.player.api.event.listener.OnTimeShiftedListener
import com.bitmovin.player.api.event.listener.OnUnmutedListener
import com.bitmovin.player.api.event.listener.OnVRStereoChangedListener
import com.bitmovin.player.api.event.listener.OnVRViewingDirectionChangeListener
import com.bitmovin.player.api.event.listener.OnVRViewingDirectionChangedListener
import com.bitmovin.player.api.event.listener.OnVideoDownloadQualityChangedListener
import com.bitmovin.player.api.event.listener.OnVideoPlaybackQualityChangedListener
import com.bitmovin.player.api.event.listener.OnVideoQualityChangedListener
import com.bitmovin.player.ui.event.listener.OnFullscreenDisabledListener
import com.bitmovin.player.ui.event.listener.OnFullscreenEnabledListener

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import kotlin.reflect.KClass

/**
 * Kotlin's lazy defaults to synchronized initialization, so the logger named PlayerUi is created
 * once, on the first getLogger call, even if several threads ask at the same time.
 */
private val loggerLazy =
    lazy {
        LoggerFactory.getLogger("PlayerUi")
    }

/**
 * Listener types whose events concern fullscreen and picture-in-picture state; two of them come
 * from this UI package rather than the player API, and the shared EventListener bound lets both
 * kinds sit in one list.
 */
internal val fullscreenListenerTypes: List<KClass<out EventListener<out BitmovinPlayerEvent>>> =
    listOf<KClass<out EventListener<out BitmovinPlayerEvent>>>(
        OnFullscreenEnabledListener::class,
        OnFullscreenDisabledListener::class,
        OnPictureInPictureAvailabilityChangedListener::class,
        OnFullscreenEnterListener::class,
        OnFullscreenExitListener::class
    )

/**
 * Listener types for the other player events; the grouping comments inside are only for reading,
 * since the result is one flat list that keeps declaration order.
 */
internal val playbackListenerTypes: List<KClass<out EventListener<out BitmovinPlayerEvent>>> =
    listOf<KClass<out EventListener<out BitmovinPlayerEvent>>>(
        // playback
        OnPlayListener::class,
        OnPausedListener::class,
        OnStallStartedListener::class,
        OnStallEndedListener::class,
        OnPlaybackFinishedListener::class,
        OnSeekListener::class,
        OnSeekedListener::class,
        OnTimeChangedListener::class,

        // cast
        OnCastStartListener::class,
        OnCastTimeUpdatedListener::class,
        OnCastAvailableListener::class,
        OnCastPausedListener::class,
        OnCastPlayingListener::class,
        OnCastPlaybackFinishedListener::class,

        // other
        OnErrorListener::class,
        OnCueEnterListener::class,
        OnCueExitListener::class,
        OnSourceLoadListener::class,
        OnSourceLoadedListener::class,
        OnSourceUnloadedListener::class,
        OnTimeShiftedListener::class,
        OnTimeShiftListener::class,
        OnDvrWindowExceededListener::class,
        OnMutedListener::class,
        OnUnmutedListener::class,
        OnSubtitleAddedListener::class,
        OnSubtitleChangedListener::class,
        OnSubtitleRemovedListener::class,
        OnAdStartedListener::class,
        OnAudioAddedListener::class,
        OnAdSkippedListener::class,
        OnAdErrorListener::class,
        OnAdFinishedListener::class,
        OnAdClickedListener::class,
        OnAdScheduledListener::class,

        OnVideoDownloadQualityChangedListener::class,
        OnVideoPlaybackQualityChangedListener::class,
        OnVideoQualityChangedListener::class,
        OnAudioQualityChangedListener::class,
        OnAudioDownloadQualityChangedListener::class,
        OnAudioPlaybackQualityChangedListener::class,
        OnAudioChangedListener::class,
        OnAudioRemovedListener::class,
        OnVRStereoChangedListener::class,
        OnVRViewingDirectionChangedListener::class,
        OnVRViewingDirectionChangeListener::class,
        OnReadyListener::class,

        OnPlayingListener::class
    )

/**
 * Replaces (or removes) the JavaScript interface in this [WebView].
 */
internal fun WebView.replaceJavascriptInterface(
    javascriptInterface: Any?,
    name: String
) {
    // Any interface already bound to this name is dropped first, so a non-null argument replaces
    // it rather than sitting beside a stale one, and a null argument leaves the name unbound.
    removeJavascriptInterface(name)
    // The object's annotated methods become visible to page scripts under this name, and on
    // Android such an injected object only shows up in JavaScript after the page next loads.
    javascriptInterface?.let { addJavascriptInterface(it, name) }
}

/**
 * Utility function which checks if this [String] is a valid URL format.
 *
 * @return `true` if the string is a URL, `false` otherwise.
 */
fun String.isValidUrl(): Boolean {
    return URLUtil.isValidUrl(this)
}

/**
 * Builds the handler name from the runtime class: for example, PlayEvent becomes Play and then
 * onPlay. Every occurrence of Event is removed, not just the suffix, and the !! throws for a class
 * with no simple name, such as an anonymous object.
 */
private fun <T : BitmovinPlayerEvent> T.getEventName(): String {
    return "on" + this::class.simpleName!!.replace("Event", "")
}

/**
 * Lowercases the first letter and strips Listener, so OnPlayListener gives onPlayListener and then
 * onPlay, the same string getEventName yields for PlayEvent. Like that helper, it removes every
 * occurrence and throws when the class has no simple name.
 */
private fun <T : KClass<out EventListener<*>>> T.getEventListenerMethodName(): String {
    return simpleName!!.let {
        it[0].lowercaseChar().toString() + it.substring(1)
    }.replace("Listener", "")
}

/**
 * Returns the shared logger and creates it on first access.
 */
internal fun getLogger(): Logger = loggerLazy.value
