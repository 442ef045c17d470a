package com.valdano.top.player.metadata.scte

/**
 * Represents the presentation time stamp within an SCTE35 message.
 */
data class SCTESpliceTime(
    /**
     * The PTS time in 1/90,000 seconds units.
     */
    var pts_time: Number?,
    /**
     * If the time (pts_time) was specified when the SCTE35 message was created: 0x01
     * If no time was specified: 0x00
     */
    var time_specified_flag: Number?
) {
    /**
     * Keys mirror fromMap so the map can be read back unchanged.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "pts_time" to pts_time,
        "time_specified_flag" to time_specified_flag
    )

    companion object {
        // Missing or non-numeric entries become null; an empty map gives both fields null.
        fun fromMap(data: Map<*, *>): SCTESpliceTime = SCTESpliceTime(
            pts_time = data["pts_time"] as? Number,
            time_specified_flag = data["time_specified_flag"] as? Number
        )
    }
}
