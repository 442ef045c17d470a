/*
 * Lists where a cue came from. findByValue needs an exact string match and returns null, not
 * UNKNOWN, when nothing matches.
 */
package com.valdano.top.player.cues

enum class CueSource(val value: String) {
    EMBEDDED("embedded"), MANIFEST("manifest"),
    UNKNOWN("unknown");

    companion object {
        private val types = values().associateBy(CueSource::value)
        fun findByValue(value: String): CueSource? = types[value]
    }
}
