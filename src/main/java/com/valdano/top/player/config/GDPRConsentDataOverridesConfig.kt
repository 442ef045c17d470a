package com.valdano.top.player.config

/**
 * Consent values that replace what the device stores, passed to the player script as given.
 */
data class GDPRConsentDataOverridesConfig(
    val data: Map<*, *>
) {
    companion object {
        fun fromMap(data: Map<*, *>?): GDPRConsentDataOverridesConfig? = data?.let { GDPRConsentDataOverridesConfig(it) }
    }
}
