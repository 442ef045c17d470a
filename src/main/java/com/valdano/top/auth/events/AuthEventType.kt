/*
 * Lists the auth event kinds, each paired with its string value, and maps a string back to its
 * kind.
 */
package com.valdano.top.auth.events

enum class AuthEventType constructor(val value: String) {
    PRESENT_PICKER("presentPicker"),
    PRESENT_REGCODE("presentRegCode"),
    ANALYTICS_EVENT("analyticsEvent");

    companion object {
        /**
         * Exact, case-sensitive match, so null or any unknown string gives null.
         */
        fun getValue(value: String?): AuthEventType? = when (value) {
            PRESENT_PICKER.value -> PRESENT_PICKER
            PRESENT_REGCODE.value -> PRESENT_REGCODE
            ANALYTICS_EVENT.value -> ANALYTICS_EVENT
            else -> null
        }
    }
}
