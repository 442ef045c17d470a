/*
 * Converts SCTE-35 splice metadata between an untyped key-value map and a typed data class, in
 * both directions. fromMap reads each known snake_case key and picks descriptor and splice command
 * subclasses from numeric type codes, falling back to the base classes for any other code. toMap
 * writes the same keys back and delegates nested descriptors and the command to their own toMap.
 * Absent or non-numeric scalar fields become null, except splice_command_type, which defaults to
 * -1.
 */
package com.valdano.top.player.metadata.scte

/**
 * SCTE35 Metadata Types
 */
data class SCTEMetadata(
    val splice_command_type: Number? = null,
    val splice_descriptors: List<BaseSCTEDescriptor>? = null,
    val crc_32: Number? = null,
    val cw_index: Number? = null,
    val encrypted_packet: Number? = null,
    val encryption_algorithm: Number? = null,
    val private_indicator: Number? = null,
    val protocol_version: Number? = null,
    val pts_adjustment: Number? = null,
    val section_length: Number? = null,
    val section_syntax_indicator: Number? = null,
    val splice_command: BaseSCTESpliceCommand? = null,
    val splice_command_length: Number? = null,
    val table_id: Number? = null,
    val tier: Number? = null,
) {
    companion object {
        /**
         * Any value that is not a Number is read as null by the as? casts rather than raising an
         * error; keys not listed here are dropped.
         */
        fun fromMap(data: Map<*, *>): SCTEMetadata {
            // defaults for enum types
            val commandType: Number = data["splice_command_type"] as? Number ?: -1
            // A missing or non-list value yields an empty list, so an object built here always has
            // a non-null splice_descriptors.
            val descriptors = data["splice_descriptors"] as? List<*> ?: listOf<Any>()
            val splice_descriptors = descriptors.map { desc ->
                desc as Map<*, *>
                // A descriptor without a numeric type gets -1, which reaches the base-class branch
                // unless findByValue maps -1 to AVAIL or SEGMENTATION.
                val type: Number = desc["type"] as? Number ?: -1
                when (SCTEDescriptorType.findByValue(type.toInt())) {
                    SCTEDescriptorType.AVAIL -> {
                        SCTEAvailDescriptor.fromMap(desc)
                    }
                    SCTEDescriptorType.SEGMENTATION -> {
                        SCTESegmentationDescriptor.fromMap(desc)
                    }
                    else -> {
                        BaseSCTEDescriptor.fromMap(desc)
                    }
                }
            }

            val crc_32 = data["crc_32"] as? Number
            val cw_index = data["cw_index"] as? Number
            val encrypted_packet = data["encrypted_packet"] as? Number
            val encryption_algorithm = data["encryption_algorithm"] as? Number
            val private_indicator = data["private_indicator"] as? Number
            val protocol_version = data["protocol_version"] as? Number
            val pts_adjustment = data["pts_adjustment"] as? Number
            val section_length = data["section_length"] as? Number
            val section_syntax_indicator = data["section_syntax_indicator"] as? Number
            // A missing command map becomes an empty map, so a command object is always built; its
            // subclass is chosen by the top-level splice_command_type, not by anything inside the
            // command map.
            val cmd = data["splice_command"] as? Map<*, *> ?: mapOf<Any, Any>()
            val splice_command: BaseSCTESpliceCommand = when (SCTESpliceCommandType.findByValue(commandType.toInt())) {
                SCTESpliceCommandType.INSERT -> {
                    SCTESpliceInsertCommand.fromMap(cmd)
                }
                SCTESpliceCommandType.TIME_SIGNAL -> {
                    SCTESpliceTimeSignalCommand.fromMap(cmd)
                }
                else -> {
                    BaseSCTESpliceCommand.fromMap(cmd)
                }
            }

            val splice_command_length = data["splice_command_length"] as? Number
            val table_id = data["table_id"] as? Number
            val tier = data["tier"] as? Number

            return SCTEMetadata(
                splice_command_type = commandType,
                splice_descriptors = splice_descriptors,
                crc_32 = crc_32,
                cw_index = cw_index,
                encrypted_packet = encrypted_packet,
                encryption_algorithm = encryption_algorithm,
                private_indicator = private_indicator,
                protocol_version = protocol_version,
                pts_adjustment = pts_adjustment,
                section_length = section_length,
                section_syntax_indicator = section_syntax_indicator,
                splice_command = splice_command,
                splice_command_length = splice_command_length,
                table_id = table_id,
                tier = tier,
            )
        }
    }

    /**
     * Emits the same keys fromMap reads, with nested values as maps, so a map round trip keeps
     * known keys. A missing command type comes back as -1 rather than absent.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "splice_command_type" to splice_command_type,
            "splice_descriptors" to splice_descriptors?.map { desc ->
                desc.toMap()
            },
            "crc_32" to crc_32,
            "cw_index" to cw_index,
            "encrypted_packet" to encrypted_packet,
            "encryption_algorithm" to encryption_algorithm,
            "private_indicator" to private_indicator,
            "protocol_version" to protocol_version,
            "pts_adjustment" to pts_adjustment,
            "section_length" to section_length,
            "section_syntax_indicator" to section_syntax_indicator,
            "splice_command" to splice_command?.toMap(),
            "splice_command_length" to splice_command_length,
            "table_id" to table_id,
            "tier" to tier,
        )
    }
}
