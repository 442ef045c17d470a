/*
 * Top-level Gson response: an integer status plus the ProjectSettingsBody under the key body.
 */
package com.alvoto.analytics.models.projectsettingsdto

import com.google.gson.annotations.SerializedName

data class ProjectSettingsDTO(
    @SerializedName("status")
    val status: Int,
    @SerializedName("body")
    val body: ProjectSettingsBody
)
