/*
 * Media playback states. When findByValue finds no match, PlayerModel keeps the raw string, and
 * mediaState then reads PENDING.
 */
package com.valdano.top.player.common

enum class MediaState(val value: String) {
    PENDING("pending"),
    LOADING("loading"),
    LOADED("loaded"),
    STARTING("starting"),
    PLAYING("playing"),
    PAUSED("paused"),
    BUFFERING("buffering"),
    SEEKING("seeking"),
    STOPPED("stopped"),
    FINISHED("finished"),
    ERROR("error");

    companion object {
        private val types: Map<String, MediaState> = values().associateBy { it.value }

        fun findByValue(value: String?): MediaState? {
            return types[value]
        }
    }
}
