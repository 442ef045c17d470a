/*
 * Groups the optional CCPA, TVE and GDPR feature settings and converts them to and from nested
 * maps. fromMap builds CCPA and TVE parts only when their entries are maps and passes the GDPR
 * entry, or null, to GDPRConfig.fromMap. toMap writes each part that is present under its own key
 * through that part's toMap.
 */
package com.valdano.top.player.config

@JsData
data class FeaturesConfig(
    val ccpa: CCPAConfig? = null,
    val tve: TVEConfig? = null,
    val gdpr: GDPRConfig? = null,
) {
    /**
     * California privacy: when enabled and doNotSell, analytics is told the user opted out.
     */
    data class CCPAConfig(
        val enabled: Boolean? = null,
        val doNotSell: Boolean? = null,
    ) {
        fun toMap(): Map<String, Any> {
            return buildMap {
                enabled?.let { put("enabled", it) }
                doNotSell?.let { put("doNotSell", it) }
            }
        }
    }

    /**
     * TV-provider playback: the ad trap and TrueX interactive ads.
     */
    data class TVEConfig(
        val enabled: Boolean? = null,
        val trapDuration: Int? = null,
        val enableTrueX: Boolean? = null,
    ) {
        fun toMap(): Map<String, Any> {
            return buildMap {
                enabled?.let { put("enabled", it) }
                trapDuration?.let { put("trapDuration", it) }
                enableTrueX?.let { put("enableTrueX", it) }
            }
        }
    }

    companion object {
        fun fromMap(data: Map<*, *>): FeaturesConfig {
            // A "ccpa" entry that is not a map leaves ccpa null, so toMap then omits the "ccpa"
            // key.
            val ccpa = (data["ccpa"] as? Map<*, *>)?.let {
                CCPAConfig(enabled = it["enabled"] as? Boolean, doNotSell = it["doNotSell"] as? Boolean)
            }
            val tve = (data["tve"] as? Map<*, *>)?.let {
                TVEConfig(
                    enabled = it["enabled"] as? Boolean,
                    trapDuration = (it["trapDuration"] as? Number)?.toInt(),
                    enableTrueX = it["enableTrueX"] as? Boolean
                )
            }
            return FeaturesConfig(
                ccpa = ccpa,
                tve = tve,
                gdpr = GDPRConfig.fromMap(data["gdpr"] as? Map<*, *>)
            )
        }
    }

    fun toMap(): Map<String, Any> {
        return buildMap {
            ccpa?.let { put("ccpa", it.toMap()) }
            tve?.let { put("tve", it.toMap()) }
            gdpr?.let { put("gdpr", it.toMap()) }
        }
    }
}
