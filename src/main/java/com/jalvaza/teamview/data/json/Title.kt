/*
 * Serializable record of four optional string fields describing one title entry.
 */
package com.jalvaza.teamview.data.json

import kotlinx.serialization.Serializable

/**
 * Keys missing from the input decode to an empty string, while an explicit JSON null stays null.
 */
@Serializable
data class Title(
    val languageType: String? = "",
    val title: String? = "",
    val url: String? = "",
    val buttonTitle: String? = ""
)
