/*
 * Environment names mapped to constants.
 */
package com.valdano.top.auth.model

enum class Environment(val value: String) {
    PRODUCTION("production"),
    STAGING("staging");

    companion object {
        /**
         * Matching is exact; anything else, e.g. "Production", gives null.
         */
        fun getValue(value: String?) = when (value) {
            PRODUCTION.value -> PRODUCTION
            STAGING.value -> STAGING
            else -> null
        }
    }
}
