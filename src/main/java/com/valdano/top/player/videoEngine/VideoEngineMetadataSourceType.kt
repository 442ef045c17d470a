/*
 * Metadata source kinds keyed by string; findByValue returns the matching constant, or null.
 */
package com.valdano.top.player.videoEngine

enum class VideoEngineMetadataSourceType(val value: String) {
    EMBEDDED("embedded"),
    TAG("tag"),
    OTHER("other");

    companion object {
        private val types = values().associateBy(VideoEngineMetadataSourceType::value)

        fun findByValue(value: String) = types[value]
    }
}
