/*
 * Wraps a BlockBridge and forwards every member to it, except send and invokeService, which are
 * posted to the handler instead of running on the caller's thread. After close clears the handler,
 * both of these calls are silently dropped.
 */
package com.valdano.top.player.bridge

import android.os.Handler
import com.valdano.nexus.BlockBridge
import java.io.Closeable

class BridgeWrapper(private val bridge: BlockBridge, private var handler: Handler?) : BlockBridge {

    override fun close() {
        // The handler is cleared first, so any later send or invokeService post becomes a no-op.
        handler = null
        bridge.close()
    }

    override fun close(errorData: Any) {
        return bridge.close(errorData)
    }

    override fun disconnect(closeable: Closeable) {
        return bridge.disconnect(closeable)
    }

    override fun isClosed(): Boolean {
        return bridge.isClosed()
    }

    override fun listen(id: String, listener: (data: Any?) -> Unit): Closeable {
        return bridge.listen(id, listener)
    }

    override fun registerErrorHandler(callback: (error: Any?) -> Unit): Closeable {
        return bridge.registerErrorHandler(callback)
    }

    override fun registerService(
        id: String,
        serviceHandler: (params: Any?, resolve: (data: Any?) -> Unit, reject: (error: Any) -> Unit) -> Unit
    ): Closeable {
        return bridge.registerService(id, serviceHandler)
    }

    override fun send(id: String, data: Any?) {
        handler?.post {
            bridge.send(id, data)
        }
    }

    override fun invokeService(
        id: String,
        requestData: Any?,
        completionHandler: (data: Any?, error: Any?) -> Unit
    ): Closeable {
        handler?.post {
            bridge.invokeService(id, requestData, completionHandler)
        }
        // This returns at once because the real call runs later, and closing what it returns does
        // not cancel the posted call.
        return InvokeServiceCloseable
    }

}
