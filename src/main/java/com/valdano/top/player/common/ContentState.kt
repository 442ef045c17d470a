/*
 * Content states keyed by their strings. PlayerModel converts CONTENT_STATE values with
 * findByValue, and contentState reads PENDING while nothing matching is stored.
 */
package com.valdano.top.player.common

enum class ContentState(val value: String) {
    PENDING("pending"),
    SETUP("setup"),
    WAITING("waiting"),
    BEGINNING("beginning"),
    PLAYING("playing"),
    INTERRUPTED("interrupted"),
    COMPLETED("completed"),
    ENDED("ended"),
    ERROR("error");

    companion object {
        private val types: Map<String, ContentState> = values().associateBy { it.value }

        fun findByValue(value: String?): ContentState? {
            return types[value]
        }
    }
}
