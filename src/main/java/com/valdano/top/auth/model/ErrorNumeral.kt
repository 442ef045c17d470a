package com.valdano.top.auth.model

import java.io.Serializable

/**
 * The various supported error codes.
 */
enum class ErrorNumeral(val value: String) : Serializable {

    /**
     * The error code is not specified.
     */
    UNSPECIFIED("0000"),

    /**
     * An error occurred when requesting the MVPD configuration.
     */
    MVPD_CONFIG_REQUEST_FAILURE("0100"),

    /**
     * An error occurred when parsing the MVPD configuration.
     */
    MVPD_CONFIG_RESPONSE_FAILURE("0101"),

    /**
     * A provider with the specified identifier could not be found in the MVPD configuration.
     */
    MVPD_CONFIG_PROVIDER_NOT_FOUND("0102"),

    /**
     * The provider logo URL is unparseable or invalid
     */
    UNPARSEABLE_IMAGE_URL("0111"),

    /**
     * The provider logo URL is not reachable
     */
    UNREACHABLE_IMAGE_URL("0112"),

    /**
     * The provider logo URL is invalid for the resolution
     */
    UNQUALIFIED_IMAGE_URL("0113"),

    /**
     * The Adobe library failed to initialize.
     */
    ADOBE_INITIALIZATION_FAILURE("0200"),

    /**
     * The Adobe library failed to set the requestor ID.
     */
    ADOBE_SET_REQUESTOR_FAILURE("0201"),

    /**
     * The Adobe library failed to authenticate.
     */
    ADOBE_AUTHENTICATION_FAILURE("0202"),

    /**
     * The Adobe library failed to logout.
     */
    ADOBE_LOGOUT_FAILURE("0203"),

    /**
     * The Adobe library could not authorize because of missing data.
     */
    ADOBE_AUTHORIZATION_MISSING_DATA("0207"),

    /**
     * The Adobe library could not authorize because of invalid data.
     */
    ADOBE_AUTHORIZATION_INVALID_DATA("0208"),

    /**
     * An unexpected failure occurred when attempting to free view content.
     */
    FREE_VIEW_UNEXPECTED_FAILURE("0300"),

    /**
     * The content is not allowed to be free viewed.
     */
    FREE_VIEW_NOT_ALLOWED("0301"),

    /**
     * The temp pass ID is missing.
     */
    FREE_VIEW_MISSING_TEMP_PASS_ID("0302"),

    /**
     * The free view entitlement has expired.
     */
    FREE_VIEW_EXPIRED("0304"),

    /**
     * An authentication-related function was called outside of the normal authentication flow.
     */
    CALL_OUTSIDE_OF_AUTHENTICATION_FLOW("0400"),

    /**
     * The requested function hasn't been authenticated yet.
     */
    NOT_AUTHENTICATED("0401"),

    /**
     * The user is currently authenticated through the system settings.
     */
    AUTHENTICATED_IN_SYSTEM_SETTINGS("0402"),

    /**
     * The authentication request timed out
     */
    AUTHENTICATION_TIMEOUT("0403"),

    /**
     * The simulator does not support SSO authentication
     */
    SSO_UNAVAILABLE_IN_SIMULATOR("0410"),

    /**
     * The selected MVPD provider does not support SSO authentication
     */
    SSO_UNSUPPORTED_BY_PROVIDER("0411"),

    /**
     * The requested function hasn't been authorized yet.
     */
    NOT_AUTHORIZED("0501"),

    /**
     * A critical failure occurred and a request could not be completed.
     */
    INTERNAL_FAILURE("0900"),

    /**
     * When a command was invoked, a parameter wasn't the expected type.
     */
    TYPE_ERROR("0901"),

    /**
     * A command was invoked after the bridge was closed.
     */
    BRIDGE_CLOSED("0902");

    /**
     * Maps a code string received over the bridge back to its constant.
     */
    companion object {

        /**
         * Matching is exact, case-sensitive string equality on the four-digit form, so "100" or "
         * 0100" does not find MVPD_CONFIG_REQUEST_FAILURE. Null, unknown codes and "0000" all
         * return UNSPECIFIED, so the result is never null.
         */
        fun getValue(value: String?): ErrorNumeral {
            return when (value) {
                // Every constant other than UNSPECIFIED needs its own branch here. A constant
                // added to the enum without a branch is read back as UNSPECIFIED. Codes are
                // grouped by hundreds: 01xx configuration, 02xx Adobe library, 03xx free view,
                // 04xx authentication, 05xx authorization, and 09xx internal and bridge. Codes
                // within a group have gaps, such as 0207 and 0304, so a numeric range cannot stand
                // in for this list.
                MVPD_CONFIG_REQUEST_FAILURE.value -> MVPD_CONFIG_REQUEST_FAILURE
                MVPD_CONFIG_RESPONSE_FAILURE.value -> MVPD_CONFIG_RESPONSE_FAILURE
                MVPD_CONFIG_PROVIDER_NOT_FOUND.value -> MVPD_CONFIG_PROVIDER_NOT_FOUND
                UNPARSEABLE_IMAGE_URL.value -> UNPARSEABLE_IMAGE_URL
                UNREACHABLE_IMAGE_URL.value -> UNREACHABLE_IMAGE_URL
                UNQUALIFIED_IMAGE_URL.value -> UNQUALIFIED_IMAGE_URL
                ADOBE_INITIALIZATION_FAILURE.value -> ADOBE_INITIALIZATION_FAILURE
                ADOBE_SET_REQUESTOR_FAILURE.value -> ADOBE_SET_REQUESTOR_FAILURE
                ADOBE_AUTHENTICATION_FAILURE.value -> ADOBE_AUTHENTICATION_FAILURE
                ADOBE_LOGOUT_FAILURE.value -> ADOBE_LOGOUT_FAILURE
                ADOBE_AUTHORIZATION_MISSING_DATA.value -> ADOBE_AUTHORIZATION_MISSING_DATA
                ADOBE_AUTHORIZATION_INVALID_DATA.value -> ADOBE_AUTHORIZATION_INVALID_DATA
                FREE_VIEW_UNEXPECTED_FAILURE.value -> FREE_VIEW_UNEXPECTED_FAILURE
                FREE_VIEW_NOT_ALLOWED.value -> FREE_VIEW_NOT_ALLOWED
                FREE_VIEW_MISSING_TEMP_PASS_ID.value -> FREE_VIEW_MISSING_TEMP_PASS_ID
                FREE_VIEW_EXPIRED.value -> FREE_VIEW_EXPIRED
                CALL_OUTSIDE_OF_AUTHENTICATION_FLOW.value -> CALL_OUTSIDE_OF_AUTHENTICATION_FLOW
                NOT_AUTHENTICATED.value -> NOT_AUTHENTICATED
                AUTHENTICATED_IN_SYSTEM_SETTINGS.value -> AUTHENTICATED_IN_SYSTEM_SETTINGS
                AUTHENTICATION_TIMEOUT.value -> AUTHENTICATION_TIMEOUT
                SSO_UNAVAILABLE_IN_SIMULATOR.value -> SSO_UNAVAILABLE_IN_SIMULATOR
                SSO_UNSUPPORTED_BY_PROVIDER.value -> SSO_UNSUPPORTED_BY_PROVIDER
                NOT_AUTHORIZED.value -> NOT_AUTHORIZED
                INTERNAL_FAILURE.value -> INTERNAL_FAILURE
                TYPE_ERROR.value -> TYPE_ERROR
                BRIDGE_CLOSED.value -> BRIDGE_CLOSED
                else -> UNSPECIFIED
            }
        }
    }
}
