/*
 * Defines the closed set of results the auth engine sends back across the bridge, with one
 * subclass per result. Each subclass flattens its fields into a string-keyed map through
 * serialized(). Three of them (SSOStatusResponse, MetadataStatusResponse and
 * NavigationURLResponse) can also be rebuilt from such a map by a companion deserializer, which
 * returns null for a null map. Enum-typed fields cross the bridge as their value property rather
 * than as the enum itself, so the sending and receiving sides must agree on those values.
 */
package com.valdano.top.auth.engine.events

import com.adobe.adobepass.accessenabler.models.Event
import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable
import com.valdano.top.auth.model.SSOStatus
import com.valdano.top.auth.model.TrackingEventType
import java.io.Serializable

/**
 * Being sealed, this type lets a when over the responses be exhaustive without an else branch.
 */
sealed class AuthEngineResponseType {
    class SetRequestorResponse(val status: Boolean): AuthEngineResponseType(), BridgeSerializable {
        override fun serialized(): Map<String, Any?> {
            return mapOf("status" to status)
        }
    }

    class SSOStatusResponse(val status: SSOStatus) : AuthEngineResponseType(), BridgeSerializable {
        companion object: BridgeDeserializable<SSOStatusResponse> {
            /**
             * Returns null for a null map, and also when status is missing, is not a String, or
             * SSOStatus.getValue yields null for it, so callers must handle a null result rather
             * than expect a default status.
             */
            override fun deserialized(map: Map<String, Any>?): SSOStatusResponse? {
                return map?.let {
                    SSOStatus.getValue(it["status"] as? String)?.let { status ->
                        SSOStatusResponse(status)
                    }
                }
            }
        }
        override fun serialized(): Map<String, Any?> {
            // Writes the enum's value rather than the enum, which is the form deserialized reads
            // back through SSOStatus.getValue.
            return mapOf("status" to status.value)
        }

        /**
         * Printing shows the same map that crosses the bridge, which makes logged responses match
         * what the receiver gets.
         */
        override fun toString(): String {
            return serialized().toString()
        }
    }

    class AuthenticatedStatusResponse(val isAuthenticated: Boolean, val info: String?): AuthEngineResponseType(), BridgeSerializable {
        override fun serialized(): Map<String, Any?> {
            // info stays in the map even when it is null, so the receiver still sees the key, with
            // a null value.
            return mapOf("isAuthenticated" to isAuthenticated, "info" to info)
        }
    }

    class SetTokenResponse(val channel: String?, val token: String?): AuthEngineResponseType(), BridgeSerializable {
        override fun serialized(): Map<String, Any?> {
            return mapOf("channel" to channel, "token" to token)
        }
    }

    class PreauthorizedResourcesResponse(val resources: ArrayList<String>): AuthEngineResponseType(), BridgeSerializable {
        override fun serialized(): Map<String, Any?> {
            return mapOf("resources" to resources)
        }
    }

    class TokenRequestFailedResponse(val resource: String?, val errorCode: String?, val errorDescription: String?): AuthEngineResponseType(), BridgeSerializable {
        override fun serialized(): Map<String, Any?> {
            // The resource is written under the key channel, the same key SetTokenResponse uses
            // for its channel.
            return mapOf("channel" to resource, "errorCode" to errorCode, "errorDescription" to errorDescription)
        }
    }

    class SelectedProviderResponse(val providerId: String?): AuthEngineResponseType(), BridgeSerializable {
        override fun serialized(): Map<String, Any?> {
            return mapOf("providerId" to providerId)
        }
    }

    class DisplayProviderDialogResponse(val mvpdIds: List<String>): AuthEngineResponseType(), BridgeSerializable {
        override fun serialized(): Map<String, Any?> {
            return mapOf("mvpdIds" to mvpdIds)
        }
    }

    class TrackingDataResponse(event: Event, val trackingData: ArrayList<String>?): AuthEngineResponseType(), BridgeSerializable {
        /**
         * Derived once at construction from the library event's numeric type: 0, 1 and 2 map to
         * the three named events, and any other type, for example 3, becomes UNSUPPORTED. Only
         * this enum is kept, not the Event itself.
         */
        val trackingDataEvent: TrackingEventType = when (event.type){
            0 -> TrackingEventType.AUTHENTICATION_DETECTION
            1 -> TrackingEventType.AUTHORIZATION_DETECTION
            2 -> TrackingEventType.MVPD_SELECTION
            else -> TrackingEventType.UNSUPPORTED
        }
        override fun serialized(): Map<String, Any?> {
            // trackingData may be null, in which case it is sent as a key with a null value.
            return mapOf("trackingDataEvent" to trackingDataEvent.value, "trackingData" to trackingData)
        }
    }

    /**
     * As a data class, equality and hashing compare all four fields, including value of any type.
     * value defaults to null when omitted.
     */
    data class MetadataStatusResponse(val key: String, val args: Map<String, String>?, val encrypted: Boolean, val value: Any? = null): AuthEngineResponseType(), BridgeSerializable {
        companion object: BridgeDeserializable<MetadataStatusResponse> {
            /**
             * A null map yields null. args becomes null when that entry is absent or is not a map,
             * and value is passed through as whatever object the map holds.
             */
            override fun deserialized(map: Map<String, Any>?): MetadataStatusResponse? {
                return map?.let {
                    val key = it["key"] as String
                    val args = it["args"] as? Map<String, String>
                    val encrypted = it["encrypted"] as Boolean
                    val value = it["value"]
                    MetadataStatusResponse(key, args, encrypted, value)
                }
            }
        }
        override fun serialized(): Map<String, Any?> {
            return mapOf("key" to key, "args" to args, "encrypted" to encrypted, "value" to value)
        }

        override fun toString(): String {
            return serialized().toString()
        }
    }

    class NavigationURLResponse(val url: String, val handler: NavigationURLHandler): AuthEngineResponseType(), BridgeSerializable {

        companion object: BridgeDeserializable<NavigationURLResponse> {
            override fun deserialized(map: Map<String, Any>?): NavigationURLResponse? {
                // A missing or non-String url yields null, while a missing or unknown handler
                // falls back to CUSTOM_CHROME_TAB. For example, url "x" with handler "Popup"
                // becomes a ChromeCustomTab navigation.
                return map?.let { dictionary ->
                    val url = dictionary["url"] as? String
                    url?.let {
                        val handlerString = dictionary["handler"] as? String
                        val handler = NavigationURLHandler.getValue(handlerString) ?: NavigationURLHandler.CUSTOM_CHROME_TAB
                        NavigationURLResponse(it, handler)
                    }
                }
            }
        }

        /**
         * Each handler carries the exact string used on the bridge. getValue matches it
         * case-sensitively, so "webview" is not recognised and returns null.
         */
        enum class NavigationURLHandler(val value: String) :
            Serializable {
            WEB_VIEW("WebView"),
            CUSTOM_CHROME_TAB("ChromeCustomTab");

            companion object {
                fun getValue(value:String?): NavigationURLHandler? {
                    return when(value) {
                        WEB_VIEW.value -> WEB_VIEW
                        CUSTOM_CHROME_TAB.value -> CUSTOM_CHROME_TAB
                        else -> null
                    }
                }
            }
        }
        override fun serialized(): Map<String, Any?> {
            // The handler goes out as its string value, so deserialized can map it back through
            // getValue.
            return mapOf("url" to url, "handler" to handler.value)
        }

        override fun toString(): String {
            return serialized().toString()
        }
    }

    /**
     * All three fields are optional, and each is present as a key in the serialized map even when
     * its value is null.
     */
    class StatusResponse(val errorId: String?, val level: String?, val message: String?): AuthEngineResponseType(), BridgeSerializable {
        override fun serialized(): Map<String, Any?> {
            return mapOf("errorId" to errorId, "level" to level, "message" to message)
        }
    }
}
