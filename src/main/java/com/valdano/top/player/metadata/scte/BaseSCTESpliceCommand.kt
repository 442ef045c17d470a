package com.valdano.top.player.metadata.scte

/**
 * Represents the base SCTE Splice Command Information, all others extend it.
 */
open class BaseSCTESpliceCommand(
    /**
     * The SCTE splice command type.
     */
    val type: Number? = null,

    /**
     * The SCTE splice command type name.
     */
    val type_name: String? = null,

    ) {

    /**
     * Convert the Metadata object to a map that the host application can process.
     */
    open fun toMap(): Map<String, Any?> {
        // The same keys are read back by fromMap, so the two must stay in step.
        return mapOf(
            "type" to type,
            "type_name" to type_name,
        )
    }

    companion object {

        /**
         * Creates an SCTE Splice Command from a map that was created from a different
         * interface class.
         */
        fun fromMap(data: Map<*, *>): BaseSCTESpliceCommand {
            // type is kept as any Number, with no enum lookup. type_name must be a String or
            // absent, or the cast throws.
            return BaseSCTESpliceCommand(
                type = data["type"] as? Number,
                type_name = data["type_name"] as String?
            )
        }
    }
}
