/*
 * Names the toMap keys that SCTEMetadataHelpers reads. findByValue maps a key string back to its
 * entry and returns null for any other string.
 */
package com.valdano.top.player.metadata.scte

enum class SCTESegmentationProperties(val value: String) {
    TYPE_ID(value = "segmentation_type_id"),
    NO_REGIONAL_BLACKOUT(value = "no_regional_blackout_flag"),
    WEB_DELIVERY_ALLOWED(value = "web_delivery_allowed_flag"),
    AIRING_ID(value = "segmentation_upid"),
    DURATION(value = "segmentation_duration"),
    ;

    companion object {
        private val types = values().associateBy(SCTESegmentationProperties::value)
        fun findByValue(value: String) = types[value]
    }
}
