/*
 * Holds one ad break as a mutable model that is built from, updated by and written back to loosely
 * typed maps. fromMap needs every key except position and casts each one strictly.
 * updateFromPartialMap only touches the keys present. toMap emits only the non-null fields,
 * writing state as its wire string and position in lowercase; both readers accept that because
 * they uppercase it again.
 */
package com.valdano.top.player.common.ads

import com.valdano.top.player.common.AdState
import com.valdano.top.player.common.model.UpdatableModelValue

data class AdBreak(
    var id: String? = null,
    var scheduleTime: Number? = null,
    var state: AdState? = null,
    var duration: Number? = null,
    var position: AdBreakPosition? = null,
    var ads: List<AdCreative>? = null
) : UpdatableModelValue {
    /**
     * Old name for position; reads and writes go straight to it.
     */
    @Deprecated("since 2.2.0-1", ReplaceWith("position"), DeprecationLevel.WARNING)
    var type: AdBreakPosition?
        get() = position
        set(value) {
            position = value
        }

    override fun updateFromPartialMap(data: Map<*, *>) {
        data["id"]?.let {
            id = it as String
        }
        data["scheduleTime"]?.let {
            scheduleTime = it as Number
        }
        data["state"]?.let {
            // An unrecognized state string sets state to null rather than failing.
            state = AdState.findByValue(it as String)
        }
        data["duration"]?.let {
            duration = it as Number
        }
        // An absent position leaves the current one unchanged
        data["position"]?.let {
            // Uppercasing lets "midroll" from toMap map back to MIDROLL, but a name outside the
            // enum throws.
            position = AdBreakPosition.valueOf((it as String).uppercase())
        } ?: AdBreakPosition.UNKNOWN
        (data["ads"] as? List<Map<*, *>>)?.let {
            ads = it.map { map -> AdCreative.fromMap(map) }

        }
    }

    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()

        id?.let { map["id"] = it }
        scheduleTime?.let { map["scheduleTime"] = it }
        state?.let { map["state"] = it.value }
        duration?.let { map["duration"] = it }
        ads?.let { map["ads"] = it.map { ad -> ad.toMap() } }
        position?.let { map["position"] = it.value.lowercase() }

        return map
    }

    companion object {
        fun fromMap(data: Map<*, *>): AdBreak {
            return AdBreak(
                id = data["id"] as String,
                scheduleTime = data["scheduleTime"] as Number,
                state = AdState.findByValue(data["state"] as String) as AdState,
                duration = data["duration"] as Number,
                position = if (data["position"] != null) {
                    AdBreakPosition.valueOf((data["position"] as String).uppercase())
                } else {
                    AdBreakPosition.UNKNOWN
                },
                ads = (data["ads"] as List<Map<*, *>>).map { AdCreative.fromMap(it) }
            )
        }
    }
}
