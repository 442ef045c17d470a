package com.valdano.top.player.lifecycle

/**
 * What the player does on a host lifecycle event.
 */
enum class PlayerLifecycleState(val value: String) {
    Continue("continue"),
    Pause("pause"),
    Unload("unload");

    companion object {
        private val types: Map<String, PlayerLifecycleState> = values().associateBy { it.value }

        fun findByValue(value: String?): PlayerLifecycleState? = types[value]
    }
}
