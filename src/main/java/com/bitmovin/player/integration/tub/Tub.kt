package com.bitmovin.player.integration.tub

import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.integration.comscore.ComScoreConfiguration
import com.bitmovin.player.integration.comscore.ComScoreMetadata
import com.bitmovin.player.integration.openmeasurement.OMAnalyticsConfiguration
import com.bitmovin.player.integration.openmeasurement.OMBitmovinAdapter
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
    private var companionAdRenderer: CompanionAdRenderer? = null
    private val comScoreLabels = mutableMapOf<String, String>()
    private val friendlyObstructions = mutableListOf<OMFriendlyObstruction>()
    private var openMeasurement: OMBitmovinAdapter? = null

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
        companionAdRenderer?.listener = listener
    }

    /**
     * Companion ads of the ads that play are rendered into the configuration's containers.
     */
    fun setCompanionAds(companionAdConfiguration: CompanionAdConfiguration?) {
        val renderer = companionAdRenderer
        if (companionAdConfiguration == null) {
            renderer?.reset()
        } else if (renderer == null) {
            companionAdRenderer = CompanionAdRenderer(companionAdConfiguration, this).also { it.listener = companionAdListener }
        } else {
            renderer.configuration = companionAdConfiguration
        }
    }

    fun clearCompanionAdContainers(configuration: CompanionAdConfiguration) {
        companionAdRenderer?.clearContainers(configuration.containers)
    }

    fun updateCompanionAdConfiguration(configuration: CompanionAdConfiguration) {
        setCompanionAds(configuration)
    }

    /** Reports a companion ad as shown (the SSAI session's impression tracking). */
    fun onCompanionRendered(companionAdId: String) {
        BitLog.d("Companion ad $companionAdId rendered")
    }

    /** Reports a companion ad click (the SSAI session's click tracking). */
    fun onCompanionClickThrough(companionAdId: String) {
        BitLog.d("Companion ad $companionAdId clicked through")
    }

    fun setComScoreLabel(key: String, value: String) {
        comScoreLabels[key] = value
    }

    fun addOpenMeasurementFriendlyObstructions(obstructions: List<OMFriendlyObstruction>) {
        friendlyObstructions.addAll(obstructions)
        openMeasurement?.addFriendlyObstructions(obstructions)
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
        // The ad trap: seeks that land shortly after an ad break start are moved before it.
        setPlayerPolicy(adPolicy?.let { policy ->
            TubPlayerPolicy(this).apply { trapDuration = policy.interStrandTrapDuration }
        })
        companionAdConfiguration?.let { setCompanionAds(it) }
        // Ads are measured with Open Measurement when it is configured for this load.
        openMeasurement?.finishAdSession()
        openMeasurement = openMeasurementConfiguration?.let { configuration ->
            OMBitmovinAdapter(configuration).apply {
                activate()
                addFriendlyObstructions(friendlyObstructions)
            }
        }
        load(sourceConfiguration, yospaceSourceConfiguration)
    }
}
