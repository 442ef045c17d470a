/*
 * Carries a message and two optional maps, converted to and from a string-keyed bridge map under
 * the same three keys.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

data class Darkphase(val message: String?, val metadata: Map<String, Any>?, val lines: Map<String, Any>?): BridgeSerializable {
    companion object: BridgeDeserializable<Darkphase> {
        override fun deserialized(map: Map<String, Any>?): Darkphase? {
            // A null map gives null; a missing or wrong-typed entry just leaves that field null.
            return map?.let {
                Darkphase(
                    message = it["message"] as? String,
                    metadata = it["metadata"] as? Map<String, Any>,
                    lines = it["lines"] as? Map<String, Any>
                )
            }
        }
    }

    override fun serialized(): Map<String, Any?> {
        return mapOf(
            "message" to message,
            "metadata" to metadata,
            "lines" to lines
        )
    }

    override fun toString(): String {
        // A null message renders as the text "null".
        return "$message"
    }
}
