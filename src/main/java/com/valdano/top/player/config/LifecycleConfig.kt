/*
 * Holds the lifecycle actions for pause and stop as PlayerLifecycleState values, plus an enabled
 * flag set after construction. fromMap looks each action up by its string, and toMap writes back
 * each state's value string, so the map keeps the form fromMap reads.
 */
package com.valdano.top.player.config

import com.valdano.top.player.lifecycle.PlayerLifecycleState

@JsData
data class LifecycleConfig(
    val onPauseAction: PlayerLifecycleState? = null,
    val onStopAction: PlayerLifecycleState? = null,
) {
    @JsName("enabled")
    var enabled: Boolean? = null

    /**
     * Stores the inverse of disabled, so LifecycleConfig(disabled = true) sets enabled to false
     * with no actions.
     */
    constructor(disabled: Boolean) : this() {
        enabled = !disabled
    }

    companion object {
        fun fromMap(data: Map<*, *>): LifecycleConfig {
            return LifecycleConfig(
                onPauseAction = PlayerLifecycleState.findByValue(data["onPauseAction"] as? String),
                onStopAction = PlayerLifecycleState.findByValue(data["onStopAction"] as? String),
            ).also {
                it.enabled = data["enabled"] as? Boolean
            }
        }
    }

    fun toMap(): Map<String, Any> {
        return buildMap {
            enabled?.let { put("enabled", it) }
            onPauseAction?.let { put("onPauseAction", it.value) }
            onStopAction?.let { put("onStopAction", it.value) }
        }
    }
}
