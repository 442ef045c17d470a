/*
 * Lists the two authentication states with the string value used for each.
 */
package com.valdano.top.auth.model

import java.io.Serializable

enum class AuthenticatedState(val value: String) : Serializable {
    AUTHENTICATED("authenticated"),
    UNAUTHENTICATED("unauthenticated");

    companion object {
        /**
         * Never returns null: null or any unrecognized string, such as "Authenticated" with a
         * capital A, falls back to UNAUTHENTICATED.
         */
        fun getValue(value: String?): AuthenticatedState {
            return when (value) {
                AUTHENTICATED.value -> AUTHENTICATED
                UNAUTHENTICATED.value -> UNAUTHENTICATED
                else -> UNAUTHENTICATED
            }
        }
    }
}
