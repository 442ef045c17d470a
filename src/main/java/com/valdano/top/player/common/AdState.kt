/*
 * Ad playback states, each paired with its lowercase wire string, plus a reverse lookup from that
 * string.
 */
package com.valdano.top.player.common

enum class AdState(val value: String) {
    PENDING("pending"),
    READY("ready"),
    STARTING("starting"),
    LOADED("loaded"),
    PLAYING("playing"),
    PAUSED("paused"),
    BUFFERING("buffering"),
    STOPPED("stopped"),
    FINISHED("finished"),
    ERROR("error");

    companion object {
        /**
         * Built once, so "paused" finds PAUSED and any unlisted string returns null.
         */
        private val types: Map<String, AdState> = values().associateBy { it.value }

        fun findByValue(value: String): AdState? {
            return types[value]
        }
    }
}
