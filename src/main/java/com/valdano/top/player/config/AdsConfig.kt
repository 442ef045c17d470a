/*
 * Holds ad settings and converts them to and from a string-keyed map through the keys in AdsKey.
 * fromMap goes through the private constructor so that enabled, which is a body property, is set
 * along with the constructor properties. toMap writes only non-null fields and turns companions
 * into a nested map.
 */
package com.valdano.top.player.config

@JsData
data class AdsConfig internal constructor(
    val profile: String? = null,
    val kvps: Map<String, String>? = null,
    val companions: AdCompanionConfig? = null,
) {
    /**
     * Declared in the class body, so the data-class equals, hashCode, toString and copy ignore it.
     */
    @JsName("enabled")
    var enabled: Boolean? = null

    /**
     * Sets profile to "" and flips the flag, so AdsConfig(true) gives enabled = false.
     */
    constructor(disabled: Boolean) : this(profile = "") {
        enabled = !disabled
    }

    private constructor(
        enabled: Boolean?,
        profile: String?,
        kvps: Map<String, String>?,
        companions: AdCompanionConfig?,
    ) : this(profile = profile, kvps = kvps, companions = companions) {
        this.enabled = enabled
    }

    companion object {
        fun fromMap(data: Map<*, *>): AdsConfig {
            return AdsConfig(
                profile = data[AdsKey.PROFILE.value] as? String,
                enabled = data[AdsKey.ENABLED.value] as? Boolean,
                kvps = data[AdsKey.KVPS.value] as? Map<String, String>,
                companions = (data[AdsKey.COMPANIONS.value] as? Map<*, *>)?.let {
                    AdCompanionConfig.fromMap(it)
                },
            )
        }
    }

    fun toMap(): Map<String, Any> {
        return buildMap {
            profile?.let {
                put(AdsKey.PROFILE.value, it)
            }
            enabled?.let {
                put(AdsKey.ENABLED.value, it)
            }
            kvps?.let {
                put(AdsKey.KVPS.value, it)
            }
            // Companion settings are stored as a nested map, not as the object itself.
            companions?.let {
                put(AdsKey.COMPANIONS.value, it.toMap())
            }
        }
    }

    enum class AdsKey(val value: String) {
        PROFILE("profile"),
        ENABLED("enabled"),
        KVPS("kvps"),
        COMPANIONS("companions")
    }
}
