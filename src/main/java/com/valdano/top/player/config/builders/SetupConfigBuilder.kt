/*
 * Collects player setup settings through chained calls and turns them into a PlayerConfig. The
 * view container is stored on this builder; every other section is forwarded to the nested
 * PlayConfigBuilder. build combines the stored container with the result of that builder's own
 * build.
 */
package com.valdano.top.player.config.builders

import android.view.ViewGroup

import com.valdano.top.player.config.AdsConfig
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
import com.valdano.top.player.config.PlaybackConfig
import com.valdano.top.player.config.PlayerConfig
import com.valdano.top.player.config.UIConfig

/**
 * Both fields are public and mutable, so they can also be assigned directly. Because this is a
 * data class, copy duplicates only references, so a copy and its source share one
 * PlayConfigBuilder.
 */
data class SetupConfigBuilder(
    var container: ViewGroup? = null,
    var playConfigBuilder: PlayConfigBuilder = PlayConfigBuilder()
) {
    /**
     * This is the only setter whose value stays on this class instead of going to
     * playConfigBuilder.
     */
    fun withContainer(container: ViewGroup) = apply { this.container = container }

    /**
     * From here down, each method passes its argument to the same-named method of
     * playConfigBuilder and ignores that call's result. apply returns this builder so calls can
     * chain.
     */
    fun withFeatures(features: FeaturesConfig) = apply { playConfigBuilder.withFeatures(features) }
    fun withComscore(comscore: ComscoreAnalyticsConfig) = apply { playConfigBuilder.withComscore(comscore) }
    fun withCaptions(captions: CaptionsConfig) = apply { playConfigBuilder.withCaptions(captions) }
    fun withConviva(conviva: ConvivaAnalyticsConfig) = apply { playConfigBuilder.withConviva(conviva) }
    fun withOpenMeasurement(openMeasurement: OpenMeasurementConfig) = apply { playConfigBuilder.withOpenMeasurement(openMeasurement) }
    fun withAds(ads: AdsConfig) = apply { playConfigBuilder.withAds(ads) }
    fun withAuth(auth: AuthConfig) = apply { playConfigBuilder.withAuth(auth) }
    fun withCms(cms: CmsConfig) = apply { playConfigBuilder.withCms(cms) }
    fun withDrm(drm: DrmConfig) = apply { playConfigBuilder.withDrm(drm) }
    fun withMedia(media: MediaConfig) = apply { playConfigBuilder.withMedia(media) }
    fun withPlayback(playback: PlaybackConfig) = apply { playConfigBuilder.withPlayback(playback) }
    fun withMetadata(metadata: Map<String, Any>) = apply { playConfigBuilder.withMetadata(metadata) }
    fun withLifecycle(lifecycle: LifecycleConfig) = apply { playConfigBuilder.withLifecycle(lifecycle) }
    fun withUI(ui: UIConfig) = apply { playConfigBuilder.withUI(ui) }
    fun withMocks(mocks: MocksConfig) = apply { playConfigBuilder.withMocks(mocks) }
    fun withDebug(debug: DebugConfig) = apply { playConfigBuilder.withDebug(debug) }
    fun withMonitors(monitors: MonitorsConfig) = apply { playConfigBuilder.withMonitors(monitors) }

    /**
     * container is still null if withContainer was never called, and it is passed through as it
     * is.
     */
    fun build(): PlayerConfig = PlayerConfig(container, playConfigBuilder.build())

    companion object {
        // Same as calling the constructor with no arguments: no container and a fresh
        // PlayConfigBuilder.
        fun create() = SetupConfigBuilder()
    }
}
