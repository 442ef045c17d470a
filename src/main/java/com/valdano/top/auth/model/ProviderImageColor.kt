/*
 * Image colours with their wire strings. getValue maps a string back and gives null when none
 * matches.
 */
package com.valdano.top.auth.model

enum class ProviderImageColor(val value: String) {
    BLACK("black"),
    GRAY("gray");

    companion object {
        fun getValue(value: String?): ProviderImageColor? = values().firstOrNull { it.value == value }
    }
}
