/*
 * Carries a poll question and its answer list, both nullable.
 */
package com.selvario.pushsdk.notification

data class ClientMetaData(
    val pollQuestion: String?,
    val pollAnswers: MutableList<String>?
)
