package com.valdano.top.player.config

import com.bitmovin.player.integration.comscore.ComScoreMediaType

/**
 * The comScore media type for the config's name ("longFormOnDemand", "shortFormOnDemand", "live");
 * anything else is OTHER.
 */
fun convertComscoreMediaType(mediaType: String?): ComScoreMediaType = when (mediaType) {
    "longFormOnDemand" -> ComScoreMediaType.LONG_FORM_ON_DEMAND
    "shortFormOnDemand" -> ComScoreMediaType.SHORT_FORM_ON_DEMAND
    "live" -> ComScoreMediaType.LIVE
    else -> ComScoreMediaType.OTHER
}
