package com.bitmovin.player.integration.openmeasurement

/**
 * Why a view over the video is not counted as hiding it.
 */
enum class OMFriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
