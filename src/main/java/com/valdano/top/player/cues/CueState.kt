/*
 * Names the states a cue can be in. findByValue looks the exact string up in a map built once, and
 * returns null when no state matches.
 */
package com.valdano.top.player.cues

enum class CueState(val value: String) {
    PENDING("pending"), PROCESSING("processing"), PROCESSED("processed"),
    LISTENING("listening"), ACTIVATED("activated"), COMPLETED("completed");

    companion object {
        private val types = values().associateBy(CueState::value)
        fun findByValue(value: String): CueState? = types[value]
    }
}
