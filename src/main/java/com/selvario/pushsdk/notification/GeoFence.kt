/*
 * Immutable value describing a geofence by centre coordinates and radius; only expiration may be
 * null.
 */
package com.selvario.pushsdk.notification

import java.util.Date

data class GeoFence(
    val id: String,
    val segmentId: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val expiration: Date?,
    val createdAt: Date
)
