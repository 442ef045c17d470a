package com.valdano.top.player.metadata.scte

/**
 * Represents the SCTE Descriptor type.
 */
enum class SCTEDescriptorType(val value: Int) {

    /**
     * Represents an Avail SCTE Descriptor.
     */
    AVAIL(0x0),

    /**
     * Represents a segmentation SCTE Descriptor.
     */
    SEGMENTATION(0x2),

    /**
     * Represents an Unknown SCTE Descriptor.
     */
    UNKNOWN(-0x1);

    companion object {

        /**
         * Built once from every entry. findByValue returns null for any value without an entry.
         */
        private val types = values().associateBy(SCTEDescriptorType::value)

        /**
         * Given a value, find and return the SCTE Descriptor Type.
         */
        fun findByValue(value: Int) = types[value]
    }
}
