/*
 * Holds comScore analytics settings and converts them to and from a loosely typed map. fromMap
 * reads four entries as Booleans and turns every other entry into text, so a number such as 3
 * becomes "3". toMap pairs each property with its key by position and leaves out nulls, so an
 * all-null config gives an empty map.
 */
package com.valdano.top.player.config

@JsData
data class ComscoreAnalyticsConfig(
    val enabled: Boolean? = null,
    val publisherId: String? = null,
    val applicationName: String? = null,
    val childDirectedAppMode: Boolean? = null,
    val mediaType: String? = null,
    val uniqueContentId: String? = null,
    val publisherBrandName: String? = null,
    val programTitle: String? = null,
    val programId: String? = null,
    val episodeTitle: String? = null,
    val episodeId: String? = null,
    val episodeSeasonNumber: String? = null,
    val episodeNumber: String? = null,
    val contentGenre: String? = null,
    val advertisementLoad: Boolean? = null,
    val digitalAirdate: String? = null,
    val tvAirdate: String? = null,
    val stationTitle: String? = null,
    val c3: String? = null,
    val c4: String? = null,
    val c6: String? = null,
    val completeEpisode: Boolean? = null,
    val feedType: String? = null,
) {
    companion object {
        /**
         * Keys in the same order as the values list in toMap, which zip pairs by index; adding,
         * removing or reordering a field here must be matched there, or values land under the
         * wrong key.
         */
        private val KEYS = listOf(
            "enabled", "publisherId", "applicationName", "childDirectedAppMode", "mediaType", "uniqueContentId",
            "publisherBrandName", "programTitle", "programId", "episodeTitle", "episodeId", "episodeSeasonNumber",
            "episodeNumber", "contentGenre", "advertisementLoad", "digitalAirdate", "tvAirdate", "stationTitle",
            "c3", "c4", "c6", "completeEpisode", "feedType"
        )

        fun fromMap(data: Map<*, *>): ComscoreAnalyticsConfig {
            // Any non-null value becomes its toString text, so 12 reads as "12" and true as
            // "true"; a missing key or a null value stays null.
            fun text(key: String) = data[key]?.toString()
            return ComscoreAnalyticsConfig(
                enabled = data["enabled"] as? Boolean,
                publisherId = text("publisherId"),
                applicationName = text("applicationName"),
                childDirectedAppMode = data["childDirectedAppMode"] as? Boolean,
                mediaType = text("mediaType"),
                uniqueContentId = text("uniqueContentId"),
                publisherBrandName = text("publisherBrandName"),
                programTitle = text("programTitle"),
                programId = text("programId"),
                episodeTitle = text("episodeTitle"),
                episodeId = text("episodeId"),
                episodeSeasonNumber = text("episodeSeasonNumber"),
                episodeNumber = text("episodeNumber"),
                contentGenre = text("contentGenre"),
                advertisementLoad = data["advertisementLoad"] as? Boolean,
                digitalAirdate = text("digitalAirdate"),
                tvAirdate = text("tvAirdate"),
                stationTitle = text("stationTitle"),
                c3 = text("c3"),
                c4 = text("c4"),
                c6 = text("c6"),
                completeEpisode = data["completeEpisode"] as? Boolean,
                feedType = text("feedType"),
            )
        }
    }

    fun toMap(): Map<String, Any> {
        // The order matches KEYS one for one: 23 entries each.
        val values = listOf(
            enabled, publisherId, applicationName, childDirectedAppMode, mediaType, uniqueContentId,
            publisherBrandName, programTitle, programId, episodeTitle, episodeId, episodeSeasonNumber,
            episodeNumber, contentGenre, advertisementLoad, digitalAirdate, tvAirdate, stationTitle,
            c3, c4, c6, completeEpisode, feedType
        )
        return buildMap {
            // zip stops at the shorter list, so a value with no key would be dropped; null values
            // are skipped, so only set fields reach the map.
            KEYS.zip(values).forEach { (key, value) -> value?.let { put(key, it) } }
        }
    }
}
