/*
 * Carries a named analytics event with optional data and converts it to and from a bridge map
 * keyed "name" and "data"; toString prints that map.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

data class AuthAnalyticsEvent(
    override val name: String,
    override val data: Map<String, Any>?
): AuthAnalyticsEventRepresentable, BridgeSerializable {
    companion object : BridgeDeserializable<AuthAnalyticsEvent> {
        override fun deserialized(json: Map<String, Any>?): AuthAnalyticsEvent? {
            json ?: return null
            // A missing or non-string name rejects the event.
            val name = json["name"] as? String ?: return null
            // A non-map data entry becomes null rather than failing.
            val data = json["data"] as? Map<String, Any>
            return AuthAnalyticsEvent(name, data)
        }
    }

    override fun serialized(): Map<String, Any?> {
        return mapOf("name" to name, "data" to data)
    }

    override fun toString(): String {
        return serialized().toString()
    }
}
