package com.bitmovin.player.integration.tub

/**
 * Told when a companion ad is clicked.
 */
interface CompanionAdListener {
    fun onCompanionAdClicked(clickThroughUrl: String)
}
