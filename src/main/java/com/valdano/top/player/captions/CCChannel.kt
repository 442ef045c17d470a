/*
 * Closed-caption channels; findByValue returns null for null or unmatched strings, never Unknown.
 */
package com.valdano.top.player.captions

enum class CCChannel(val value: String) {
    Unknown("unknown"),
    CC1("cc1"),
    CC2("cc2"),
    CC3("cc3"),
    CC4("cc4");

    companion object {
        private val types: Map<String, CCChannel> = values().associateBy { it.value }

        fun findByValue(value: String?): CCChannel? = types[value]
    }
}
