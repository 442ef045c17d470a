/*
 * Subscribes to AuthEngine commands on the bridge. Each payload is parsed, and the callback
 * receives either the command or a failure.
 */
package com.valdano.top.auth.engine.events

import android.os.Handler
import android.os.Looper
import com.valdano.nexus.BlockBridge

internal fun BlockBridge.observeAuthEngine(callback: (Result<AuthEngineCommand>) -> Unit) {
    listen(AuthEngineCommand.AUTH_ENGINE_BRIDGE_COMMAND_ID) {
        // Parsing and the callback run later on the main thread, in posting order, not on the
        // listener's thread.
        Handler(Looper.getMainLooper()).post {
            val authCommand =
                AuthEngineCommand.deserialized(it as? Map<String, Any>)

            if (authCommand != null) {
                callback(Result.success(authCommand))
            } else {
                callback(Result.failure(Throwable("Could not create AuthCommand")))
            }
        }
    }
}
