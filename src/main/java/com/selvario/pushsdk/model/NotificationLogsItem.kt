/*
 * Records one notification status and timestamp; both default to null.
 */
package com.selvario.pushsdk.model

data class NotificationLogsItem(
    val status: String? = null,
    val timestamp: Long? = null
)
