/*
 * Collects optional player sub-configurations through chained setters and turns them into a
 * PlayConfig when build is called. Each setter changes this instance and returns it, so a later
 * call for the same section replaces the earlier value. The three analytics providers are stored
 * separately and merged into one AnalyticsConfig only at build time. Sections never set reach
 * PlayConfig as null.
 */
package com.valdano.top.player.config.builders

import com.valdano.top.player.config.AdsConfig
import com.valdano.top.player.config.AnalyticsConfig
import com.valdano.top.player.config.AuthConfig
import com.valdano.top.player.config.CaptionsConfig
import com.valdano.top.player.config.CmsConfig
import com.valdano.top.player.config.ComscoreAnalyticsConfig
import com.valdano.top.player.config.ConvivaAnalyticsConfig
import com.valdano.top.player.config.DebugConfig
import com.valdano.top.player.config.DrmConfig
import com.valdano.top.player.config.FeaturesConfig
import com.valdano.top.player.config.LifecycleConfig
import com.valdano.top.player.config.MediaConfig
import com.valdano.top.player.config.MocksConfig
import com.valdano.top.player.config.MonitorsConfig
import com.valdano.top.player.config.OpenMeasurementConfig
import com.valdano.top.player.config.PlayConfig
import com.valdano.top.player.config.PlaybackConfig
import com.valdano.top.player.config.UIConfig

/**
 * Builder for PlayConfig using the builder pattern.
 * Provides a fluent API for constructing complex configurations.
 */
data class PlayConfigBuilder(
    private var features: FeaturesConfig? = null,
    private var analyticsDisabled: Boolean = false,
    private var comscore: ComscoreAnalyticsConfig? = null,
    private var conviva: ConvivaAnalyticsConfig? = null,
    private var openMeasurement: OpenMeasurementConfig? = null,
    private var ads: AdsConfig? = null,
    private var auth: AuthConfig? = null,
    private var cms: CmsConfig? = null,
    private var drm: DrmConfig? = null,
    private var media: MediaConfig? = null,
    private var playback: PlaybackConfig? = null,
    private var debug: DebugConfig? = null,
    private var metadata: Map<String, Any>? = null,
    private var ui: UIConfig? = null,
    private var mocks: MocksConfig? = null,
    private var lifecycle: LifecycleConfig? = null,
    private var monitors: MonitorsConfig? = null,
    private var captions: CaptionsConfig? = null
) {
    /**
     * Returns the same empty builder as the no-argument constructor: every section is null and
     * analytics is not disabled.
     */
    companion object {
        /**
         * Create a new builder instance
         */
        fun create(): PlayConfigBuilder = PlayConfigBuilder()
    }

    fun withFeatures(features: FeaturesConfig) = apply { this.features = features }

    fun withComscore(comscore: ComscoreAnalyticsConfig) = apply { this.comscore = comscore }

    fun withConviva(conviva: ConvivaAnalyticsConfig) = apply { this.conviva = conviva }

    fun withCaptions(captions: CaptionsConfig) = apply { this.captions = captions }

    fun withOpenMeasurement(openMeasurement: OpenMeasurementConfig) = apply { this.openMeasurement = openMeasurement }

    /**
     * Sets a flag and leaves the provider fields unchanged, so build ignores any Comscore, Conviva
     * or Open Measurement values set before or after this call.
     */
    fun disableAnalytics() = apply { this.analyticsDisabled = true }

    fun withAds(ads: AdsConfig) = apply { this.ads = ads }

    /**
     * Shares the ads field with withAds, so whichever of the two runs last decides the value.
     */
    fun disableAds() = apply { this.ads = AdsConfig(true) }

    fun withAuth(auth: AuthConfig) = apply { this.auth = auth }

    fun disableAuth() = apply { this.auth = AuthConfig(true) }

    fun withCms(cms: CmsConfig) = apply { this.cms = cms }

    fun withDrm(drm: DrmConfig) = apply { this.drm = drm }

    fun disableDrm() = apply { this.drm = DrmConfig(true) }

    fun withMedia(media: MediaConfig) = apply { this.media = media }

    fun withPlayback(playback: PlaybackConfig) = apply { this.playback = playback }

    fun withMetadata(metadata: Map<String, Any>) = apply { this.metadata = metadata }

    fun withLifecycle(lifecycle: LifecycleConfig) = apply { this.lifecycle = lifecycle }

    fun withMonitors(monitors: MonitorsConfig) = apply { this.monitors = monitors }

    /**
     * Shares the lifecycle field with withLifecycle, so whichever runs last decides the value.
     */
    fun disableLifecycle() = apply { this.lifecycle = LifecycleConfig(true) }

    fun withUI(ui: UIConfig) = apply { this.ui = ui }

    fun withMocks(mocks: MocksConfig) = apply { this.mocks = mocks }

    fun withDebug(debug: DebugConfig) = apply { this.debug = debug }

    fun build(): PlayConfig {
        // Disabling takes priority over any provider that is set. Otherwise an AnalyticsConfig is
        // made only if at least one provider is set: for example, only withConviva(c) gives
        // AnalyticsConfig(null, c, null), and no providers gives null.
        val analytics = when {
            analyticsDisabled -> AnalyticsConfig(true)
            comscore != null || conviva != null || openMeasurement != null -> {
                AnalyticsConfig(
                    comscore,
                    conviva,
                    openMeasurement
                )
            }
            else -> null
        }

        // The arguments are positional, so their order must match PlayConfig's constructor.
        // Metadata is copied into a new mutable map, so later edits to the map passed to
        // withMetadata do not reach the built config.
        return PlayConfig(
            features,
            analytics,
            ads,
            auth,
            cms,
            drm,
            playback,
            lifecycle,
            monitors,
            media,
            metadata?.toMutableMap(),
            ui,
            mocks,
            debug,
            captions
        )
    }
}
