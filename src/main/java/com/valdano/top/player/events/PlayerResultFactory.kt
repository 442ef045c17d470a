/*
 * Turns a player event type and its raw key-value payload into a typed result object: each branch
 * picks a result class and lets that class's fromMap read the map. The object holds no state, so
 * calls need no particular order. Several event types share one result class, two types skip
 * parsing with a fixed ignore value, and any type without its own branch yields null.
 */
package com.valdano.top.player.events

import com.valdano.top.std.events.BaseEventResult

object PlayerResultFactory {
    /**
     * The type only chooses the branch. The payload is handed unchanged to the chosen fromMap, so
     * all the key reading and validation happens in the result classes.
     */
    fun createPlayerResult(
        type: PlayerEventType,
        data: Map<String, Any?>
    ): BaseEventResult<PlayerEventType>? {
        // The else branch makes this when exhaustive. A new enum constant with no branch here
        // therefore compiles but returns null instead of causing a build error.
        return when (type) {
            PlayerEventType.MODEL_UPDATED -> ModelUpdatedResult.fromMap(data)
            PlayerEventType.PLAYER_STATE_CHANGED -> PlayerStateChangedResult.fromMap(data)
            PlayerEventType.PLAYER_ERROR -> PlayerErrorResult.fromMap(data)
            PlayerEventType.PLAYER_INITIALIZED -> PlayerInitializedResult.fromMap(data)
            PlayerEventType.PLAYER_READY -> PlayerReadyResult.fromMap(data)
            PlayerEventType.PLAYER_LISTENING -> PlayerListeningResult.fromMap(data)
            PlayerEventType.CONTENT_STATE_CHANGED -> ContentStateChangedResult.fromMap(data)
            PlayerEventType.CONTENT_BEGINNING -> ContentBeginningResult.fromMap(data)
            PlayerEventType.CONTENT_SETUP -> ContentSetupResult.fromMap(data)
            PlayerEventType.CONTENT_WAITING -> ContentWaitingResult.fromMap(data)
            PlayerEventType.MUTE_CHANGED -> MuteChangedResult.fromMap(data)
            PlayerEventType.VOLUME_CHANGED -> VolumeChangedResult.fromMap(data)
            PlayerEventType.MEDIA_STATE_CHANGED -> MediaStateChangedResult.fromMap(data)
            PlayerEventType.MEDIA_STARTING -> MediaStartingResult.fromMap(data)
            PlayerEventType.MEDIA_LOADED -> MediaLoadedResult.fromMap(data)
            PlayerEventType.MEDIA_STARTED -> MediaStartedResult.fromMap(data)
            PlayerEventType.MEDIA_TIME_CHANGED -> MediaTimeChangedResult.fromMap(data)
            PlayerEventType.MEDIA_STOPPED -> MediaStoppedResult.fromMap(data)
            PlayerEventType.MEDIA_FINISHED -> MediaFinishedResult.fromMap(data)
            PlayerEventType.MEDIA_ERROR -> MediaErrorResult.fromMap(data)
            PlayerEventType.MEDIA_BUFFERING_STARTED -> MediaBufferingStartedResult.fromMap(data)
            PlayerEventType.MEDIA_BUFFERING_FINISHED -> MediaBufferingFinishedResult.fromMap(data)
            PlayerEventType.MEDIA_SEEKING_STARTED -> MediaSeekingStartedResult.fromMap(data)
            PlayerEventType.MEDIA_SEEKING_FINISHED -> MediaSeekingFinishedResult.fromMap(data)
            PlayerEventType.MEDIA_REQUEST_PROFILE_CHANGED -> MediaRequestProfileChangedResult.fromMap(data)
            PlayerEventType.MEDIA_PROFILE_CHANGED -> MediaProfileChangedResult.fromMap(data)
            PlayerEventType.MEDIA_PAUSED -> MediaPausedResult.fromMap(data)
            PlayerEventType.MEDIA_RESUMED -> MediaResumedResult.fromMap(data)
            PlayerEventType.MEDIA_RESIZED -> MediaResizedResult.fromMap(data)
            PlayerEventType.MEDIA_AUDIO_TRACK_AVAILABILITY_CHANGED -> MediaAudioTrackAvailabilityChangedResult.fromMap(data)
            PlayerEventType.MEDIA_AUDIO_TRACK_SELECTED -> MediaAudioTrackSelectedResult.fromMap(data)
            // Timed-metadata-parsed events are answered with PlayerIgnoreEvent directly and their
            // data map is never read. Only the received variant below is parsed.
            PlayerEventType.MEDIA_TIMED_METADATA_PARSED -> PlayerIgnoreEvent
            PlayerEventType.MEDIA_TIMED_METADATA_RECEIVED -> MediaTimedMetadataReceivedResult.fromMap(data)
            PlayerEventType.AD_STATE_CHANGED -> AdStateChangedResult.fromMap(data)
            // AdResult serves seven ad types: loaded, starting, started, paused, resumed, stopped
            // and finished. fromMap gets only the map and not the type, so two of these events
            // with equal payloads produce equal results. A caller that needs to tell them apart
            // must keep the type alongside the result.
            PlayerEventType.AD_LOADED -> AdResult.fromMap(data)
            PlayerEventType.AD_STARTING -> AdResult.fromMap(data)
            PlayerEventType.AD_STARTED -> AdResult.fromMap(data)
            // AdCreativeResult is shared by creative started and creative ended. The same rule
            // applies: the result depends only on the map.
            PlayerEventType.AD_CREATIVE_STARTED -> AdCreativeResult.fromMap(data)
            PlayerEventType.AD_TIME_CHANGED -> AdTimeChangedResult.fromMap(data)
            PlayerEventType.AD_PAUSED -> AdResult.fromMap(data)
            PlayerEventType.AD_RESUMED -> AdResult.fromMap(data)
            PlayerEventType.AD_CREATIVE_ENDED -> AdCreativeResult.fromMap(data)
            PlayerEventType.AD_STOPPED -> AdResult.fromMap(data)
            PlayerEventType.AD_FINISHED -> AdResult.fromMap(data)
            PlayerEventType.AD_ERROR -> AdErrorResult.fromMap(data)
            // All six timeline marker events go to TimelineMarkerResult. Added, approaching,
            // activated, finishing, deactivated and removed are distinguishable only by the type
            // passed in here.
            PlayerEventType.TIMELINE_MARKER_ADDED -> TimelineMarkerResult.fromMap(data)
            PlayerEventType.TIMELINE_MARKER_APPROACHING -> TimelineMarkerResult.fromMap(data)
            PlayerEventType.TIMELINE_MARKER_ACTIVATED -> TimelineMarkerResult.fromMap(data)
            PlayerEventType.TIMELINE_MARKER_FINISHING -> TimelineMarkerResult.fromMap(data)
            PlayerEventType.TIMELINE_MARKER_DEACTIVATED -> TimelineMarkerResult.fromMap(data)
            PlayerEventType.TIMELINE_MARKER_REMOVED -> TimelineMarkerResult.fromMap(data)
            PlayerEventType.CAPTIONS_STATE_CHANGED -> CCStateChangedResult.fromMap(data)
            PlayerEventType.CAPTION_SETTINGS_UPDATED -> CCSettingsUpdatedResult.fromMap(data)
            // Caption track added, removed, selected and deselected all parse with CCTrackResult.
            // The four cue events below likewise all parse with CCCueResult.
            PlayerEventType.CAPTION_TRACK_ADDED -> CCTrackResult.fromMap(data)
            PlayerEventType.CAPTION_TRACK_REMOVED -> CCTrackResult.fromMap(data)
            PlayerEventType.CAPTION_TRACK_SELECTED -> CCTrackResult.fromMap(data)
            PlayerEventType.CAPTION_TRACK_DESELECTED -> CCTrackResult.fromMap(data)
            PlayerEventType.CAPTION_CUE_PARSED -> CCCueResult.fromMap(data)
            PlayerEventType.CAPTION_CUE_ENTERED -> CCCueResult.fromMap(data)
            PlayerEventType.CAPTION_CUE_EXITED -> CCCueResult.fromMap(data)
            PlayerEventType.CAPTION_CUE_UPDATED -> CCCueResult.fromMap(data)
            PlayerEventType.CONTENT_INTERRUPTED -> ContentInterruptedResult.fromMap(data)
            PlayerEventType.CONTENT_COMPLETED -> ContentCompletedResult.fromMap(data)
            PlayerEventType.CONTENT_ERROR -> ContentErrorResult.fromMap(data)
            PlayerEventType.CONTENT_ENDED -> ContentEndedResult.fromMap(data)
            PlayerEventType.CUE_STATE_CHANGED -> CueStateChangedResult.fromMap(data)
            PlayerEventType.CUE_PROCESSED -> CueProcessedResult.fromMap(data)
            PlayerEventType.CUE_ACTIVATED -> CueActivatedResult.fromMap(data)
            PlayerEventType.VIEW_MODE_CHANGED -> ViewModeChangedResult.fromMap(data)
            PlayerEventType.VIEW_STATE_CHANGED -> ViewStateChangedResult.fromMap(data)
            PlayerEventType.LIFECYCLE_STATE_CHANGED -> LifecycleStateChangedResult.fromMap(data)
            // Mock message events also return PlayerIgnoreEvent without reading data. Callers can
            // detect both ignored types by comparing against that value rather than getting null.
            PlayerEventType.MOCK_MESSAGE_TRIGGERED -> PlayerIgnoreEvent
            // Messages in both directions, from the UI and to the UI, share UIMessageResult.
            // Direction is known only from the type passed to this method.
            PlayerEventType.MESSAGE_FROM_UI -> UIMessageResult.fromMap(data)
            PlayerEventType.MESSAGE_TO_UI -> UIMessageResult.fromMap(data)
            else -> {
                // Null means no branch exists for this type and is distinct from
                // PlayerIgnoreEvent. Callers must check for null before using the result.
                null
            }
        }
    }

}
