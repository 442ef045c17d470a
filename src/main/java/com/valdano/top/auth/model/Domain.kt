/*
 * Two-letter codes for error domains, with a lookup from code to constant.
 */
package com.valdano.top.auth.model

import java.io.Serializable

enum class Domain(val value: String): Serializable {
    UNKNOWN("UN"),
    TARGET("TA"),
    SHARED("SH"),
    NATIVE_SERVICE("NS"),
    NEXUS("NX"),
    ADOBE("AE"),
    RUNTIME("RT");

    companion object {
        /**
         * Unmatched or null codes give UNKNOWN, as does "UN" itself; "NX" gives NEXUS.
         */
        fun getValue(value: String?) = when (value) {
            TARGET.value -> TARGET
            SHARED.value -> SHARED
            NATIVE_SERVICE.value -> NATIVE_SERVICE
            NEXUS.value -> NEXUS
            ADOBE.value -> ADOBE
            RUNTIME.value -> RUNTIME
            else -> UNKNOWN
        }
    }
}
