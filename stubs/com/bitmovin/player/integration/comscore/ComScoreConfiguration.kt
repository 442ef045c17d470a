// Stand-in for Bitmovin's comScore integration for the 2.x player (vendor artifact, not served by the registry): the comScore setup; only kept.
package com.bitmovin.player.integration.comscore

class ComScoreConfiguration(
    val publisherId: String?,
    val applicationName: String?,
    val ucfr: ComScoreUserConsent,
    val externalMetadataDisabled: Boolean,
    val propagateMetadata: Boolean?,
    val enableDebugMode: Boolean,
)
