// Stand-in for Bitmovin's comScore integration for the 2.x player (vendor artifact, not served by the registry): the content metadata reported to comScore; only kept.
package com.bitmovin.player.integration.comscore

class ComScoreMetadata(
    val mediaType: ComScoreMediaType,
    val uniqueContentId: String?,
    val publisherBrandName: String?,
    val programTitle: String?,
    val programId: String?,
    val episodeTitle: String?,
    val episodeId: String?,
    val episodeSeasonNumber: String?,
    val episodeNumber: String?,
    val contentGenre: String?,
    val advertisementLoad: Boolean,
    val digitalAirDate: String?,
    val tvAirDate: String?,
    val stationTitle: String?,
    val c3: String?,
    val c4: String?,
    val c6: String?,
    val completeEpisode: Boolean,
    val feedType: String?,
)
