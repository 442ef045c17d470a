/*
 * Extension functions turn a command into a bridge message carrying its method name and argument
 * map, sent under the "callMethod" id, or "videoEngine::callMethod" for video-engine commands.
 */
package com.valdano.top.player.bridge

import com.valdano.nexus.BlockBridge

fun BlockBridge.call(command: BridgeCommand) {
    this.send(
        id = "callMethod", data = mapOf(
            "method" to command.method,
            "argMap" to command.argMap
        )
    )
}

fun BlockBridge.call(command: PlayerCommand) {
    val bridgeCommand = command.toBridgeCommand()
    this.call(command = bridgeCommand)
}

fun BlockBridge.call(command: VideoEngineCommand) {
    val bridgeCommand = command.toBridgeCommand()
    // The payload has the same shape as the plain call; only the message id differs.
    this.send(
        id = "videoEngine::callMethod", data = mapOf(
            "method" to bridgeCommand.method,
            "argMap" to bridgeCommand.argMap
        )
    )
}
