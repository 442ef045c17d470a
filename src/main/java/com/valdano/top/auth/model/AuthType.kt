/*
 * Maps the two auth types to their wire strings; getValue reverses this by exact match and gives
 * null for null or any other string.
 */
package com.valdano.top.auth.model

enum class AuthType(val value: String) {
    CLIENTFUL("clientful"),
    CLIENTLESS("clientless");

    companion object {
        fun getValue(value: String?): AuthType? {
            return when (value) {
                AuthType.CLIENTFUL.value -> AuthType.CLIENTFUL
                AuthType.CLIENTLESS.value -> AuthType.CLIENTLESS
                else -> null
            }
        }
    }
}
