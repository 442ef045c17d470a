package com.bitmovin.player.integration.openmeasurement

import android.view.View

/**
 * A view over the video that Open Measurement should not count as hiding it.
 */
data class OMFriendlyObstruction(
    val view: View,
    val purpose: OMFriendlyObstructionPurpose,
    val detailedReason: String?
)
