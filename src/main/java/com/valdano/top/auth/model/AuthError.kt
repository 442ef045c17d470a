/*
 * Models an error that can be thrown (it extends Error) and sent as a string-keyed map.
 * deserialized reads that map with a fallback for each field, and serialized writes the same four
 * keys back, giving severity as its string value and metadata as its own serialized map.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable

data class AuthError(
    override val message: String = "Unknown error",
    override val code: String = ErrorCodeConstructor(
        Category.INITIALIZATION,
        Platform.ANDROID,
        Domain.NEXUS,
        ErrorNumeral.UNSPECIFIED
    ).construct(),
    override val severity: Severity = Severity.WARN,
    override val metadata: ErrorMetadata? = null,
) : Error(message), BlockError {
    companion object: BridgeDeserializable<AuthError> {
        override fun deserialized(map: Map<String, Any>?): AuthError {
            // A null map gives an AuthError with every constructor default, so severity is WARN
            // here, while a map without a readable severity gets ERROR below.
            map ?: return AuthError()
            // Each field falls back on its own: a missing or non-String message or code gets the
            // constructor's defaults.
            return AuthError(
                message = map["message"] as? String ?: "Unknown error",
                code = map["code"] as? String ?: ErrorCodeConstructor(
                    Category.INITIALIZATION,
                    Platform.ANDROID,
                    Domain.NEXUS,
                    ErrorNumeral.UNSPECIFIED
                ).construct(),
                severity = Severity.getValue(map["severity"] as? String)?: Severity.ERROR,
                metadata = ErrorMetadata.deserialized(map["metadata"] as? Map<String, Any>)
            )
        }
    }

    override fun serialized(): Map<String, Any?> {
        return mapOf(
            "message" to message,
            "code" to code,
            "severity" to severity.value,
            "metadata" to metadata?.serialized()
        )
    }

    /**
     * Printing reuses the serialized map, so the output shows the same keys that are sent.
     */
    override fun toString(): String {
        return serialized().toString()
    }
}
