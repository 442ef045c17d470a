/*
 * Wraps a list of name-value preference pairs in one object.
 */
package com.selvario.pushsdk.model

data class UserPreferenceList(
    val preferences: List<UserPreferences>
)
