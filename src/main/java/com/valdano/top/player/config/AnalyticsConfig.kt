/*
 * Groups the per-provider analytics settings and a master enabled flag, and converts them to and
 * from a map. fromMap reads each provider's nested map and builds it through that provider's own
 * fromMap. The private constructor then sets enabled. toMap does the reverse and leaves out absent
 * entries.
 */
package com.valdano.top.player.config

@JsData
data class AnalyticsConfig internal constructor(
    @JsName("comscoreConfig") var comscoreConfig: ComscoreAnalyticsConfig? = null,
    @JsName("convivaConfig") var convivaConfig: ConvivaAnalyticsConfig? = null,
    @JsName("openMeasurementConfig") var openMeasurementConfig: OpenMeasurementConfig? = null,
) {
    /**
     * A body property, so the data-class equals, hashCode, toString and copy skip it.
     */
    @JsName("enabled")
    var enabled: Boolean? = null

    /**
     * Passes no provider configs, so AnalyticsConfig(true) has enabled = false and all three
     * providers null.
     */
    constructor(disabled: Boolean) : this() {
        enabled = !disabled
    }

    private constructor(
        enabled: Boolean?,
        comscoreConfig: ComscoreAnalyticsConfig?,
        convivaConfig: ConvivaAnalyticsConfig?,
        openMeasurementConfig: OpenMeasurementConfig?
    ) : this(comscoreConfig = comscoreConfig, convivaConfig = convivaConfig, openMeasurementConfig = openMeasurementConfig) {
        this.enabled = enabled
    }

    companion object {
        fun fromMap(data: Map<*, *>): AnalyticsConfig {
            return AnalyticsConfig(
                enabled = data[ConfigKey.ENABLED.value] as? Boolean,
                comscoreConfig = (data[ConfigKey.COMSCORE_CONFIG.value] as? Map<*, *>)?.let {
                    ComscoreAnalyticsConfig.fromMap(it)
                },
                convivaConfig = (data[ConfigKey.CONVIVA_CONFIG.value] as? Map<*, *>)?.let {
                    ConvivaAnalyticsConfig.fromMap(it)
                },
                openMeasurementConfig = (data[ConfigKey.OPEN_MEASUREMENT_CONFIG.value] as? Map<*, *>)?.let {
                    OpenMeasurementConfig.fromMap(it)
                }
            )
        }
    }

    /**
     * The map keys differ from the property names: for example, comscoreConfig is read from and
     * written to "comscore".
     */
    enum class ConfigKey(val value: String) {
        ENABLED("enabled"),
        COMSCORE_CONFIG("comscore"),
        CONVIVA_CONFIG("conviva"),
        OPEN_MEASUREMENT_CONFIG("openMeasurement")
    }

    /**
     * The value type is Any? because the mutable providers are read again through ?. after their
     * null check.
     */
    fun toMap(): Map<String, Any?> {
        return buildMap {
            enabled?.let {
                put(ConfigKey.ENABLED.value, it)
            }

            convivaConfig?.let {
                put(ConfigKey.CONVIVA_CONFIG.value, it.toMap())
            }

            // comscoreConfig is a var, so Kotlin cannot smart-cast it after the check; the safe
            // call is required.
            if (comscoreConfig != null) {
                put(ConfigKey.COMSCORE_CONFIG.value, comscoreConfig?.toMap())
            }

            if (openMeasurementConfig != null) {
                put(ConfigKey.OPEN_MEASUREMENT_CONFIG.value, openMeasurementConfig?.toMap())
            }
        }
    }
}
