package com.valdano.top.player.metadata.scte

/**
 * Represents the base SCTE Descriptor, all others extend it.
 */
open class BaseSCTEDescriptor(
    /**
     * The SCTE Descriptor Type.
     */
    val type: SCTEDescriptorType? = null,

    /**
     * The SCTE Descriptor Type name.
     */
    val type_name: String? = null,

    /**
     * The SCTE Descriptor Identifier;
     */
    val identifier: Number? = null

) {

    /**
     * Convert the Metadata object to a map that the host application can process.
     */
    open fun toMap(): Map<String, Any?> {
        // Keys match those read by fromMap, so a map produced here converts back. The type is
        // written as its Int value, or null when no type is set.
        return mapOf(
            "type" to type?.value,
            "type_name" to type_name,
            "identifier" to identifier,
        )
    }

    companion object {

        /**
         * Creates an SCTE Descriptor from a map that was created from a different
         * SCTE Descriptor interface class.
         */
        fun fromMap(data: Map<*, *>): BaseSCTEDescriptor {
            // A missing or non-numeric "type" becomes -1, which resolves to UNKNOWN. A number with
            // no matching entry, such as 1, leaves type null.
            return BaseSCTEDescriptor(
                type = SCTEDescriptorType.findByValue((data["type"] as? Number)?.toInt() ?: -1),
                type_name = data["type_name"] as? String,
                identifier = data["identifier"] as? Number,
            )
        }
    }
}
