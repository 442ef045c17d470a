// Stand-in for the Nexus block runtime (not served by any registry): one end of the in-process channel
// between a block's native side and its script side. What one end sends reaches the other end's
// listeners; a service registered on one end is invoked from the other. Calls run on the caller's thread.
package com.valdano.nexus.runtime

import com.valdano.nexus.BlockBridge
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class LocalBridge private constructor() : BlockBridge {
    private lateinit var peer: LocalBridge
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<(Any?) -> Unit>>()
    private val services = ConcurrentHashMap<String, (Any?, (Any?) -> Unit, (Any) -> Unit) -> Unit>()
    private val errorHandlers = CopyOnWriteArrayList<(Any?) -> Unit>()

    @Volatile
    private var closed = false

    override fun close() {
        closed = true
        peer.closed = true
    }

    override fun close(errorData: Any) {
        (errorHandlers + peer.errorHandlers).forEach { it(errorData) }
        close()
    }

    override fun disconnect(closeable: Closeable) {
        closeable.close()
    }

    override fun isClosed(): Boolean = closed

    override fun listen(id: String, listener: (data: Any?) -> Unit): Closeable {
        val list = listeners.getOrPut(id) { CopyOnWriteArrayList() }
        list.add(listener)
        return Closeable { list.remove(listener) }
    }

    override fun registerErrorHandler(callback: (error: Any?) -> Unit): Closeable {
        errorHandlers.add(callback)
        return Closeable { errorHandlers.remove(callback) }
    }

    override fun registerService(
        id: String,
        serviceHandler: (params: Any?, resolve: (data: Any?) -> Unit, reject: (error: Any) -> Unit) -> Unit
    ): Closeable {
        services[id] = serviceHandler
        return Closeable { services.remove(id, serviceHandler) }
    }

    override fun send(id: String, data: Any?) {
        if (closed) return
        peer.listeners[id]?.forEach { it(data) }
    }

    override fun invokeService(
        id: String,
        requestData: Any?,
        completionHandler: (data: Any?, error: Any?) -> Unit
    ): Closeable {
        val service = peer.services[id]
        if (closed || service == null) {
            completionHandler(null, "service $id is not available")
        } else {
            service(requestData, { completionHandler(it, null) }, { completionHandler(null, it) })
        }
        return Closeable { }
    }

    companion object {
        /** A connected pair: first the native end, then the script end. */
        fun pair(): Pair<LocalBridge, LocalBridge> {
            val native = LocalBridge()
            val script = LocalBridge()
            native.peer = script
            script.peer = native
            return native to script
        }
    }
}
