/*
 * Lists the auth service operations, pairing each constant with a fixed string value.
 */
package com.valdano.top.auth.events

/**
 * value is not name(): it is camelCase, so FETCH_SSO_PERMISSIONS carries fetchSSOPermissions.
 */
enum class AuthServiceType(val value: String) {
    PREPARE("prepare"),
    FETCH_SSO_PERMISSIONS("fetchSSOPermissions"),
    FETCH_AUTH_CONTEXT("fetchAuthContext"),
    LOGIN("login"),
    CANCEL_AUTHENTICATION("cancelAuthentication"),
    FETCH_FREE_PREVIEW_TOKEN("fetchFreePreviewToken"),
    AUTHORIZE("authorize"),
    BUILD_IMAGE_URL("buildImageURL"),
    DID_SELECT_PROVIDER("didSelectProvider"),
    FETCH_USER_METADATA("fetchUserMetadata"),
    FETCH_METADATA("fetchMetadata"),
    LOGOUT("logout")
}
