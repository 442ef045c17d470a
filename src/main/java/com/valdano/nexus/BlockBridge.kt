package com.valdano.nexus

import java.io.Closeable

/**
 * The native side of a block's channel to its script: messages by id, services by id.
 */
interface BlockBridge : Closeable {
    override fun close()

    fun close(errorData: Any)

    fun disconnect(closeable: Closeable)

    fun isClosed(): Boolean

    fun listen(id: String, listener: (data: Any?) -> Unit): Closeable

    fun registerErrorHandler(callback: (error: Any?) -> Unit): Closeable

    fun registerService(
        id: String,
        serviceHandler: (params: Any?, resolve: (data: Any?) -> Unit, reject: (error: Any) -> Unit) -> Unit
    ): Closeable

    fun send(id: String, data: Any?)

    fun invokeService(
        id: String,
        requestData: Any?,
        completionHandler: (data: Any?, error: Any?) -> Unit
    ): Closeable
}
