/*
 * Image contexts with their wire strings. getValue maps a string back and gives null when none
 * matches.
 */
package com.valdano.top.auth.model

enum class ProviderImageContext(val value: String) {
    PRIMARY("primary"),
    COBRANDING("cobranding");

    companion object {
        fun getValue(value: String?): ProviderImageContext? = values().firstOrNull { it.value == value }
    }
}
