/*
 * Converts the player library's ad breaks and ads into the app's AdBreak and AdCreative models,
 * with no shared state. toAdBreak keeps only the breaks's ads of the yospace integration Ad
 * subtype and maps each one through toAdCreatives and toAdCreative. toAdCreative turns the ad's
 * AdvertWrapper lineage chain into a list of string maps, using toList and toMap.
 */
package com.valdano.top.player.videoEngine.tub

import com.bitmovin.player.model.advertising.Ad
import com.valdano.top.player.common.AdState
import com.valdano.top.player.common.ads.AdBreak
import com.valdano.top.player.common.ads.AdBreakPosition
import com.valdano.top.player.common.ads.AdCreative
import com.valdano.top.player.common.ads.toAdBreakPosition
import com.velnodex.android.hls.analytic.advert.AdvertWrapper

/**
 * Filter a list of Ads to just Velnodex Ads
 */
fun List<Ad>.filterVelnodexAds (): List<com.bitmovin.player.integration.yospace.Ad> {
    // Keeps the order of the matching ads and drops ads of any other Ad type, so a list with no
    // matches gives an empty list.
    return this.filterIsInstance<com.bitmovin.player.integration.yospace.Ad>()
}

/**
 * Position is mapped only when isLive is true; false and null both give UNKNOWN. Each break starts
 * as PENDING, and ads that are not Velnodex ads are dropped.
 */
fun com.bitmovin.player.integration.yospace.AdBreak.toAdBreak (isLive: Boolean?): AdBreak {
    return AdBreak(
        id = this.id,
        scheduleTime = this.relativeStart,
        state = AdState.PENDING,
        duration = this.duration,
        position = when (isLive) {
            true -> this.position.toAdBreakPosition()
            false -> AdBreakPosition.UNKNOWN
            else -> AdBreakPosition.UNKNOWN
        },
        ads = this.ads.filterVelnodexAds().toAdCreatives(),
    )
}

/**
 * Each wrapper becomes exactly three entries, under the keys "id", "creative" and "system".
 */
fun AdvertWrapper.toMap (): Map<String, String> {
    return mapOf(
        "id" to this.identifier,
        "creative" to this.creativeIdentifier,
        "system" to this.adSystem
    )
}

/**
 * Builds the list by recursion, outermost wrapper first: a chain A → B → C gives [A, B, C].
 * Recursion depth grows with the length of the chain.
 */
fun AdvertWrapper.toList (): List<Map<String, String>> {
    val lineageList = mutableListOf(this.toMap())

    if (null != this.child) {
        lineageList.addAll(this.child.toList())
    }

    return lineageList
}

/**
 * The receiver may be null. In that case the creative carries only the clickThrough and duration
 * arguments, and every other ad field is null.
 */
fun com.bitmovin.player.integration.yospace.Ad?.toAdCreative (clickThrough: String? = null, duration: Double? = null): AdCreative {
    var adSystem: String? = null
    // An empty version gives the system type alone. A type "T" with version "2" gives "T-2".
    this?.system?.let { adSystem = when (it.version) {
        "" -> it.adSystemType
        else -> it.adSystemType + "-" + it.version
    }}

    return AdCreative(
        id = this?.id,
        creativeId = this?.creativeId,
        clickThroughUrl = this?.clickThroughUrl ?: clickThrough,
        duration = this?.duration ?: duration,
        currentTime = -1,
        requiresUi = this?.hasInteractiveUnit,
        sequence = this?.sequence,
        title = this?.title,
        advertiser = this?.advertiser,
        system = adSystem,
        mediaFileUrl = this?.mediaFileUrl,
        isFiller = this?.isFiller,
        lineage = this?.lineage?.let { it.toList() }
    )
}

/**
 * No arguments are passed here, so the clickThrough and duration fallbacks stay null for these
 * creatives.
 */
fun List<com.bitmovin.player.integration.yospace.Ad>.toAdCreatives(): List<AdCreative> {
    return this.map { ad -> ad.toAdCreative()}
}
