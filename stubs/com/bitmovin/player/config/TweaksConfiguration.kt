// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): tweaks configuration; the values are only kept.
package com.bitmovin.player.config

class TweaksConfiguration {
    private var useFiletypeExtractorFallbackForHls = false
    private var useDrmSessionForClearPeriods = false

    fun setUseFiletypeExtractorFallbackForHls(value: Boolean) {
        useFiletypeExtractorFallbackForHls = value
    }

    fun setUseDrmSessionForClearPeriods(value: Boolean) {
        useDrmSessionForClearPeriods = value
    }
}
