/*
 * Optional recovery advice and a sub-error code and message, converted to and from a bridge map
 * keyed by the field names.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

data class ErrorMetadata(
    val recoverySuggestion: String?,
    val subErrorCode: String?,
    val subErrorMessage: String?
): BridgeSerializable {
    companion object: BridgeDeserializable<ErrorMetadata> {
        override fun deserialized(map: Map<String, Any>?): ErrorMetadata? {
            // A null map gives null; a missing or non-String entry leaves its field null.
            return map?.let {
                ErrorMetadata(
                    recoverySuggestion = it["recoverySuggestion"] as? String,
                    subErrorCode = it["subErrorCode"] as? String,
                    subErrorMessage = it["subErrorMessage"] as? String
                )
            }
        }
    }

    override fun serialized(): Map<String, Any?> {
        // Null fields stay in the map as null values rather than being dropped.
        return mapOf(
            "recoverySuggestion" to recoverySuggestion,
            "subErrorCode" to subErrorCode,
            "subErrorMessage" to subErrorMessage
        )
    }

    override fun toString(): String {
        return serialized().toString()
    }
}
