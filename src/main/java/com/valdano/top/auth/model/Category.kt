/*
 * Lists error categories, each with a two-letter code; getValue maps a code back to its category.
 */
package com.valdano.top.auth.model

import java.io.Serializable

enum class Category(val value: String) : Serializable {
    UNKNOWN("UN"),
    INITIALIZATION("IT"),
    CONFIG("CF"),
    AUTHENTICATION("AN"),
    TEMP_PASS("TP"),
    FREE_VIEW("FV"),
    AUTHORIZATION("AZ"),
    METADATA("MD"),
    LOGOUT("LO");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "it" or null gives UNKNOWN. The "UN" code also
         * reaches UNKNOWN, through the else branch rather than its own case.
         */
        fun getValue(value: String?): Category {
            return when (value) {
                INITIALIZATION.value -> INITIALIZATION
                CONFIG.value -> CONFIG
                AUTHENTICATION.value -> AUTHENTICATION
                TEMP_PASS.value -> TEMP_PASS
                FREE_VIEW.value -> FREE_VIEW
                AUTHORIZATION.value -> AUTHORIZATION
                METADATA.value -> METADATA
                LOGOUT.value -> LOGOUT
                else -> UNKNOWN
            }
        }
    }
}
