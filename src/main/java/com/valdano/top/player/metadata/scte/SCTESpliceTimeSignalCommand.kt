/*
 * Holds a time signal command, which carries only a type, a type name and a splice time, and
 * converts it to and from a map.
 */
package com.valdano.top.player.metadata.scte

class SCTESpliceTimeSignalCommand(
    type: Number? = null,
    type_name: String? = null,
    val splice_time: SCTESpliceTime? = null
) : BaseSCTESpliceCommand(type, type_name) {

    override fun toMap(): Map<String, Any?> = mapOf(
        "type" to type,
        "type_name" to type_name,
        "splice_time" to splice_time?.toMap()
    )

    companion object {
        // Reads keys leniently, as the insert command does: a missing splice_time still yields
        // SCTESpliceTime(null, null).
        fun fromMap(data: Map<*, *>): SCTESpliceTimeSignalCommand = SCTESpliceTimeSignalCommand(
            type = data["type"] as? Number,
            type_name = data["type_name"] as String?,
            splice_time = SCTESpliceTime.fromMap(data["splice_time"] as? Map<*, *> ?: emptyMap<Any, Any>())
        )
    }
}
