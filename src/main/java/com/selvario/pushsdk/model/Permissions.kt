/*
 * Holds two required true-or-false flags: one for location, one for notifications.
 */
package com.selvario.pushsdk.model

data class Permissions (
    val location: Boolean,
    val notification:Boolean
)
