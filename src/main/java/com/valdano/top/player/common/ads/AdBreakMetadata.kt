/*
 * Carries an ad break's descriptive fields without its state or creatives, using the same map
 * rules as AdBreak. fromMap casts id, scheduleTime and duration strictly, so a missing or mistyped
 * key throws, while a missing position becomes UNKNOWN.
 */
package com.valdano.top.player.common.ads

data class AdBreakMetadata(
    val id: String? = null,
    val scheduleTime: Number? = null,
    val duration: Number? = null,
    var position: AdBreakPosition? = null
) {

    /**
     * Alias that forwards to position.
     */
    @Deprecated("since 2.2.0-1", ReplaceWith("position"), DeprecationLevel.WARNING)
    var type: AdBreakPosition?
        get() = position
        set(value) {
            position = value
        }

    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()

        id?.let { map["id"] = it }
        scheduleTime?.let { map["scheduleTime"] = it }
        duration?.let { map["duration"] = it }
        // Lowercase output such as "preroll" is uppercased again by fromMap.
        position?.let { map["position"] = it.value.lowercase() }

        return map
    }

    companion object {
        fun fromMap(data: Map<*, *>): AdBreakMetadata {
            return AdBreakMetadata(
                id = data["id"] as String,
                scheduleTime = data["scheduleTime"] as Number,
                duration = data["duration"] as Number,
                position = if (data["position"] != null) {
                    AdBreakPosition.valueOf((data["position"] as String).uppercase())
                } else {
                    AdBreakPosition.UNKNOWN
                },
            )
        }
    }
}
