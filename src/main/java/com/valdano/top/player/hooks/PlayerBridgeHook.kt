/*
 * Exposes one named hook to the player script. The first set registers a bridge service whose
 * callback parses the params, calls the current handler, and then resolves with the serialized
 * result or rejects with the error message. close unregisters and clears the handler; a later set
 * registers again.
 */
package com.valdano.top.player.hooks

import com.valdano.nexus.BlockBridge
import com.valdano.top.std.hook.HookHandlerType
import java.io.Closeable

/**
 * A hook the player script calls as the bridge service "hook::<name>". The handler set last
 * answers; with no handler the call is rejected.
 */
class PlayerBridgeHook<I, O>(
    private val bridge: BlockBridge,
    private val name: String,
    private val parse: (Any?) -> I,
    private val serialize: (O) -> Any,
) : Closeable {
    private var handler: ((I, (Result<O>) -> Unit) -> Unit)? = null
    private var handlerType: HookHandlerType? = null
    private var registration: Closeable? = null

    fun set(handler: (I, (Result<O>) -> Unit) -> Unit, type: HookHandlerType) {
        this.handler = handler
        this.handlerType = type
        if (registration == null) {
            // The callback reads handler at call time, so a later set swaps the answer without
            // registering again.
            registration = bridge.registerService("hook::$name") { params, resolve, reject ->
                val current = this.handler
                if (current == null) {
                    reject("no handler for hook::$name")
                    return@registerService
                }
                current(parse(params)) { result ->
                    result.onSuccess { resolve(serialize(it)) }
                    // A failure with no message falls back to a generic text naming the hook.
                    result.onFailure { reject(it.message ?: "hook::$name failed") }
                }
            }
        }
    }

    override fun close() {
        registration?.close()
        registration = null
        handler = null
    }
}
