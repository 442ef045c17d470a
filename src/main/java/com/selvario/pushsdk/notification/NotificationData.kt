/*
 * Holds one push notification's fields: all are nullable except contents, which defaults to an
 * empty list.
 */
package com.selvario.pushsdk.notification

data class NotificationData(
    val clientMetadata: String?,
    val contents: List<Content> = emptyList(),
    val description: String?,
    val id: String?,
    val message: String?,
    val metadata: String? = null,
    val options: OptionsX?,
    val subTitle: String?,
    val title: String?,
    val type: String?,
    val targetUrl: String?,
    val ttl: Int?
)
