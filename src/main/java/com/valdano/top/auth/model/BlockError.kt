package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeSerializable

/**
 * An error reported by a block.
 */
interface BlockError : BridgeSerializable {
    val message: String
    val code: String
    val severity: Severity
    val metadata: ErrorMetadata?
}
