/*
 * Groups app, SDK, device, locale, network, location and permission details with an FCM token;
 * only appVersion and keyboardLanguage are optional.
 */
package com.selvario.pushsdk.model

data class MetaData  (
    val appVersion: String? = null,
    val sdkVersion: String,
    val deviceOS: String,
    val deviceLanguage: String,
    val keyboardLanguage: String? = null,
    val timezone: String,
    val connectionType: String,
    val location: Location,
    val permissions: Permissions,
    val fcmToken: String
)
