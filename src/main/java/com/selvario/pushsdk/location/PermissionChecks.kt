package com.selvario.pushsdk.location

/**
 * Senders and receivers must use these same constant strings.
 */
internal const val PERMISSIONS_KEY = "permissions"
internal const val ACTION_PERMISSIONS_GRANTED =
    "GetPermissionsActivity.permissions_granted"
internal const val ACTION_PERMISSIONS_DENIED =
    "GetPermissionsActivity.permissions_denied"
