/*
 * Holds one ad creative's properties and converts them to and from string-keyed maps. fromMap
 * builds a fresh instance, updateFromPartialMap merges a partial map into an existing one, and
 * toMap writes the non-null fields back out under the same keys. title and system travel under the
 * keys adTitle and adSystem. Every field is nullable, and null marks a value not yet received.
 */
package com.valdano.top.player.common.ads

import com.valdano.top.player.common.model.UpdatableModelValue

/**
 * AdCreative is a model of properties of an ad creative
 */
data class AdCreative(
    var id: String? = null,
    var creativeId: String? = null,
    var clickThroughUrl: String? = null,
    var duration: Number? = null,
    var currentTime: Number? = null,
    var requiresUi: Boolean? = null,
    var sequence: Int? = null,
    var title: String? = null,
    var advertiser: String? = null,
    var system: String? = null,
    var mediaFileUrl: String? = null,
    var isFiller: Boolean? = null,
    var lineage: List<Map<String, String>>? = null
): UpdatableModelValue {

    /**
     * Only entries with a non-null value overwrite a field; absent or null entries keep the
     * current value. These casts are strict, so a wrongly typed value throws ClassCastException,
     * except sequence, which becomes null instead.
     */
    override fun updateFromPartialMap(data: Map<*, *>) {
        data["id"]?.let { id = it as String }
        data["creativeId"]?.let { creativeId = it as String }
        data["clickThroughUrl"]?.let { clickThroughUrl = it as String }
        data["duration"]?.let { duration = it as Number }
        data["currentTime"]?.let { currentTime = it as Number }
        data["requiresUi"]?.let { requiresUi = it as Boolean }
        // Any Number is accepted and truncated, so 3.9 sets sequence to 3.
        data["sequence"]?.let { sequence = (it as? Number)?.toInt() }
        data["adTitle"]?.let { title = it as String }
        data["advertiser"]?.let { advertiser = it as String }
        data["adSystem"]?.let { system = it as String }
        data["mediaFileUrl"]?.let { mediaFileUrl = it as String }
        data["isFiller"]?.let { isFiller = it as Boolean }
        // The cast checks only that the value is a List; the entry types are not verified here.
        @Suppress("UNCHECKED_CAST")
        data["lineage"]?.let { lineage = it as List<Map<String, String>> }
    }

    /**
     * Null fields are left out, so passing this map to fromMap or updateFromPartialMap restores
     * the same non-null values.
     */
    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        id?.let { map["id"] = it }
        creativeId?.let { map["creativeId"] = it }
        clickThroughUrl?.let { map["clickThroughUrl"] = it }
        duration?.let { map["duration"] = it }
        currentTime?.let { map["currentTime"] = it }
        requiresUi?.let { map["requiresUi"] = it }
        sequence?.let { map["sequence"] = it }
        title?.let { map["adTitle"] = it }
        advertiser?.let { map["advertiser"] = it }
        system?.let { map["adSystem"] = it }
        mediaFileUrl?.let { map["mediaFileUrl"] = it }
        isFiller?.let { map["isFiller"] = it }
        lineage?.let { map["lineage"] = it }
        return map
    }

    companion object {
        /**
         * Every cast here is safe: a missing or wrongly typed value gives a null field instead of
         * throwing.
         */
        @Suppress("UNCHECKED_CAST")
        fun fromMap(data: Map<*, *>): AdCreative {
            return AdCreative(
                id = data["id"] as? String,
                creativeId = data["creativeId"] as? String,
                clickThroughUrl = data["clickThroughUrl"] as? String,
                duration = data["duration"] as? Number,
                currentTime = data["currentTime"] as? Number,
                requiresUi = data["requiresUi"] as? Boolean,
                sequence = (data["sequence"] as? Number)?.toInt(),
                title = data["adTitle"] as? String,
                advertiser = data["advertiser"] as? String,
                system = data["adSystem"] as? String,
                mediaFileUrl = data["mediaFileUrl"] as? String,
                isFiller = data["isFiller"] as? Boolean,
                lineage = data["lineage"] as? List<Map<String, String>>
            )
        }
    }
}
