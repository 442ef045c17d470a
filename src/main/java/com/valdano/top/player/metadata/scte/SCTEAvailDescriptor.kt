package com.valdano.top.player.metadata.scte

/**
 * Adds additional info specific to SCTE Avail Descriptors
 */
class SCTEAvailDescriptor(
    /**
     * The SCTE Descriptor Type name.
     */
    type_name: String? = null,

    /**
     * The SCTE Descriptor Identifier;
     */
    identifier: Number? = null,

    /**
     * An id given by the metadata provider.
     */
    val provider_avail_id: Number? = null

) : BaseSCTEDescriptor(
    type = SCTEDescriptorType.AVAIL,
    type_name = type_name,
    identifier = identifier
) {

    /**
     * Convert the Metadata object to a map that the host application can process.
     */
    override fun toMap(): Map<String, Any?> {
        // The base keys are listed again here, not taken from super.toMap(), so a key added to the
        // base must also be added here.
        return mapOf(
            "type" to type?.value,
            "type_name" to type_name,
            "identifier" to identifier,
            "provider_avail_id" to provider_avail_id
        )
    }

    companion object {

        /**
         * Creates an SCTE Avail Descriptor from a map that was created from a different
         * SCTE Descriptor interface class.
         */
        fun fromMap(data: Map<*, *>): SCTEAvailDescriptor {
            // "type" in the map is ignored. The constructor always sets AVAIL, whatever value the
            // data carries.
            return SCTEAvailDescriptor(
                type_name = data["type_name"] as? String,
                identifier = data["identifier"] as? Number,
                provider_avail_id = data["provider_avail_id"] as? Number
            )
        }
    }
}
