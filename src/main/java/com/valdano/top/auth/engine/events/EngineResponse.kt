/*
 * EngineResponse packages an auth engine result for the bridge as a command name plus an argument
 * map. create picks the CommandMethod for each AuthEngineResponseType subtype and takes that
 * subtype's own serialized() output as the payload. serialized() then flattens the pair into a
 * two-key map whose "method" entry is the constant's string value. CommandMethod.getValue runs the
 * other way, turning such a string back into a constant.
 */
package com.valdano.top.auth.engine.events

import com.valdano.top.auth.bridge.BridgeResponse

/**
 * Represents a response sent from an auth engine back over the bridge
 *
 * @param method the [CommandMethod] representing the command to call on the client
 * @param argMap the response payload serialized as a JSON-compatible object
 */
internal data class EngineResponse(
    override val method: CommandMethod,
    override val argMap: Map<String, Any?>?
) : BridgeResponse<EngineResponse.CommandMethod> {

    /**
     * Each constant carries the exact string that serialized() writes under "method". The Kotlin
     * constant name never goes over the bridge, so renaming a constant alone leaves the output
     * unchanged, while editing its string changes the command name the receiver sees.
     */
    enum class CommandMethod(val value: String) {
        DID_SET_REQUESTOR_COMPLETE("didSetRequestorComplete"),
        DID_SET_AUTHENTICATION_STATUS("didSetAuthenticationStatus"),
        DID_UPDATE_STATUS("didUpdateStatus"),
        DID_SET_TOKEN("didSetToken"),
        DID_RECEIVE_PREAUTHORIZED_RESOURCES("didReceivePreauthorizedResources"),
        DID_RECEIVE_TOKEN_REQUEST_FAILED("didReceiveTokenRequestFailed"),
        DID_RECEIVE_SELECTED_PROVIDER("didReceiveSelectedProvider"),
        DID_RECEIVE_DISPLAY_PROVIDER_DIALOG("didReceiveDisplayProviderDialog"),
        DID_RECEIVE_NAVIGATE_TO_URL("didReceiveNavigateToURL"),
        DID_SEND_TRACKING_DATA("didSendTrackingData"),
        DID_SET_METADATA_STATUS("didSetMetadataStatus"),
        DID_RECEIVE_SSO_STATUS("didReceiveSSOStatus");

        companion object {
            /**
             * Reverse lookup that compares against each constant's string value, not its enum
             * name. For example, "didSetToken" gives DID_SET_TOKEN, but "DID_SET_TOKEN" gives
             * null. Matching is exact and case-sensitive. Null or unknown input returns null
             * instead of throwing as valueOf would. A new constant needs its own branch here, or
             * lookups for it return null.
             */
            fun getValue(value: String?) = when (value) {
                DID_SET_REQUESTOR_COMPLETE.value -> DID_SET_REQUESTOR_COMPLETE
                DID_SET_AUTHENTICATION_STATUS.value -> DID_SET_AUTHENTICATION_STATUS
                DID_UPDATE_STATUS.value -> DID_UPDATE_STATUS
                DID_SET_TOKEN.value -> DID_SET_TOKEN
                DID_RECEIVE_PREAUTHORIZED_RESOURCES.value -> DID_RECEIVE_PREAUTHORIZED_RESOURCES
                DID_RECEIVE_TOKEN_REQUEST_FAILED.value -> DID_RECEIVE_TOKEN_REQUEST_FAILED
                DID_RECEIVE_SELECTED_PROVIDER.value -> DID_RECEIVE_SELECTED_PROVIDER
                DID_RECEIVE_DISPLAY_PROVIDER_DIALOG.value -> DID_RECEIVE_DISPLAY_PROVIDER_DIALOG
                DID_RECEIVE_NAVIGATE_TO_URL.value -> DID_RECEIVE_NAVIGATE_TO_URL
                DID_SEND_TRACKING_DATA.value -> DID_SEND_TRACKING_DATA
                DID_SET_METADATA_STATUS.value -> DID_SET_METADATA_STATUS
                DID_RECEIVE_SSO_STATUS.value -> DID_RECEIVE_SSO_STATUS
                else -> null
            }
        }
    }

    override fun serialized(): JsonObject {
        // For example, DID_SET_TOKEN with argMap {"a": 1} becomes {"method": "didSetToken",
        // "argMap": {"a": 1}}. A null argMap is kept as a null value under "argMap" rather than
        // being dropped.
        return mapOf(
            "method" to method.value,
            "argMap" to argMap
        )
    }

    /**
     * Holds the event type identifier and the factory that turns typed engine results into bridge
     * responses.
     */
    companion object {

        /** Identifier for the type of events sent from the auth engine */
        const val AUTH_ENGINE_BRIDGE_RESPONSE_ID = "AuthEngine::response"

        /**
         * Creates a response instance from the given [AuthEngineResponseType] JSON data
         */
        internal fun create(responseType: AuthEngineResponseType): EngineResponse {
            // This when is used as the return value and has no else branch, so it must cover every
            // AuthEngineResponseType subtype. Adding a subtype will not compile until it gets a
            // branch here. The twelve branches use each of the twelve CommandMethod constants
            // once, so the subtype-to-command mapping is one-to-one.
            return when (responseType) {
                is AuthEngineResponseType.SetRequestorResponse -> EngineResponse(
                    CommandMethod.DID_SET_REQUESTOR_COMPLETE, responseType.serialized()
                )

                is AuthEngineResponseType.SSOStatusResponse -> EngineResponse(
                    CommandMethod.DID_RECEIVE_SSO_STATUS, responseType.serialized()
                )

                is AuthEngineResponseType.AuthenticatedStatusResponse -> EngineResponse(
                    CommandMethod.DID_SET_AUTHENTICATION_STATUS, responseType.serialized()
                )

                is AuthEngineResponseType.SetTokenResponse -> EngineResponse(
                    CommandMethod.DID_SET_TOKEN, responseType.serialized()
                )

                is AuthEngineResponseType.NavigationURLResponse -> EngineResponse(
                    CommandMethod.DID_RECEIVE_NAVIGATE_TO_URL, responseType.serialized()
                )

                is AuthEngineResponseType.PreauthorizedResourcesResponse -> EngineResponse(
                    CommandMethod.DID_RECEIVE_PREAUTHORIZED_RESOURCES, responseType.serialized()
                )

                is AuthEngineResponseType.TokenRequestFailedResponse -> EngineResponse(
                    CommandMethod.DID_RECEIVE_TOKEN_REQUEST_FAILED, responseType.serialized()
                )

                is AuthEngineResponseType.SelectedProviderResponse -> EngineResponse(
                    CommandMethod.DID_RECEIVE_SELECTED_PROVIDER, responseType.serialized()
                )

                is AuthEngineResponseType.DisplayProviderDialogResponse -> EngineResponse(
                    CommandMethod.DID_RECEIVE_DISPLAY_PROVIDER_DIALOG, responseType.serialized()
                )

                is AuthEngineResponseType.TrackingDataResponse -> EngineResponse(
                    CommandMethod.DID_SEND_TRACKING_DATA, responseType.serialized()
                )

                is AuthEngineResponseType.MetadataStatusResponse -> EngineResponse(
                    CommandMethod.DID_SET_METADATA_STATUS, responseType.serialized()
                )

                is AuthEngineResponseType.StatusResponse -> EngineResponse(
                    CommandMethod.DID_UPDATE_STATUS, responseType.serialized()
                )
            }
        }
    }
}
