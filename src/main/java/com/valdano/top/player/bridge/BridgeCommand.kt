package com.valdano.top.player.bridge

/**
 * A method call for the player script: its name and arguments.
 */
data class BridgeCommand(
    val method: String,
    val argMap: Map<String, Any?>
)
