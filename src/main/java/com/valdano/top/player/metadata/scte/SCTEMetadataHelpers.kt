package com.valdano.top.player.metadata.scte

class SCTEMetadataHelpers {
    companion object {
        fun containsSegmentationType(
            metadata: SCTEMetadata,
            type: SCTESegmentationType?
        ): Boolean = getSegmentationDescriptors(metadata, type).isNotEmpty()

        /**
         * Keeps descriptors whose type is SEGMENTATION and casts them, so any such descriptor must
         * be an SCTESegmentationDescriptor or the cast throws. A null type keeps all of them.
         * Otherwise segmentation_type_id is compared after toInt: PROGRAM_START (0x10) matches an
         * id of 16, and a null id never matches. A null splice_descriptors gives an empty list.
         */
        fun getSegmentationDescriptors(
            metadata: SCTEMetadata,
            type: SCTESegmentationType?
        ): List<SCTESegmentationDescriptor> = metadata.splice_descriptors
            ?.filter { it.type == SCTEDescriptorType.SEGMENTATION }
            ?.map { it as SCTESegmentationDescriptor }
            ?.let {
                if (type != null) {
                    it.filter { it.segmentation_type_id?.toInt() == type.value }
                } else {
                    it
                }
            }
            ?: listOf()

        /**
         * Returns the first match in splice_descriptors order, or null when nothing matches.
         */
        fun getFirstSegmentationDescriptor(
            metadata: SCTEMetadata,
            type: SCTESegmentationType?
        ): SCTESegmentationDescriptor? =
            getSegmentationDescriptors(metadata, type).firstOrNull()

        fun isChapterStart(metadata: SCTEMetadata) =
            containsSegmentationType(metadata, SCTESegmentationType.CHAPTER_START)

        fun isChapterEnd(metadata: SCTEMetadata) =
            containsSegmentationType(metadata, SCTESegmentationType.CHAPTER_END)

        fun isProgramStart(metadata: SCTEMetadata) =
            containsSegmentationType(metadata, SCTESegmentationType.PROGRAM_START)

        fun isProgramEnd(metadata: SCTEMetadata) =
            containsSegmentationType(metadata, SCTESegmentationType.PROGRAM_END)

        fun isProgramOverlapStart(metadata: SCTEMetadata) =
            containsSegmentationType(metadata, SCTESegmentationType.PROGRAM_OVERLAP_START)

        fun getChapterStart(metadata: SCTEMetadata) =
            getFirstSegmentationDescriptor(metadata, SCTESegmentationType.CHAPTER_START)

        fun getChapterEnd(metadata: SCTEMetadata) =
            getFirstSegmentationDescriptor(metadata, SCTESegmentationType.CHAPTER_END)

        fun getProgramStart(metadata: SCTEMetadata) =
            getFirstSegmentationDescriptor(metadata, SCTESegmentationType.PROGRAM_START)

        fun getProgramEnd(metadata: SCTEMetadata) =
            getFirstSegmentationDescriptor(metadata, SCTESegmentationType.PROGRAM_END)

        fun getProgramOverlapStart(metadata: SCTEMetadata) =
            getFirstSegmentationDescriptor(metadata, SCTESegmentationType.PROGRAM_OVERLAP_START)

        fun getTypeIdProp(descriptor: SCTESegmentationDescriptor) =
            descriptor.toMap()["${SCTESegmentationProperties.TYPE_ID.value}"] as? Number

        /**
         * Gives true when the stored flag equals the Int 0 under equals, so the boxed Number type
         * matters. Gives false for other values, and null when the flag is null or not a Number.
         */
        fun getRegionalBlackoutProp(descriptor: SCTESegmentationDescriptor) =
            (descriptor.toMap()["${SCTESegmentationProperties.NO_REGIONAL_BLACKOUT.value}"] as? Number)?.let { it == 0 }

        /**
         * Gives true for any stored value not equal to the Int 0 under equals, and null when the
         * flag is missing or not a Number.
         */
        fun getWebDeliveryAllowedProp(descriptor: SCTESegmentationDescriptor) =
            (descriptor.toMap()["${SCTESegmentationProperties.WEB_DELIVERY_ALLOWED.value}"] as? Number)?.let { it != 0 }

        fun getAiringIdProp(descriptor: SCTESegmentationDescriptor) =
            descriptor.toMap()["${SCTESegmentationProperties.AIRING_ID.value}"] as? Number

        fun getDurationProp(descriptor: SCTESegmentationDescriptor) =
            descriptor.toMap()["${SCTESegmentationProperties.DURATION.value}"] as? Number
    }
}
