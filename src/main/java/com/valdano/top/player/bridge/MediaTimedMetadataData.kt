/*
 * Holds one timed-metadata event with all-nullable fields and flattens it into a string-keyed map.
 */
package com.valdano.top.player.bridge

import com.valdano.top.player.videoEngine.VideoEngineMetadataSourceType
import com.valdano.top.player.videoEngine.VideoEngineMetadataType

data class MediaTimedMetadataData(
    val timeReceived: Double?,
    val start: Double?,
    val end: Double?,
    val source: VideoEngineMetadataSourceType?,
    val metadataType: VideoEngineMetadataType?,
    val metadata: Map<String, Any>?
) {
    /**
     * The source and type are reduced to their value, and null fields stay in the map as null
     * entries.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "timeReceived" to timeReceived,
        "start" to start,
        "end" to end,
        "source" to source?.value,
        "metadataType" to metadataType?.value,
        "metadata" to metadata
    )
}
