package com.valdano.top.player.metadata.scte

/**
 * A SCTE35 command type that defines the overall SCTE35 message type.
 */
enum class SCTESpliceCommandType(val value: Int) {
    /**
     * A Null SCTE35 message, this message is simply for validation of the monitoring components.
     */
    NULL(0x00),

    /**
     * A Schedule SCTE35 message that includes one or more program splice events to be scheduled,
     * modified or removed.
     */
    SCHEDULE(0x04),

    /**
     * An Insert SCTE35 message that includes a single program splice event with splice insert
     * failover signaling.
     */
    INSERT(0x05),

    /**
     * A Time Signal SCTE35 message that includes time signaling relative to the PTS to mark
     * upcoming splice events at a specified time (in the future); and combined with either a type of
     * Media Semantic or Segmentation Type ID, describes an opportunity for splice insertion by the
     * content publisher.
     */
    TIME_SIGNAL(0x06),

    /**
     * A Bandwidth Reservation SCTE35 messages are null to pass bandwidth which may otherwise be
     * reduced by filtering to downstream elements.
     */
    BANDWIDTH_RESERVATION(0x07),

    /**
     * A Private SCTE35 message.
     */
    PRIVATE(0xff);

    companion object {
        /**
         * Built once from every entry. The codes are distinct, so no entry replaces another.
         */
        private val types = SCTESpliceCommandType.values().associateBy(SCTESpliceCommandType::value)
        /**
         * Returns null for any code not listed here, such as 0x01, so callers must handle unknown
         * command types.
         */
        fun findByValue(value: Int): SCTESpliceCommandType? = types[value]
    }
}
