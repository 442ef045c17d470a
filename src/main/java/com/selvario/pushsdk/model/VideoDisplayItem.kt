/*
 * Holds an optional video URL, question and event id; fullScreenFlag defaults to false.
 */
package com.selvario.pushsdk.model

data class VideoDisplayItem (
    val url: String? = null,
    val question: String? = null,
    val eventId: String? = null,
    val fullScreenFlag: Boolean? = false
)
