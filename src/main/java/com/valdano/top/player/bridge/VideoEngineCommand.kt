/*
 * Reports what the video engine does to the player script in the same shape as PlayerCommand: a
 * fixed method name per subclass, and an args map built each time toBridgeCommand runs. Many of
 * the commands that carry a data object return that object's toMap as the whole argument map, so
 * its keys become top-level arguments. The ad, caption and error commands instead place their
 * values under named keys. The objects report only that an event happened and send an empty map.
 * HandleAdError copies just two fields from the player library's AdErrorEvent.
 */
package com.valdano.top.player.bridge

import com.bitmovin.player.api.event.data.AdErrorEvent
import com.valdano.top.player.captions.CCAnonymousCue
import com.valdano.top.player.captions.CCTrack
import com.valdano.top.player.captions.CaptionCueAction
import com.valdano.top.player.captions.CaptionTrackAction
import com.valdano.top.player.common.ads.AdBreak
import com.valdano.top.player.common.ads.AdCreative
import com.valdano.top.player.errors.MediaDomain

/**
 * What the video engine reports to the player script, each sent as "videoEngine::callMethod".
 */
sealed class VideoEngineCommand(private val method: String) {
    /**
     * Used as-is by every object below, which sends an empty argument map.
     */
    protected open fun args(): Map<String, Any?> = emptyMap()

    /**
     * Builds the map at conversion time from the data the command holds.
     */
    fun toBridgeCommand(): BridgeCommand = BridgeCommand(method, args())

    object HandleMediaReady : VideoEngineCommand("handleMediaReady")
    object HandleMediaStarting : VideoEngineCommand("handleMediaStarting")
    object HandleMediaStarted : VideoEngineCommand("handleMediaStarted")
    object HandleResumed : VideoEngineCommand("handleResumed")
    object HandlePaused : VideoEngineCommand("handlePaused")
    object HandleStopped : VideoEngineCommand("handleStopped")
    object HandleMediaFinished : VideoEngineCommand("handleMediaFinished")
    object HandleMediaBufferingStarted : VideoEngineCommand("handleMediaBufferingStarted")
    object HandleMediaBufferingFinished : VideoEngineCommand("handleMediaBufferingFinished")
    object HandleAdStarted : VideoEngineCommand("handleAdStarted")
    object HandleAdFinished : VideoEngineCommand("handleAdFinished")
    object HandleAdCreativeEnded : VideoEngineCommand("handleAdCreativeEnded")

    class HandleMediaLoaded(val data: MediaLoadedData) : VideoEngineCommand("handleMediaLoaded") {
        // data.toMap becomes the whole argument map rather than being nested under "data".
        override fun args() = data.toMap()
    }

    /**
     * Takes the same data type as HandleMediaProfileChanged; only the method name tells the two
     * apart.
     */
    class HandleMediaRequestProfileChanged(val data: MediaProfileChangedData) : VideoEngineCommand("handleMediaRequestProfileChanged") {
        override fun args() = data.toMap()
    }

    class HandleMediaProfileChanged(val data: MediaProfileChangedData) : VideoEngineCommand("handleMediaProfileChanged") {
        override fun args() = data.toMap()
    }

    class HandleTimeChanged(val data: TimeChangedData) : VideoEngineCommand("handleTimeChanged") {
        override fun args() = data.toMap()
    }

    class HandleMuteChanged(val data: MuteChangedData) : VideoEngineCommand("handleMuteChanged") {
        override fun args() = data.toMap()
    }

    class HandleVolumeChanged(val volumeData: VolumeChangedData) : VideoEngineCommand("handleVolumeChanged") {
        /**
         * Flattened in the same way as the others; only the field name differs.
         */
        override fun args() = volumeData.toMap()
    }

    class HandleMediaResized(val data: MediaResizedData) : VideoEngineCommand("handleMediaResized") {
        override fun args() = data.toMap()
    }

    /**
     * HandleMediaSeekingStarted and HandleMediaSeekingFinished take the same MediaSeekingData and
     * differ only in method name.
     */
    class HandleMediaSeekingStarted(val data: MediaSeekingData) : VideoEngineCommand("handleMediaSeekingStarted") {
        override fun args() = data.toMap()
    }

    class HandleMediaSeekingFinished(val data: MediaSeekingData) : VideoEngineCommand("handleMediaSeekingFinished") {
        override fun args() = data.toMap()
    }

    class HandleMediaTimedMetadataParsed(val data: MediaTimedMetadataData) : VideoEngineCommand("handleMediaTimedMetadataParsed") {
        override fun args() = data.toMap()
    }

    class HandleMediaAudioTrackAvailabilityChanged(val data: Map<String, Any?>) : VideoEngineCommand("handleMediaAudioTrackAvailabilityChanged") {
        /**
         * The caller's map is the argument map itself, unconverted, so its keys must be the ones
         * the script expects.
         */
        override fun args() = data
    }

    class HandleMediaAudioTrackSelected(val data: Map<String, Any?>) : VideoEngineCommand("handleMediaAudioTrackSelected") {
        /**
         * Passed through unchanged, like the availability map above.
         */
        override fun args() = data
    }

    class HandleMediaError(val code: Int, val message: String?, val domain: MediaDomain) : VideoEngineCommand("handleMediaError") {
        /**
         * domain is sent as its value string; a null message stays in the map as a null entry.
         */
        override fun args() = mapOf("code" to code, "message" to message, "domain" to domain.value)
    }

    class HandleAdStarting(val adBreak: AdBreak) : VideoEngineCommand("handleAdStarting") {
        /**
         * The break is nested under "adBreak", unlike the flattened data commands.
         */
        override fun args() = mapOf("adBreak" to adBreak.toMap())
    }

    class HandleAdLoaded(val duration: Double) : VideoEngineCommand("handleAdLoaded") {
        override fun args() = mapOf("duration" to duration)
    }

    class HandleAdCreativeStarted(val creative: AdCreative) : VideoEngineCommand("handleAdCreativeStarted") {
        override fun args() = mapOf("creative" to creative.toMap())
    }

    class HandleAdError(val event: AdErrorEvent) : VideoEngineCommand("handleAdError") {
        /**
         * Only code and message are taken from the event; its other fields are not sent.
         */
        override fun args() = mapOf("code" to event.code, "message" to event.message)
    }

    class HandleAdBreakListChange(val adBreaks: List<AdBreak>) : VideoEngineCommand("handleAdBreakListChange") {
        /**
         * Each break is converted in list order; an empty list sends an empty list.
         */
        override fun args() = mapOf("adBreaks" to adBreaks.map { it.toMap() })
    }

    class HandleCaptionTrack(val action: CaptionTrackAction, val track: CCTrack) : VideoEngineCommand("handleCaptionTrack") {
        /**
         * action goes out as "added", "removed", "selected" or "deselected".
         */
        override fun args() = mapOf("action" to action.value, "track" to track.toMap())
    }

    class HandleCaptionCue(val action: CaptionCueAction, val cue: CCAnonymousCue) : VideoEngineCommand("handleCaptionCue") {
        /**
         * A cue without metadata still sends a "metadata" key with a null value.
         */
        override fun args() = mapOf("action" to action.value, "cue" to cue.toMap())
    }

    class HandleDRMTokenRequest(val data: DRMTokenRequestData) : VideoEngineCommand("handleDRMTokenRequest") {
        /**
         * Flattened like the other data commands, so the request's own keys become the arguments.
         */
        override fun args() = data.toMap()
    }
}
