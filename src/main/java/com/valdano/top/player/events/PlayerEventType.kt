/*
 * Maps each kind of player event to the string value it is known by, and turns such a string back
 * into a constant. The cue result classes elsewhere in this package extend BaseEventResult typed
 * by this enum. The companion object builds its lookup map once, when the enum class is first
 * initialised, and findByValue reads only from that map afterwards.
 */
package com.valdano.top.player.events

/**
 * The value string is what findByValue matches against, so changing one breaks lookups of the old
 * string, and each value must stay distinct.
 */
enum class PlayerEventType(val value: String) {
  MODEL_UPDATED("modelUpdated"),
  PLAYER_STATE_CHANGED("playerStateChanged"),
  PLAYER_ERROR("playerError"),
  PLAYER_INITIALIZED("playerInitialized"),
  PLAYER_READY("playerReady"),
  PLAYER_LISTENING("playerListening"),
  CONTENT_STATE_CHANGED("contentStateChanged"),
  CONTENT_BEGINNING("contentBeginning"),
  CONTENT_SETUP("contentSetup"),
  CONTENT_WAITING("contentWaiting"),
  VOLUME_CHANGED("volumeChanged"),
  MUTE_CHANGED("muteChanged"),
  MEDIA_STATE_CHANGED("mediaStateChanged"),
  MEDIA_COMMAND_RECEIVED("mediaCommandReceived"),
  MEDIA_COMMAND_REJECTED("mediaCommandRejected"),
  MEDIA_READY("mediaReady"),
  MEDIA_STARTING("mediaStarting"),
  MEDIA_BLOCKED("mediaBlocked"),
  MEDIA_LOADED("mediaLoaded"),
  MEDIA_STARTED("mediaStarted"),
  MEDIA_BUFFERING_STARTED("mediaBufferingStarted"),
  MEDIA_BUFFERING_FINISHED("mediaBufferingFinished"),
  MEDIA_SEEKING_STARTED("mediaSeekingStarted"),
  MEDIA_SEEKING_FINISHED("mediaSeekingFinished"),
  MEDIA_REQUEST_PROFILE_CHANGED("mediaRequestProfileChanged"),
  MEDIA_PROFILE_CHANGED("mediaProfileChanged"),
  MEDIA_TIME_CHANGED("mediaTimeChanged"),
  MEDIA_PAUSED("mediaPaused"),
  MEDIA_RESUMED("mediaResumed"),
  MEDIA_RECOVERY_STARTED("mediaRecoveryStarted"),
  MEDIA_RECOVERY_FINISHED("mediaRecoveryFinished"),
  MEDIA_RESIZED("mediaResized"),
  MEDIA_STOPPED("mediaStopped"),
  MEDIA_TIMED_METADATA_PARSED("mediaTimedMetadataParsed"),
  MEDIA_TIMED_METADATA_RECEIVED("mediaTimedMetadataReceived"),
  MEDIA_FINISHED("mediaFinished"),
  MEDIA_ERROR("mediaError"),
  MEDIA_STALLED("mediaStalled"),
  MEDIA_AUDIO_TRACK_AVAILABILITY_CHANGED("mediaAudioTrackAvailabilityChanged"),
  MEDIA_AUDIO_TRACK_SELECTED("mediaAudioTrackSelected"),
  AD_STATE_CHANGED("adStateChanged"),
  AD_STARTING("adStarting"),
  AD_LOADED("adLoaded"),
  AD_STARTED("adStarted"),
  AD_CREATIVE_STARTED("adCreativeStarted"),
  AD_TIME_CHANGED("adTimeChanged"),
  AD_PAUSED("adPaused"),
  AD_RESUMED("adResumed"),
  AD_CREATIVE_ENDED("adCreativeEnded"),
  AD_STOPPED("adStopped"),
  AD_FINISHED("adFinished"),
  AD_ERROR("adError"),
  TIMELINE_MARKER_ADDED("timelineMarkerAdded"),
  TIMELINE_MARKER_APPROACHING("timelineMarkerApproaching"),
  TIMELINE_MARKER_ACTIVATED("timelineMarkerActivated"),
  TIMELINE_MARKER_FINISHING("timelineMarkerFinishing"),
  TIMELINE_MARKER_DEACTIVATED("timelineMarkerDeactivated"),
  TIMELINE_MARKER_REMOVED("timelineMarkerRemoved"),
  CAPTIONS_STATE_CHANGED("captionsStateChanged"),
  CAPTION_SETTINGS_UPDATED("captionSettingsUpdated"),
  CAPTION_TRACK_ADDED("captionTrackAdded"),
  CAPTION_TRACK_REMOVED("captionTrackRemoved"),
  CAPTION_TRACK_SELECTED("captionTrackSelected"),
  CAPTION_TRACK_DESELECTED("captionTrackDeselected"),
  CAPTION_CUE_PARSED("captionCueParsed"),
  CAPTION_CUE_ENTERED("captionCueEntered"),
  CAPTION_CUE_EXITED("captionCueExited"),
  CAPTION_CUE_UPDATED("captionCueUpdated"),
  CUE_STATE_CHANGED("cueStateChanged"),
  CUE_PROCESSED("cueProcessed"),
  CUE_ACTIVATED("cueActivated"),
  CONTENT_INTERRUPTED("contentInterrupted"),
  CONTENT_COMPLETED("contentCompleted"),
  CONTENT_ERROR("contentError"),
  CONTENT_ENDED("contentEnded"),
  LIFECYCLE_STATE_CHANGED("lifecycleStateChanged"),
  VIEW_MODE_CHANGED("viewModeChanged"),
  VIEW_STATE_CHANGED("viewStateChanged"),
  MOCK_MESSAGE_TRIGGERED("mockMessageTriggered"),
  MESSAGE_TO_UI("messageToUI"),
  MESSAGE_FROM_UI("messageFromUI");

  companion object {
    /**
     * associateBy keys each constant by its value, so "cueActivated" maps to CUE_ACTIVATED; if two
     * constants shared a value, the later constant in declaration order would replace the earlier
     * one.
     */
    private val types = values().associateBy(PlayerEventType::value)

    /**
     * Matching is exact and case-sensitive, so "CueActivated" or an empty string returns null
     * rather than a constant, and callers must handle that null.
     */
    fun findByValue(value: String) = types[value]
  }
}
