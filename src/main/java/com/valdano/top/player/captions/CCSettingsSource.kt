package com.valdano.top.player.captions

/**
 * Who chose the caption settings, sent with captions.updateSettings; other strings give null.
 */
enum class CCSettingsSource(val value: String) {
    SYSTEM("system"),
    USER("user");

    companion object {
        private val types: Map<String, CCSettingsSource> = values().associateBy { it.value }

        fun findByValue(value: String?): CCSettingsSource? = types[value]
    }
}
