package com.valdano.top.player

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.valdano.nexus.blocks.SharedLogMessageTypeToken
import com.valdano.top.std.logger.LogManagerImpl
import com.valdano.top.std.logger.SharedLogMessage

// The runnables and bridge callbacks PlayerBlockImpl hands out.

internal fun destroyTask(playerBlock: PlayerBlockImpl): Runnable = DestroyRunnable(playerBlock)

internal fun logEventListener(playerBlock: PlayerBlockImpl): (Any?) -> Unit = LogEntryPoster(playerBlock)

/**
 * Passes one log entry from the player script to the shared log manager. A payload that does not
 * read as a log message is dropped.
 */
internal class LogEntryTask(private val poster: LogEntryPoster, private val message: Any?) : Runnable {
    override fun run() {
        val gson = Gson()
        val log: SharedLogMessage? = try {
            gson.fromJson(gson.toJson(message), SharedLogMessageTypeToken().type)
        } catch (exception: Exception) {
            poster.playerBlock.logger.warning("Could not read log entry: $exception")
            null
        }
        log?.let { LogManagerImpl.getShared().sendSharedMessage(it) }
    }
}

/**
 * The script asks for a fullscreen handler: the app's, else the block's own.
 */
internal fun platformFullscreenListener(playerBlock: PlayerBlockImpl): (Any?) -> Unit = {
    if (playerBlock.fullscreenHandler == null) {
        playerBlock.fullscreenHandler = FullscreenHandlerImpl(playerBlock)
    }
}

internal fun enterFullscreenService(playerBlock: PlayerBlockImpl): (Any?, (Any?) -> Unit, (Any) -> Unit) -> Unit =
    fullscreenService(playerBlock) { it.onFullscreenRequested() }

internal fun exitFullscreenService(playerBlock: PlayerBlockImpl): (Any?, (Any?) -> Unit, (Any) -> Unit) -> Unit =
    fullscreenService(playerBlock) { it.onFullscreenExitRequested() }

/**
 * Runs the fullscreen handler on the main thread and answers with what it returned; without a
 * handler the call is rejected.
 */
private fun fullscreenService(
    playerBlock: PlayerBlockImpl,
    action: (PlayerFullscreenHandler) -> Boolean
): (Any?, (Any?) -> Unit, (Any) -> Unit) -> Unit = { _, resolve, reject ->
    Handler(Looper.getMainLooper()).post {
        val handler = playerBlock.fullscreenHandler
        if (handler == null) {
            reject("no fullscreen handler")
        } else {
            resolve(action(handler))
        }
    }
}
