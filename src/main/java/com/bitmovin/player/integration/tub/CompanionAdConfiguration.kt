package com.bitmovin.player.integration.tub

/**
 * Configuration object for the [CompanionAdRenderer]
 *
 * @property containers A list of [CompanionAdContainer] objects where companion ads should be rendered
 *
 * @property clearOnAdFinished If true, CompanionAdRenderer will clear its views from the specified containers
 * after an ad has finished playing. Defaults to true.
 */
data class CompanionAdConfiguration(
        val containers: List<CompanionAdContainer>,
        var clearOnAdFinished: Boolean = true
)
