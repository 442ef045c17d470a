/*
 * Names every model slot by a constant and by the string form of that constant, such as
 * PLAYER_STATE and "playerState". findByValue converts a string back into its constant through a
 * table that is built once. ModelDefaults uses these constants as the map keys.
 */
package com.valdano.top.player.common.model

enum class ModelKeys(val key: String)  {
    ROOT_CONTAINER                   ("rootContainer"),
    SUB_CONTAINER                    ("subContainer"),
    CURRENT_AD_BREAK                 ("currentAdBreak"),
    CURRENT_AD_CREATIVE              ("currentAdCreative"),
    AD_BREAKS                        ("adBreaks"),
    PLAYER_STATE                     ("playerState"),
    VIEW_STATE                       ("viewState"),
    CONTENT_STATE                    ("contentState"),
    CONFIG                           ("config"),
    PLAYLIST_ITEM                    ("playlistItem"),
    VOLUME                           ("volume"),
    MUTED                            ("muted"),
    TIMELINE_TIME                    ("timelineTime"),
    TIMELINE_MARKERS                 ("timelineMarkers"),
    MEDIA_STATE                      ("mediaState"),
    MEDIA_TIME                       ("mediaTime"),
    MEDIA_DURATION                   ("mediaDuration"),
    CONTENT_SEEKABLE_RANGE           ("contentSeekableRange"),
    CONTENT_IS_LIVE                  ("contentIsLive"),
    CONTENT_BUFFERED_RANGE           ("contentBufferedRange"),
    LIFECYCLE_STATE                  ("lifecycleState"),
    CAPTION_STATE                    ("captionState"),
    CAPTION_TRACKS                   ("captionTracks"),
    CAPTION_CUES                     ("captionCues"),
    CAPTION_SETTINGS                 ("captionSettings"),
    ANALYTIC_MARKS                   ("analyticMarks"),
    ANALYTIC_MEASURES                ("analyticMeasures"),
    TIMED_METADATA_CUES              ("timedMetadataCues");

    companion object {
        /**
         * Built once when the enum class initialises. Every key string is distinct, so each string
         * maps to exactly one constant.
         */
        private val types = mutableMapOf<String, ModelKeys>().apply { values().forEach { put(it.key, it) } }
        /**
         * Matches exactly and is case-sensitive: "mediaTime" returns MEDIA_TIME, while "MediaTime"
         * or an unknown string returns null.
         */
        fun findByValue(value: String) : ModelKeys? = types.get(value)
    }
}
