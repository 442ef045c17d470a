/*
 * Pairs a preference name with its value, both required non-null strings.
 */
package com.selvario.pushsdk.model

data class UserPreferences(
    val name: String,
    val value: String,
)
