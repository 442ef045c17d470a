package com.bitmovin.player.integration.openmeasurement

import com.iab.omid.library.turner.adsession.FriendlyObstructionPurpose

/**
 * Why a view over the video is not counted as hiding it, and the OM SDK's name for it.
 */
enum class OMFriendlyObstructionPurpose(val purpose: FriendlyObstructionPurpose) {
    VIDEO_CONTROLS(FriendlyObstructionPurpose.VIDEO_CONTROLS),
    CLOSE_AD(FriendlyObstructionPurpose.CLOSE_AD),
    NOT_VISIBLE(FriendlyObstructionPurpose.NOT_VISIBLE),
    OTHER(FriendlyObstructionPurpose.OTHER)
}
