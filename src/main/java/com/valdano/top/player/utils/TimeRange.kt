/*
 * Builds and serializes a start/end span of media time in seconds.
 */
package com.valdano.top.player.utils

/**
 * A span of media time in seconds.
 */
data class TimeRange(
    val start: Double,
    val end: Double
) {
    fun toMap(): Map<String, Any> = mapOf(
        "start" to start,
        "end" to end
    )

    /**
     * fromMap accepts any Number kind, so {"start": 3} gives start 3.0 and end 0.0.
     */
    companion object {
        // Builds the span from a duration: create(10.0, 5.0) gives start 10.0 and end 15.0.
        fun create(start: Double, duration: Double): TimeRange = TimeRange(start, start + duration)

        fun createWithEnd(start: Double, end: Double): TimeRange = TimeRange(start, end)

        /** Missing values are 0. */
        fun fromMap(data: Map<*, *>): TimeRange = TimeRange(
            start = (data["start"] as? Number)?.toDouble() ?: 0.0,
            end = (data["end"] as? Number)?.toDouble() ?: 0.0
        )
    }
}
