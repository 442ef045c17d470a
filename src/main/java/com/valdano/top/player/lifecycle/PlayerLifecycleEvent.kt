package com.valdano.top.player.lifecycle

/**
 * Host lifecycle events the player is told about.
 */
enum class PlayerLifecycleEvent(val value: String) {
    Resume("resume"),
    Pause("pause"),
    Stop("stop")
}
