/*
 * Holds a serializable record of a service's name, description, status and published entries.
 */
package com.jalvaza.teamview.data.json

import kotlinx.serialization.Serializable

/**
 * All properties are nullable, and so are the list's elements.
 */
@Serializable
data class Data(
    val description: String?,
    val published: List<Published?>?,
    val serviceName: String?,
    val status: Int?
)
