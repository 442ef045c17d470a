package com.selvario.pushsdk.model

/**
 * createdAt is a nullable Long while updatedAt is a nullable String, so the two timestamps need
 * different handling.
 */
data class Event(val notificationLogs: List<NotificationLogsItem>?,
                 val createdAt: Long? = null,
                 val notificationStatus: String = "",
                 val notificationId: String = "",
                 val id: String = "",
                 val eventType: String = "",
                 val deviceId: String = "",
                 val updatedAt: String? = null)
