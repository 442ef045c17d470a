package com.valdano.top.auth.model

import java.io.Serializable

/**
 * The platform part of a constructed error code.
 */
enum class Platform(val value: String) : Serializable {
    ANDROID("AN");

    companion object {
        fun getValue(value: String?): Platform? = values().firstOrNull { it.value == value }
    }
}
