/*
 * Turns bridge maps into typed command results: each of the three subclasses of the sealed class
 * pairs one parsed payload with an AuthEventType, and its companion's deserialized builds it. A
 * null map or a payload that fails its own deserialized yields null, while the type falls back to
 * a per-class default, so the payload alone decides whether parsing succeeds. The type is a var
 * and can be changed after construction.
 */
package com.valdano.top.auth.events

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.model.AuthAnalyticsEvent
import com.valdano.top.auth.model.UIConfiguration

sealed class CommandType {
    class PresentPickerResult(val configuration: UIConfiguration, override var type: AuthEventType) : CommandType(), AuthEventResult {
        companion object : BridgeDeserializable<PresentPickerResult> {
            override fun deserialized(json: Map<String, Any>?): PresentPickerResult? {
                json ?: return null
                // A missing, non-map or unparseable "configuration" entry aborts the whole result
                // with null.
                val configuration = UIConfiguration.deserialized(json["configuration"] as? Map<String, Any>) ?: return null
                // If getValue gives null for the "type" entry, the result is still built, tagged
                // PRESENT_PICKER.
                val type = AuthEventType.getValue(json["type"] as? String) ?: AuthEventType.PRESENT_PICKER
                return PresentPickerResult(configuration, type)
            }
        }
    }

    class PresentRegCodeResult(val configuration: UIConfiguration, override var type: AuthEventType) : CommandType(), AuthEventResult {
        companion object : BridgeDeserializable<PresentRegCodeResult> {
            override fun deserialized(json: Map<String, Any>?): PresentRegCodeResult? {
                json ?: return null
                val configuration = UIConfiguration.deserialized(json["configuration"] as? Map<String, Any>) ?: return null
                val type = AuthEventType.getValue(json["type"] as? String) ?: AuthEventType.PRESENT_REGCODE
                return PresentRegCodeResult(configuration, type)
            }
        }
    }

    class AuthAnalyticsResult(val event: AuthAnalyticsEvent, override var type: AuthEventType) : CommandType(), AuthEventResult {
        companion object : BridgeDeserializable<AuthAnalyticsResult> {
            override fun deserialized(json: Map<String, Any>?): AuthAnalyticsResult? {
                json ?: return null
                // Only the "event" map is required here; AuthAnalyticsEvent decides which of its
                // entries it needs.
                val event = AuthAnalyticsEvent.deserialized(json["event"] as? Map<String, Any>) ?: return null
                val type = AuthEventType.getValue(json["type"] as? String) ?: AuthEventType.ANALYTICS_EVENT
                return AuthAnalyticsResult(event, type)
            }
        }
    }
}
