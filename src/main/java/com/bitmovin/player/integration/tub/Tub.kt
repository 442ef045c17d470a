package com.bitmovin.player.integration.tub

import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.integration.comscore.ComScoreConfiguration
import com.bitmovin.player.integration.comscore.ComScoreMetadata
import com.bitmovin.player.integration.openmeasurement.OMAnalyticsConfiguration
import com.bitmovin.player.integration.openmeasurement.OMFriendlyObstruction
import com.bitmovin.player.integration.yospace.BitmovinYospacePlayer
import com.bitmovin.player.integration.yospace.config.TruexConfiguration
import com.bitmovin.player.integration.yospace.config.YospaceSourceConfiguration

/**
 * The TUB player: the Yospace player with the project's ad policy, DRM token, comScore, Open
 * Measurement, TrueX and companion ad settings for each load.
 */
class Tub(configuration: TubConfiguration) : BitmovinYospacePlayer(
    configuration.context,
    configuration.playerConfiguration,
    configuration.velnodexConfiguration
) {
    private val preprocessHttpRequestCallback = TubPreprocessHttpRequestCallback()
    private var companionAdListener: CompanionAdListener? = null
    private var companionAdConfiguration: CompanionAdConfiguration? = null
    private var adPolicy: TubAdPolicy? = null
    private val comScoreLabels = mutableMapOf<String, String>()
    private val friendlyObstructions = mutableListOf<OMFriendlyObstruction>()

    init {
        config.networkConfiguration.preprocessHttpRequestCallback = preprocessHttpRequestCallback
    }

    /**
     * DRM license requests wait for a token from the handler and carry it as "x-isp-token".
     */
    fun setDrmTokenHandler(handler: DrmTokenHandler?) {
        preprocessHttpRequestCallback.drmTokenHandler = handler
    }

    fun setCompanionAdListener(listener: CompanionAdListener?) {
        companionAdListener = listener
    }

    fun setCompanionAds(companionAdConfiguration: CompanionAdConfiguration?) {
        this.companionAdConfiguration = companionAdConfiguration
    }

    /**
     * Empties the containers of the given companion configuration.
     */
    fun clearCompanionAdContainers(configuration: CompanionAdConfiguration) {
        configuration.containers.forEach { it.viewGroup.removeAllViews() }
    }

    fun updateCompanionAdConfiguration(configuration: CompanionAdConfiguration) {
        companionAdConfiguration = configuration
    }

    fun setComScoreLabel(key: String, value: String) {
        comScoreLabels[key] = value
    }

    fun addOpenMeasurementFriendlyObstructions(obstructions: List<OMFriendlyObstruction>) {
        friendlyObstructions.addAll(obstructions)
    }

    /**
     * A click on the playing ad opens its click-through URL through the companion listener.
     */
    fun onLinearClickThrough() {
        activeAd?.clickThroughUrl?.let { companionAdListener?.onCompanionAdClicked(it) }
    }

    fun load(
        sourceConfiguration: SourceConfiguration,
        yospaceSourceConfiguration: YospaceSourceConfiguration?,
        adPolicy: TubAdPolicy?,
        comScoreMetadata: ComScoreMetadata?,
        comScoreConfiguration: ComScoreConfiguration?,
        openMeasurementConfiguration: OMAnalyticsConfiguration?,
        truexConfiguration: TruexConfiguration?,
        companionAdConfiguration: CompanionAdConfiguration?
    ) {
        this.adPolicy = adPolicy
        companionAdConfiguration?.let { this.companionAdConfiguration = it }
        load(sourceConfiguration, yospaceSourceConfiguration)
    }
}
