/*
 * Lists the segmentation type codes that the helpers compare with a descriptor's
 * segmentation_type_id after toInt; for example, CHAPTER_START matches 0x20, which is 32.
 */
package com.valdano.top.player.metadata.scte

enum class SCTESegmentationType(val value: Int) {
    NOT_INDICATED(value = 0x00),
    CONTENT_IDENTIFICATION(value = 0x01),
    PROGRAM_START(value = 0x10),
    PROGRAM_END(value = 0x11),
    PROGRAM_EARLY_TERMINATION(value = 0x12),
    PROGRAM_BRAKEAWAY(value = 0x13),
    PROGRAM_RESUMPTION(value = 0x14),
    PROGRAM_RUNOVER_PLANNED(value = 0x15),
    PROGRAM_RUNOVER_UNPLANNED(value = 0x16),
    PROGRAM_OVERLAP_START(value = 0x17),
    PROGRAM_BLACKOUT_OVERRIDE(value = 0x18),
    PROGRAM_START_IN_PROGRESS(value = 0x19),
    CHAPTER_START(value = 0x20),
    CHAPTER_END(value = 0x21),
    BREAK_START(value = 0x22),
    BREAK_END(value = 0x23),
    PROVIDER_AD_START(value = 0x30),
    PROVIDER_AD_END(value = 0x31),
    DISTRIBUTOR_AD_START(value = 0x32),
    DISTRIBUTOR_AD_END(value = 0x33),
    PROVIDER_PLACEMENT_OPP_START(value = 0x34),
    PROVIDER_PLACEMENT_OPP_END(value = 0x35),
    DISTRIBUTOR_PLACEMENT_OPP_START(value = 0x36),
    DISTRIBUTOR_PLACEMENT_OPP_END(value = 0x37),
    UNSCHEDULED_EVENT_START(value = 0x40),
    UNSCHEDULED_EVENT_END(value = 0x41),
    NETWORK_START(value = 0x50),
    NETWORK_END(value = 0x51),
    /**
     * findByValue returns this entry only for -1; an unlisted code such as 0x02 gives null, not
     * this entry.
     */
    UNKNOWN(value = -1),
    ;

    companion object {
        /**
         * Built once when the companion is initialised; every value is distinct, so no entry is
         * overwritten.
         */
        private val types = values().associateBy(SCTESegmentationType::value)
        fun findByValue(value: Int) = types[value]
    }
}
