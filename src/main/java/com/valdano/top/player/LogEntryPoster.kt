package com.valdano.top.player

/**
 * Posts log entry to bridge processing thread
 */
internal class LogEntryPoster(val playerBlock: PlayerBlockImpl): (Any?) -> Unit {
    override fun invoke(message: Any?) {
        // Messages are dropped while no handler is set, such as after destroy.
        playerBlock.bridgeProcessorHandler?.post(LogEntryTask(this, message))
    }
}
