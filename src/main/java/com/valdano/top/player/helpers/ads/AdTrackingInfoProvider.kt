package com.valdano.top.player.helpers.ads

/**
 * Gives the player the device's advertising id and whether ad tracking is limited.
 */
interface AdTrackingInfoProvider {
    fun info(): AdTrackingInfo?

    data class AdTrackingInfo(
        val id: String?,
        val isLimitAdTrackingEnabled: Boolean
    )
}
