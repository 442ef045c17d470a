/*
 * PlayConfig groups optional player configuration sections and converts them to and from a loosely
 * typed map keyed by the ConfigKey strings. fromMap reads each top-level entry and hands nested
 * maps to that section's own fromMap. toMap goes the other way and calls each present section's
 * toMap. Metadata is the one section kept as a raw map in both directions. A null field means the
 * section is absent, and all fields are mutable vars.
 */
package com.valdano.top.player.config

data class PlayConfig(
    var featuresConfig: FeaturesConfig? = null,
    var analyticsConfig: AnalyticsConfig? = null,
    var adsConfig: AdsConfig? = null,
    var authConfig: AuthConfig? = null,
    var cmsConfig: CmsConfig? = null,
    var drmConfig: DrmConfig? = null,
    var playbackConfig: PlaybackConfig? = null,
    var lifecycleConfig: LifecycleConfig? = null,
    var monitorsConfig: MonitorsConfig? = null,
    var mediaConfig: MediaConfig? = null,
    var metadata: MutableMap<String, Any?>? = null,
    var uiConfig: UIConfig? = null,
    var mocks: MocksConfig? = null,
    var debugConfig: DebugConfig? = null,
    var captionsConfig: CaptionsConfig? = null
) {
    /**
     * The string values are the top-level keys both fromMap and toMap use, so renaming one changes
     * the map format read and written. Declaration order plays no part, since every lookup names
     * its key directly.
     */
    enum class ConfigKey(val value: String) {
        FEATURES_CONFIG("features"),
        ADS_CONFIG("ads"),
        CAPTIONS_CONFIG("captions"),
        CMS_CONFIG("cms"),
        DRM_CONFIG("drm"),
        ANALYTICS_CONFIG("analytics"),
        AUTH_CONFIG("auth"),
        PLAYBACK_CONFIG("playback"),
        LIFECYCLE_CONFIG("lifecycle"),
        MONITORS_CONFIG("monitors"),
        MEDIA_CONFIG("media"),
        METADATA("metadata"),
        UI("ui"),
        MOCKS("mocks"),
        DEBUG("debug")
    }

    companion object {
        /**
         * A null argument gives a PlayConfig with every section null. Top-level keys not listed in
         * ConfigKey are ignored. For example, {"ads": {…}, "ui": "dark"} sets adsConfig, while
         * uiConfig stays null because its value is not a map.
         */
        fun fromMap(data: Map<*, *>?): PlayConfig {
            if (data == null) return PlayConfig()

            // Entries that are not maps are treated as absent
            val featuresConfigMap = data[ConfigKey.FEATURES_CONFIG.value] as? Map<*, *>
            val analyticsConfigMap = data[ConfigKey.ANALYTICS_CONFIG.value] as? Map<*, *>
            val adsConfigMap = data[ConfigKey.ADS_CONFIG.value] as? Map<*, *>
            val authConfigMap = data[ConfigKey.AUTH_CONFIG.value] as? Map<*, *>
            val captionsConfigMap = data[ConfigKey.CAPTIONS_CONFIG.value] as? Map<*, *>
            val cmsConfigMap = data[ConfigKey.CMS_CONFIG.value] as? Map<*, *>
            val drmConfigMap = data[ConfigKey.DRM_CONFIG.value] as? Map<*, *>
            val playbackConfigMap = data[ConfigKey.PLAYBACK_CONFIG.value] as? Map<*, *>
            val lifecycleConfigMap = data[ConfigKey.LIFECYCLE_CONFIG.value] as? Map<*, *>
            val monitorsConfigMap = data[ConfigKey.MONITORS_CONFIG.value] as? Map<*, *>
            val mediaConfigMap = data[ConfigKey.MEDIA_CONFIG.value] as? Map<*, *>
            // The safe cast checks only that the value is a MutableMap at runtime, not its key or
            // value types. A map with non-String keys is therefore accepted and kept as is.
            @Suppress("UNCHECKED_CAST")
            val metadataMap = data[ConfigKey.METADATA.value] as? MutableMap<String, Any?>
            val uiConfigMap = data[ConfigKey.UI.value] as? Map<*, *>
            val mocksMap = data[ConfigKey.MOCKS.value] as? Map<*, *>
            val debugConfigMap = data[ConfigKey.DEBUG.value] as? Map<*, *>

            // A section's fromMap runs only when its entry was a map. Named arguments make the
            // differing read order of captions irrelevant.
            return PlayConfig(
                featuresConfig = featuresConfigMap?.let { FeaturesConfig.fromMap(it) },
                analyticsConfig = analyticsConfigMap?.let { AnalyticsConfig.fromMap(it) },
                adsConfig = adsConfigMap?.let { AdsConfig.fromMap(it) },
                authConfig = authConfigMap?.let { AuthConfig.fromMap(it) },
                cmsConfig = cmsConfigMap?.let { CmsConfig.fromMap(it) },
                drmConfig = drmConfigMap?.let { DrmConfig.fromMap(it) },
                playbackConfig = playbackConfigMap?.let { PlaybackConfig.fromMap(it) },
                lifecycleConfig = lifecycleConfigMap?.let { LifecycleConfig.fromMap(it) },
                monitorsConfig = monitorsConfigMap?.let { MonitorsConfig.fromMap(it) },
                mediaConfig = mediaConfigMap?.let { MediaConfig.fromMap(it) },
                metadata = metadataMap,
                uiConfig = uiConfigMap?.let { UIConfig.fromMap(it) },
                mocks = mocksMap?.let { MocksConfig.fromMap(it) },
                debugConfig = debugConfigMap?.let { DebugConfig.fromMap(it) },
                captionsConfig = captionsConfigMap?.let { CaptionsConfig.fromMap(it) }
            )
        }
    }

    /**
     * Converts this PlayConfig to a Map representation.
     */
    fun toMap(): Map<String, Any?> {
        // mutableMapOf keeps insertion order, so output keys follow the order of the blocks below
        // rather than the constructor order. For example, captions is written right after auth.
        val result = mutableMapOf<String, Any?>()

        featuresConfig?.let {
            result[ConfigKey.FEATURES_CONFIG.value] = it.toMap()
        }

        analyticsConfig?.let {
            result[ConfigKey.ANALYTICS_CONFIG.value] = it.toMap()
        }

        adsConfig?.let {
            result[ConfigKey.ADS_CONFIG.value] = it.toMap()
        }

        authConfig?.let {
            result[ConfigKey.AUTH_CONFIG.value] = it.toMap()
        }

        captionsConfig?.let {
            result[ConfigKey.CAPTIONS_CONFIG.value] = it.toMap()
        }

        cmsConfig?.let {
            result[ConfigKey.CMS_CONFIG.value] = it.toMap()
        }

        drmConfig?.let {
            result[ConfigKey.DRM_CONFIG.value] = it.toMap()
        }

        playbackConfig?.let {
            result[ConfigKey.PLAYBACK_CONFIG.value] = it.toMap()
        }

        lifecycleConfig?.let {
            result[ConfigKey.LIFECYCLE_CONFIG.value] = it.toMap()
        }

        monitorsConfig?.let {
            result[ConfigKey.MONITORS_CONFIG.value] = it.toMap()
        }

        mediaConfig?.let {
            result[ConfigKey.MEDIA_CONFIG.value] = it.toMap()
        }

        // The metadata map is stored by reference, not copied. Edits made through the returned map
        // therefore also change this config's metadata.
        metadata?.let {
            result[ConfigKey.METADATA.value] = it
        }

        uiConfig?.let {
            result[ConfigKey.UI.value] = it.toMap()
        }

        mocks?.let {
            result[ConfigKey.MOCKS.value] = it.toMap()
        }

        debugConfig?.let {
            result[ConfigKey.DEBUG.value] = it.toMap()
        }

        // Absent sections are left out rather than written as null, so passing the result back
        // through fromMap leaves them null again. A config with no sections set yields an empty
        // map.
        return result
    }
}
