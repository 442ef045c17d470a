/*
 * Gathers one typed EventSignal per PlayerEventType, each tagged with its own constant, so callers
 * can subscribe to one event through its property or to all of them at once. The signals are
 * collected into a single map keyed by type, which is handed to EventCollection.create. Every
 * EventCollection member here forwards to that one collection, so collection-wide listeners and
 * per-property listeners work on the same signal objects. Kotlin initializes properties top to
 * bottom, so the signals must stay above eventMap, and eventMap above events and eventCollection,
 * or those later initializers would read properties that are not yet set.
 */
package com.valdano.top.player.events

import com.valdano.top.player.events.PlayerEventType.*
import com.valdano.top.std.events.BaseEventResult
import com.valdano.top.std.events.EventActionable
import com.valdano.top.std.events.EventCollection
import com.valdano.top.std.events.EventSignal
import com.valdano.top.std.events.SignalBinding

/**
 * Implements EventCollection over the shared base result type, so collection-wide handlers receive
 * BaseEventResult values and must downcast to the concrete result class that matches the
 * PlayerEventType they are given.
 */
class PlayerEvents : EventCollection<PlayerEventType, BaseEventResult<PlayerEventType>> {
    /**
     * Each signal pairs its PlayerEventType tag with a result class, and that same constant is its
     * key in eventMap below. Adding an event therefore needs both a property here and an entry
     * there; a signal left out of the map is still usable through its property but is invisible to
     * each, listen, once and the removal methods.
     */
    val playerStateChanged = EventSignal.create<PlayerEventType, PlayerStateChangedResult>(PLAYER_STATE_CHANGED)
    val viewStateChanged = EventSignal.create<PlayerEventType, ViewStateChangedResult>(VIEW_STATE_CHANGED)
    val playerInitialized = EventSignal.create<PlayerEventType, PlayerInitializedResult>(PLAYER_INITIALIZED)
    val playerReady = EventSignal.create<PlayerEventType, PlayerReadyResult>(PLAYER_READY)
    val playerListening = EventSignal.create<PlayerEventType, PlayerListeningResult>(PLAYER_LISTENING)
    val playerError = EventSignal.create<PlayerEventType, PlayerErrorResult>(PLAYER_ERROR)
    val contentStateChanged = EventSignal.create<PlayerEventType, ContentStateChangedResult>(CONTENT_STATE_CHANGED)
    val contentBeginning = EventSignal.create<PlayerEventType, ContentBeginningResult>(CONTENT_BEGINNING)
    val contentSetup = EventSignal.create<PlayerEventType, ContentSetupResult>(CONTENT_SETUP)
    val contentWaiting = EventSignal.create<PlayerEventType, ContentWaitingResult>(CONTENT_WAITING)
    val contentInterrupted = EventSignal.create<PlayerEventType, ContentInterruptedResult>(CONTENT_INTERRUPTED)
    val contentCompleted = EventSignal.create<PlayerEventType, ContentCompletedResult>(CONTENT_COMPLETED)
    val contentError = EventSignal.create<PlayerEventType, ContentErrorResult>(CONTENT_ERROR)
    val contentEnded = EventSignal.create<PlayerEventType, ContentEndedResult>(CONTENT_ENDED)
    val modelUpdated = EventSignal.create<PlayerEventType, ModelUpdatedResult>(MODEL_UPDATED)
    val muteChanged = EventSignal.create<PlayerEventType, MuteChangedResult>(MUTE_CHANGED)
    val volumeChanged = EventSignal.create<PlayerEventType, VolumeChangedResult>(VOLUME_CHANGED)
    val mediaStateChanged = EventSignal.create<PlayerEventType, MediaStateChangedResult>(MEDIA_STATE_CHANGED)
    val mediaStarting = EventSignal.create<PlayerEventType, MediaStartingResult>(MEDIA_STARTING)
    val mediaLoaded = EventSignal.create<PlayerEventType, MediaLoadedResult>(MEDIA_LOADED)
    val mediaStarted = EventSignal.create<PlayerEventType, MediaStartedResult>(MEDIA_STARTED)
    val mediaStopped = EventSignal.create<PlayerEventType, MediaStoppedResult>(MEDIA_STOPPED)
    val mediaFinished = EventSignal.create<PlayerEventType, MediaFinishedResult>(MEDIA_FINISHED)
    val mediaError = EventSignal.create<PlayerEventType, MediaErrorResult>(MEDIA_ERROR)
    val mediaBufferingStarted = EventSignal.create<PlayerEventType, MediaBufferingStartedResult>(MEDIA_BUFFERING_STARTED)
    val mediaBufferingFinished = EventSignal.create<PlayerEventType, MediaBufferingFinishedResult>(MEDIA_BUFFERING_FINISHED)
    val mediaSeekingStarted = EventSignal.create<PlayerEventType, MediaSeekingStartedResult>(MEDIA_SEEKING_STARTED)
    val mediaSeekingFinished = EventSignal.create<PlayerEventType, MediaSeekingFinishedResult>(
        MEDIA_SEEKING_FINISHED
    )
    val mediaRequestProfileChanged = EventSignal.create<PlayerEventType, MediaRequestProfileChangedResult>(
        MEDIA_REQUEST_PROFILE_CHANGED
    )
    val mediaProfileChanged = EventSignal.create<PlayerEventType, MediaProfileChangedResult>(MEDIA_PROFILE_CHANGED)
    val mediaPaused = EventSignal.create<PlayerEventType, MediaPausedResult>(MEDIA_PAUSED)
    val mediaResumed = EventSignal.create<PlayerEventType, MediaResumedResult>(MEDIA_RESUMED)
    val mediaResized = EventSignal.create<PlayerEventType, MediaResizedResult>(MEDIA_RESIZED)
    val mediaAudioTrackAvailabilityChanged = EventSignal.create<PlayerEventType, MediaAudioTrackAvailabilityChangedResult>(
        MEDIA_AUDIO_TRACK_AVAILABILITY_CHANGED
    )
    val mediaAudioTrackSelected = EventSignal.create<PlayerEventType, MediaAudioTrackSelectedResult>(
        MEDIA_AUDIO_TRACK_SELECTED
    )
    val mediaTimedMetadataReceived = EventSignal.create<PlayerEventType, MediaTimedMetadataReceivedResult>(
        MEDIA_TIMED_METADATA_RECEIVED
    )
    val mediaTimeChanged = EventSignal.create<PlayerEventType, MediaTimeChangedResult>(MEDIA_TIME_CHANGED)
    val adStateChanged = EventSignal.create<PlayerEventType, AdStateChangedResult>(AD_STATE_CHANGED)
    /**
     * Several ad events share AdResult rather than having a class each, so a handler attached to
     * more than one of them cannot tell which fired from the result type alone.
     */
    val adLoaded = EventSignal.create<PlayerEventType, AdResult>(AD_LOADED)
    val adStarting = EventSignal.create<PlayerEventType, AdResult>(AD_STARTING)
    val adStarted = EventSignal.create<PlayerEventType, AdResult>(AD_STARTED)
    /**
     * AD_CREATIVE_STARTED, AD_TIME_CHANGED and AD_CREATIVE_ENDED all carry AdCreativeResult, while
     * the other ad lifecycle signals carry AdResult.
     */
    val adCreativeStarted = EventSignal.create<PlayerEventType, AdCreativeResult>(AD_CREATIVE_STARTED)
    val adTimeChanged = EventSignal.create<PlayerEventType, AdCreativeResult>(AD_TIME_CHANGED)
    val adPaused = EventSignal.create<PlayerEventType, AdResult>(AD_PAUSED)
    val adResumed = EventSignal.create<PlayerEventType, AdResult>(AD_RESUMED)
    val adCreativeEnded = EventSignal.create<PlayerEventType, AdCreativeResult>(AD_CREATIVE_ENDED)
    val adStopped = EventSignal.create<PlayerEventType, AdResult>(AD_STOPPED)
    val adFinished = EventSignal.create<PlayerEventType, AdResult>(AD_FINISHED)
    val adError = EventSignal.create<PlayerEventType, AdErrorResult>(AD_ERROR)
    /**
     * All six timeline marker signals, from added through removed, carry the same
     * TimelineMarkerResult.
     */
    val timelineMarkerAdded = EventSignal.create<PlayerEventType, TimelineMarkerResult>(TIMELINE_MARKER_ADDED)
    val timelineMarkerApproaching = EventSignal.create<PlayerEventType, TimelineMarkerResult>(
        TIMELINE_MARKER_APPROACHING
    )
    val timelineMarkerActivated = EventSignal.create<PlayerEventType, TimelineMarkerResult>(TIMELINE_MARKER_ACTIVATED)
    val timelineMarkerFinishing = EventSignal.create<PlayerEventType, TimelineMarkerResult>(TIMELINE_MARKER_FINISHING)
    val timelineMarkerDeactivated = EventSignal.create<PlayerEventType, TimelineMarkerResult>(
        TIMELINE_MARKER_DEACTIVATED
    )
    val timelineMarkerRemoved = EventSignal.create<PlayerEventType, TimelineMarkerResult>(TIMELINE_MARKER_REMOVED)
    val lifecycleStateChanged = EventSignal.create<PlayerEventType, LifecycleStateChangedResult>(LIFECYCLE_STATE_CHANGED)
    /**
     * The constant is CAPTIONS_STATE_CHANGED, with a plural, while the neighbouring caption
     * constants use CAPTION_, so lookups by type must use this exact name.
     */
    val captionStateChanged = EventSignal.create<PlayerEventType, CCStateChangedResult>(CAPTIONS_STATE_CHANGED)
    val captionSettingsUpdated = EventSignal.create<PlayerEventType, CCSettingsUpdatedResult>(CAPTION_SETTINGS_UPDATED)
    /**
     * The four track signals share CCTrackResult and the four cue signals below share CCCueResult.
     */
    val captionTrackAdded = EventSignal.create<PlayerEventType, CCTrackResult>(CAPTION_TRACK_ADDED)
    val captionTrackSelected = EventSignal.create<PlayerEventType, CCTrackResult>(CAPTION_TRACK_SELECTED)
    val captionTrackDeselected = EventSignal.create<PlayerEventType, CCTrackResult>(CAPTION_TRACK_DESELECTED)
    val captionTrackRemoved = EventSignal.create<PlayerEventType, CCTrackResult>(CAPTION_TRACK_REMOVED)
    val captionCueParsed = EventSignal.create<PlayerEventType, CCCueResult>(CAPTION_CUE_PARSED)
    val captionCueEntered = EventSignal.create<PlayerEventType, CCCueResult>(CAPTION_CUE_ENTERED)
    val captionCueExited = EventSignal.create<PlayerEventType, CCCueResult>(CAPTION_CUE_EXITED)
    val captionCueUpdated = EventSignal.create<PlayerEventType, CCCueResult>(CAPTION_CUE_UPDATED)
    val cueStateChanged = EventSignal.create<PlayerEventType, CueStateChangedResult>(CUE_STATE_CHANGED)
    val cueProcessed = EventSignal.create<PlayerEventType, CueProcessedResult>(CUE_PROCESSED)
    val cueActivated = EventSignal.create<PlayerEventType, CueActivatedResult>(CUE_ACTIVATED)
    val viewModeChanged = EventSignal.create<PlayerEventType, ViewModeChangedResult>(VIEW_MODE_CHANGED)
    val messageFromUI = EventSignal.create<PlayerEventType, UIMessageResult>(MESSAGE_FROM_UI)

    /**
     * mapOf infers a value type from signals with different result parameters, and the cast widens
     * them all to EventSignal of BaseEventResult so one map can hold them. Generics are erased, so
     * the cast checks nothing at runtime and only silences the warning. mapOf keeps insertion
     * order, which fixes the order of events and presumably of each. A key repeated in this list
     * would keep only its last signal and silently drop the earlier one.
     */
    @Suppress("UNCHECKED_CAST")
    private val eventMap = mapOf(
        PLAYER_STATE_CHANGED to playerStateChanged,
        VIEW_STATE_CHANGED to viewStateChanged,
        PLAYER_INITIALIZED to playerInitialized,
        PLAYER_READY to playerReady,
        PLAYER_LISTENING to playerListening,
        PLAYER_ERROR to playerError,
        CONTENT_STATE_CHANGED to contentStateChanged,
        CONTENT_BEGINNING to contentBeginning,
        CONTENT_SETUP to contentSetup,
        CONTENT_WAITING to contentWaiting,
        CONTENT_INTERRUPTED to contentInterrupted,
        CONTENT_COMPLETED to contentCompleted,
        CONTENT_ERROR to contentError,
        CONTENT_ENDED to contentEnded,
        MODEL_UPDATED to modelUpdated,
        MUTE_CHANGED to muteChanged,
        VOLUME_CHANGED to volumeChanged,
        MEDIA_STATE_CHANGED to mediaStateChanged,
        MEDIA_STARTING to mediaStarting,
        MEDIA_LOADED to mediaLoaded,
        MEDIA_STARTED to mediaStarted,
        MEDIA_STOPPED to mediaStopped,
        MEDIA_FINISHED to mediaFinished,
        MEDIA_ERROR to mediaError,
        MEDIA_BUFFERING_STARTED to mediaBufferingStarted,
        MEDIA_BUFFERING_FINISHED to mediaBufferingFinished,
        MEDIA_SEEKING_STARTED to mediaSeekingStarted,
        MEDIA_SEEKING_FINISHED to mediaSeekingFinished,
        MEDIA_REQUEST_PROFILE_CHANGED to mediaRequestProfileChanged,
        MEDIA_PROFILE_CHANGED to mediaProfileChanged,
        MEDIA_PAUSED to mediaPaused,
        MEDIA_RESUMED to mediaResumed,
        MEDIA_RESIZED to mediaResized,
        MEDIA_AUDIO_TRACK_AVAILABILITY_CHANGED to mediaAudioTrackAvailabilityChanged,
        MEDIA_AUDIO_TRACK_SELECTED to mediaAudioTrackSelected,
        MEDIA_TIMED_METADATA_RECEIVED to mediaTimedMetadataReceived,
        MEDIA_TIME_CHANGED to mediaTimeChanged,
        AD_STATE_CHANGED to adStateChanged,
        AD_LOADED to adLoaded,
        AD_STARTING to adStarting,
        AD_STARTED to adStarted,
        AD_CREATIVE_STARTED to adCreativeStarted,
        AD_TIME_CHANGED to adTimeChanged,
        AD_PAUSED to adPaused,
        AD_RESUMED to adResumed,
        AD_CREATIVE_ENDED to adCreativeEnded,
        AD_STOPPED to adStopped,
        AD_FINISHED to adFinished,
        AD_ERROR to adError,
        TIMELINE_MARKER_ADDED to timelineMarkerAdded,
        TIMELINE_MARKER_APPROACHING to timelineMarkerApproaching,
        TIMELINE_MARKER_ACTIVATED to timelineMarkerActivated,
        TIMELINE_MARKER_FINISHING to timelineMarkerFinishing,
        TIMELINE_MARKER_DEACTIVATED to timelineMarkerDeactivated,
        TIMELINE_MARKER_REMOVED to timelineMarkerRemoved,
        LIFECYCLE_STATE_CHANGED to lifecycleStateChanged,
        CAPTIONS_STATE_CHANGED to captionStateChanged,
        CAPTION_SETTINGS_UPDATED to captionSettingsUpdated,
        CAPTION_TRACK_ADDED to captionTrackAdded,
        CAPTION_TRACK_SELECTED to captionTrackSelected,
        CAPTION_TRACK_DESELECTED to captionTrackDeselected,
        CAPTION_TRACK_REMOVED to captionTrackRemoved,
        CAPTION_CUE_PARSED to captionCueParsed,
        CAPTION_CUE_ENTERED to captionCueEntered,
        CAPTION_CUE_EXITED to captionCueExited,
        CAPTION_CUE_UPDATED to captionCueUpdated,
        CUE_STATE_CHANGED to cueStateChanged,
        CUE_PROCESSED to cueProcessed,
        CUE_ACTIVATED to cueActivated,
        VIEW_MODE_CHANGED to viewModeChanged,
        MESSAGE_FROM_UI to messageFromUI
    ) as Map<PlayerEventType, EventSignal<PlayerEventType, BaseEventResult<PlayerEventType>>>

    /**
     * Snapshot of the map's values in insertion order, taken once at construction; here it serves
     * only to compute length.
     */
    private val events = eventMap.values.toList()

    /**
     * Built from the same map, so every delegated call below reaches exactly the signals
     * registered in eventMap and no others.
     */
    private val eventCollection = EventCollection.create(eventMap)

    /**
     * Fixed at construction as the number of distinct map entries, one per key, not the number of
     * signal properties declared above.
     */
    override val length = events.size

    /**
     * The out projection lets the handler accept signals whose result type is a specific subclass
     * of BaseEventResult, which each signal in the map really is despite the widened cast.
     */
    override fun each(handler: (EventSignal<PlayerEventType, out BaseEventResult<PlayerEventType>>) -> Unit) =
        eventCollection.each(handler)

    /**
     * Registers one handler for every signal in the collection; the PlayerEventType argument is
     * how the handler tells events apart, since the result comes in as the base type.
     */
    override fun listen(handler: (PlayerEventType, BaseEventResult<PlayerEventType>) -> Unit) =
        eventCollection.listen(handler)

    /**
     * Takes handlers keyed by event type and forwards the whole map to the shared collection,
     * which decides how each key is matched to its signal.
     */
    override fun listen(handler: Map<PlayerEventType, (BaseEventResult<PlayerEventType>) -> Unit>) =
        eventCollection.listen(handler)

    /**
     * Takes EventActionable objects instead of lambdas and forwards them unchanged to the shared
     * collection.
     */
    override fun listen(actions: List<EventActionable<PlayerEventType, BaseEventResult<PlayerEventType>>>) =
        eventCollection.listen(actions)

    /**
     * The once overloads mirror the three listen overloads, taking a single handler, a map by type
     * or a list of actionables, and each forwards to the matching once on the shared collection.
     */
    override fun once(handler: (PlayerEventType, BaseEventResult<PlayerEventType>) -> Unit) =
        eventCollection.once(handler)

    override fun once(handler: Map<PlayerEventType, (BaseEventResult<PlayerEventType>) -> Unit>) =
        eventCollection.once(handler)

    override fun once(actions: List<EventActionable<PlayerEventType, BaseEventResult<PlayerEventType>>>) =
        eventCollection.once(actions)

    /**
     * Delegates to the collection, so its effect spans every signal in eventMap, and nothing is
     * cleared here directly.
     */
    override fun removeAllListeners() = eventCollection.removeAllListeners()

    /**
     * Hands the given binding straight to the shared collection, which resolves it against the
     * signals it holds.
     */
    override fun unlisten(binding: SignalBinding) = eventCollection.unlisten(binding)

    /**
     * Separate from removeAllListeners above; both go directly to the collection, and this class
     * adds no logic to either.
     */
    override fun unlistenAll() = eventCollection.unlistenAll()
}
