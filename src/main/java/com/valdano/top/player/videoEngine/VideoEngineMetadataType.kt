/*
 * Metadata formats keyed by string value; findByValue is an exact map lookup, so "cueTag" gives
 * CUETAG but "cuetag" gives null.
 */
package com.valdano.top.player.videoEngine

enum class VideoEngineMetadataType(val value: String) {
    EMSG("emsg"),
    ID3("id3"),
    CUETAG("cueTag"),
    DATERANGE("dateRange"),
    CUSTOM("custom"),
    SCTE("scte"),
    CAST("cast"),
    EVENT_STREAM("eventStream"),
    UNKNOWN("unknown");

    companion object {
        private val types = values().associateBy(VideoEngineMetadataType::value)

        fun findByValue(value: String) = types[value]
    }
}
