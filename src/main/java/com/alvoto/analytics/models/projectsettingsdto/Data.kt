/*
 * Gson settings payload whose @SerializedName keys keep JSON parsing stable if the properties are
 * renamed.
 */
package com.alvoto.analytics.models.projectsettingsdto

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("session_report_interval")
    val session_report_interval: Float,
    @SerializedName("container_refresh_duration")
    val container_refresh_duration: Float

)
