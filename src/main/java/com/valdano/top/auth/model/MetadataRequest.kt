package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeSerializable

/**
 * A metadata lookup: a key (see [MetadataKey]) or a user metadata name, with optional arguments.
 */
data class MetadataRequest(
    val key: String,
    val args: Map<String, String>?
) : BridgeSerializable {
    override fun serialized(): Map<String, Any?> = mapOf(
        "key" to key,
        "args" to args
    )
}
