/*
 * Holds a splice insert command as nullable numbers and converts it to and from a string-keyed
 * map, with the splice time nested as its own map. The keys that toMap writes are the keys that
 * fromMap reads, so a map produced by toMap can be passed back to fromMap.
 */
package com.valdano.top.player.metadata.scte

class SCTESpliceInsertCommand(
    type: Number? = null,
    type_name: String? = null,
    val splice_event_cancel_indicator: Number? = null,
    val splice_event_id: Number? = null,
    val avail_num: Number? = null,
    val avails_expected: Number? = null,
    val duration_flag: Number? = null,
    val out_of_network_indicator: Number? = null,
    val program_splice_tag: Number? = null,
    val splice_immediate_flag: Number? = null,
    val unique_program_id: Number? = null,
    val splice_time: SCTESpliceTime? = null
) : BaseSCTESpliceCommand(type, type_name) {

    /**
     * When splice_time is null, its key maps to null; otherwise SCTESpliceTime.toMap supplies a
     * nested map.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        "type" to type,
        "type_name" to type_name,
        "splice_event_cancel_indicator" to splice_event_cancel_indicator,
        "splice_event_id" to splice_event_id,
        "avail_num" to avail_num,
        "avails_expected" to avails_expected,
        "duration_flag" to duration_flag,
        "out_of_network_indicator" to out_of_network_indicator,
        "program_splice_tag" to program_splice_tag,
        "splice_immediate_flag" to splice_immediate_flag,
        "unique_program_id" to unique_program_id,
        "splice_time" to splice_time?.toMap()
    )

    companion object {
        // Each numeric key uses a safe cast, so a missing key or a value that is not a Number
        // becomes null. type_name uses a plain cast and throws if it is present but not a String.
        // A missing or non-map splice_time becomes an empty map, so the result always has a
        // SCTESpliceTime: {"splice_time": null} yields SCTESpliceTime(null, null), not null.
        fun fromMap(data: Map<*, *>): SCTESpliceInsertCommand = SCTESpliceInsertCommand(
            type = data["type"] as? Number,
            type_name = data["type_name"] as String?,
            splice_event_cancel_indicator = data["splice_event_cancel_indicator"] as? Number,
            splice_event_id = data["splice_event_id"] as? Number,
            avail_num = data["avail_num"] as? Number,
            avails_expected = data["avails_expected"] as? Number,
            duration_flag = data["duration_flag"] as? Number,
            out_of_network_indicator = data["out_of_network_indicator"] as? Number,
            program_splice_tag = data["program_splice_tag"] as? Number,
            splice_immediate_flag = data["splice_immediate_flag"] as? Number,
            unique_program_id = data["unique_program_id"] as? Number,
            splice_time = SCTESpliceTime.fromMap(data["splice_time"] as? Map<*, *> ?: emptyMap<Any, Any>())
        )
    }
}
