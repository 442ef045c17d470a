package com.valdano.top.player.captions

/**
 * Caption language codes; findByValue matches only the exact code, so "EN" or "en-US" give null.
 */
enum class CCLang(val value: String) {
    Unknown("unknown"),
    English("en"),
    Spanish("es"),
    Deutsch("de"),
    French("fr");

    companion object {
        private val types: Map<String, CCLang> = values().associateBy { it.value }

        fun findByValue(value: String?): CCLang? = types[value]
    }
}
