/*
 * Data classes for what the engine reports. Each one turns itself into a string-keyed map for the
 * bridge through toMap, and any nested TimeRange is written through its own toMap.
 */
package com.valdano.top.player.bridge

import com.valdano.top.player.auth.DRMKeyData
import com.valdano.top.player.utils.TimeRange

// The payloads of VideoEngineCommand, as the engine reports them.

data class MediaLoadedData(
    val isLive: Boolean?,
    val isDash: Boolean,
    val isVMap: Boolean,
    val width: Int,
    val height: Int,
    val duration: Number,
    val seekableRange: TimeRange,
    val bufferedRange: TimeRange
) {
    /**
     * An unknown isLive stays null, and the key is still written with a null value.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "isLive" to isLive, "isDash" to isDash, "isVMap" to isVMap, "width" to width, "height" to height,
        "duration" to duration, "seekableRange" to seekableRange.toMap(), "bufferedRange" to bufferedRange.toMap()
    )
}

data class MediaProfileChangedData(
    val toBitrate: Int,
    val width: Int,
    val height: Int,
    val audioId: String,
    val toWidth: Int,
    val toHeight: Int
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "toBitrate" to toBitrate, "width" to width, "height" to height, "audioId" to audioId,
        "toWidth" to toWidth, "toHeight" to toHeight
    )
}

data class TimeChangedData(
    val currentTime: Double,
    val duration: Number,
    val mutableDuration: Double?,
    val seekableRange: TimeRange,
    val buffered: TimeRange
) {
    /**
     * The "duration" entry prefers mutableDuration when it is set. With mutableDuration 120.5 and
     * duration 100 the map sends 120.5, and when mutableDuration is null it sends 100.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "currentTime" to currentTime, "duration" to (mutableDuration ?: duration),
        "seekableRange" to seekableRange.toMap(), "buffered" to buffered.toMap()
    )
}

data class MuteChangedData(val muted: Boolean) {
    fun toMap(): Map<String, Any?> = mapOf("muted" to muted)
}

data class VolumeChangedData(val volume: Double) {
    fun toMap(): Map<String, Any?> = mapOf("volume" to volume)
}

data class MediaResizedData(
    val width: Int,
    val height: Int,
    val toWidth: Int?,
    val toHeight: Int?
) {
    /**
     * A null toWidth or toHeight is written as a null value, not left out.
     */
    fun toMap(): Map<String, Any?> = mapOf("width" to width, "height" to height, "toWidth" to toWidth, "toHeight" to toHeight)
}

data class MediaSeekingData(
    val fromTime: Double,
    val toTime: Double?
) {
    /**
     * toTime may be null and is sent as null.
     */
    fun toMap(): Map<String, Any?> = mapOf("fromTime" to fromTime, "toTime" to toTime)
}

data class DRMTokenRequestData(val keyData: DRMKeyData) {
    /**
     * The keys differ from the field names: rawData goes out as "id", and protection is written as
     * its value string.
     */
    fun toMap(): Map<String, Any?> = mapOf("id" to keyData.rawData, "protection" to keyData.protection.value)
}
