/*
 * Holds a channel and token pair and converts it to and from a string-keyed map with the keys
 * "channel" and "token".
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

data class AuthorizationTokenResponse(
    val channel: String,
    val token: String
) : BridgeSerializable {
    companion object: BridgeDeserializable<AuthorizationTokenResponse> {
        override fun deserialized(map: Map<String, Any>?): AuthorizationTokenResponse? {
            return map?.let {
                // The return null inside the argument list exits deserialized itself, so a missing
                // or non-String channel or token yields null rather than a partly filled object.
                AuthorizationTokenResponse(
                    channel = it["channel"] as? String ?: return null,
                    token = it["token"] as? String ?: return null
                )
            }
        }
    }

    override fun serialized(): Map<String, Any> {
        return mapOf(
            "channel" to channel,
            "token" to token
        )
    }

    override fun toString(): String {
        return serialized().toString()
    }
}
