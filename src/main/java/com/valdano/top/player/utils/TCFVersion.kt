/*
 * Selects which consent keys GDPRConsentUtils reads, and findByValue returns null for any string
 * other than "v1" or "v2".
 */
package com.valdano.top.player.utils

enum class TCFVersion(val value: String)  {
    V1("v1"),
    V2("v2");

    companion object {
        private val types = values().associateBy {it.value }
        fun findByValue(value: String) = types[value]
    }
}
