/*
 * Gson model pairing a message string with the Data settings under the key data.
 */
package com.alvoto.analytics.models.projectsettingsdto

import com.google.gson.annotations.SerializedName

data class ProjectSettingsBody(
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Data
)
