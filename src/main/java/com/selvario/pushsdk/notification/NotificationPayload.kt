/*
 * Holds one decoded push payload: its notification and an optional geofence.
 */
package com.selvario.pushsdk.notification

data class NotificationPayload(val notification:    NotificationData, val geofence:         GeoFence?)
