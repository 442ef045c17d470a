/*
 * Room entity for the geofence table, keyed by id; expiration and createdAt both default to the
 * time the object is constructed when not given.
 */
package com.selvario.pushsdk.model.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "geofence")
data class GeoFenceData(
    @PrimaryKey
    val id: String,
    val segmentId: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val expiration: Date = Date(System.currentTimeMillis()),
    val createdAt: Date = Date(System.currentTimeMillis())
)
