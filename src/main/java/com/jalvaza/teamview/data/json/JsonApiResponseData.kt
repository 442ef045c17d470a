/*
 * Holds a JSON API reply with nullable data, message and success fields.
 */
package com.jalvaza.teamview.data.json

import kotlinx.serialization.Serializable

@Serializable
data class JsonApiResponseData(
    val data: Data?,
    val message : String?,
    val success : Boolean?

)
