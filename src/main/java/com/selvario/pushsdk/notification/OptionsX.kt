/*
 * Holds a list of Button values for a notification, empty by default.
 */
package com.selvario.pushsdk.notification

data class OptionsX(
    val buttons: List<Button> = emptyList()
)
