/*
 * Gives each kind of cue a string value and looks a kind up by that value, returning null for a
 * null or unmatched string.
 */
package com.valdano.top.player.cues

enum class CueType(val value: String) {
    EXT_OUT("extOut"),
    EXT_OUT_CONT("extOutCont"),
    EXT_IN("extIn"),
    EXT_DISCONTINUITY("extDisco"),
    EXT_ASSET("extAsset"),
    ID3("id3"),
    SCTE("SCTE"),
    UNKNOWN("unknown");

    companion object {
        private val types = values().associateBy(CueType::value)
        fun findByValue(value: String?) = types[value]
    }
}
