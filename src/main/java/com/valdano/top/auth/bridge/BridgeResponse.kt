package com.valdano.top.auth.bridge

/**
 * A response sent over the bridge: a method and its arguments.
 */
interface BridgeResponse<M> : BridgeSerializable {
    val method: M
    val argMap: Map<String, Any?>?
}
