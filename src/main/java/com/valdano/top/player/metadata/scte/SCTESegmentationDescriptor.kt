/*
 * Holds one segmentation descriptor as nullable fields and converts it to and from a string-keyed
 * map. The constructor always passes SEGMENTATION to BaseSCTEDescriptor, which is what lets the
 * helpers' type filter pick these objects out. toMap writes each field under its own name and
 * fromMap reads the same names. Renaming a key on one side therefore drops that value on the
 * other, and also breaks the SCTEMetadataHelpers lookups that use SCTESegmentationProperties.
 */
package com.valdano.top.player.metadata.scte

/**
 * type_name and identifier go to the base class; every other parameter is stored here as given,
 * and all of them are optional.
 */
class SCTESegmentationDescriptor(
    type_name: String? = null,
    identifier: Number? = null,
    val archive_allowed_flag: Number? = null,
    val delivery_not_restricted_flag: Number? = null,
    val device_restrictions: Number? = null,
    val no_regional_blackout_flag: Number? = null,
    val program_segmentation_flag: Number? = null,
    val segment_num: Number? = null,
    val segmentation_duration: Number? = null,
    val segmentation_duration_flag: Number? = null,
    val segmentation_event_cancel_indicator: Number? = null,
    val segmentation_event_id: Number? = null,
    val segmentation_type_id: Number? = null,
    val segmentation_type_id_name: String? = null,
    val segmentation_upid: Number? = null,
    val segmentation_upid_length: Number? = null,
    val segmentation_upid_type: Number? = null,
    val segments_expected: Number? = null,
    val web_delivery_allowed_flag: Number? = null
) :
    BaseSCTEDescriptor(SCTEDescriptorType.SEGMENTATION, type_name, identifier) {
    /**
     * The "type" entry is the base type's value, or null when type is null. Null fields keep their
     * keys with null values instead of being left out, so the map always has the same twenty keys.
     */
    override fun toMap() = mapOf(
        "type" to type?.value,
        "type_name" to type_name,
        "identifier" to identifier,
        "archive_allowed_flag" to archive_allowed_flag,
        "delivery_not_restricted_flag" to delivery_not_restricted_flag,
        "device_restrictions" to device_restrictions,
        "no_regional_blackout_flag" to no_regional_blackout_flag,
        "program_segmentation_flag" to program_segmentation_flag,
        "segment_num" to segment_num,
        "segmentation_duration" to segmentation_duration,
        "segmentation_duration_flag" to segmentation_duration_flag,
        "segmentation_event_cancel_indicator" to segmentation_event_cancel_indicator,
        "segmentation_event_id" to segmentation_event_id,
        "segmentation_type_id" to segmentation_type_id,
        "segmentation_type_id_name" to segmentation_type_id_name,
        "segmentation_upid" to segmentation_upid,
        "segmentation_upid_length" to segmentation_upid_length,
        "segmentation_upid_type" to segmentation_upid_type,
        "segments_expected" to segments_expected,
        "web_delivery_allowed_flag" to web_delivery_allowed_flag,
    )

    companion object {
        // Ignores any "type" entry, since the constructor fixes the type. Each as? cast turns a
        // missing or wrongly typed value into null instead of throwing. For example, a
        // segmentation_type_id given as the string "16" becomes null, and that descriptor then
        // matches only a null type filter.
        fun fromMap(data: Map<*, *>) =
            SCTESegmentationDescriptor(
                type_name = data["type_name"] as? String,
                identifier = data["identifier"] as? Number,
                archive_allowed_flag = data["archive_allowed_flag"] as? Number,
                delivery_not_restricted_flag = data["delivery_not_restricted_flag"] as? Number,
                device_restrictions = data["device_restrictions"] as? Number,
                no_regional_blackout_flag = data["no_regional_blackout_flag"] as? Number,
                program_segmentation_flag = data["program_segmentation_flag"] as? Number,
                segment_num = data["segment_num"] as? Number,
                segmentation_duration = data["segmentation_duration"] as? Number,
                segmentation_duration_flag = data["segmentation_duration_flag"] as? Number,
                segmentation_event_cancel_indicator = data["segmentation_event_cancel_indicator"] as? Number,
                segmentation_event_id = data["segmentation_event_id"] as? Number,
                segmentation_type_id = data["segmentation_type_id"] as? Number,
                segmentation_type_id_name = data["segmentation_type_id_name"] as? String,
                segmentation_upid = data["segmentation_upid"] as? Number,
                segmentation_upid_length = data["segmentation_upid_length"] as? Number,
                segmentation_upid_type = data["segmentation_upid_type"] as? Number,
                segments_expected = data["segments_expected"] as? Number,
                web_delivery_allowed_flag = data["web_delivery_allowed_flag"] as? Number,
            )
    }
}
