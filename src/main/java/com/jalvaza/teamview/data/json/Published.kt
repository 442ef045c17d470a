/*
 * Decodable record of one published item; every field and title may be null.
 */
package com.jalvaza.teamview.data.json

import kotlinx.serialization.Serializable

/**
 * Without defaults, each key must appear in the JSON, even if null.
 */
@Serializable
data class Published(
    val analyticsTag: String?,
    val launchType: String?,
    val screen: String?,
    val titles: List<Title?>?,
    val type: String?
)
