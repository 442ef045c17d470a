package com.bitmovin.player.integration.tub

import com.bitmovin.player.model.drm.DrmData

/**
 * Wrapper for DRM data.
 *
 * @property drmData The [DrmData] object suitable for the Bitmovin Player
 */
data class TubDrmRequest(val drmData: DrmData)
