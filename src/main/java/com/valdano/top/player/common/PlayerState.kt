/*
 * Player states by string; PlayerModel.playerState falls back to PENDING when nothing, or an
 * unmatched value, is stored.
 */
package com.valdano.top.player.common

enum class PlayerState(val value: String) {
    PENDING("pending"),
    INITIALIZING("initializing"),
    LISTENING("listening"),
    READY("ready"),
    ERROR("error"),
    DESTROYED("destroyed");

    companion object {
        private val types: Map<String, PlayerState> = values().associateBy { it.value }

        fun findByValue(value: String?): PlayerState? {
            return types[value]
        }
    }
}
