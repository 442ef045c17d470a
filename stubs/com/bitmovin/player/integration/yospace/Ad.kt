// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): an SSAI ad;
// extensions is the ad's VAST Extensions XML.
package com.bitmovin.player.integration.yospace

import com.velnodex.android.hls.analytic.advert.AdvertWrapper

class Ad(
    val id: String?,
    val creativeId: String?,
    val clickThroughUrl: String?,
    val duration: Double,
    val hasInteractiveUnit: Boolean,
    val sequence: Int?,
    val title: String?,
    val advertiser: String?,
    val system: AdSystem?,
    val mediaFileUrl: String?,
    val isFiller: Boolean,
    val lineage: AdvertWrapper?,
    val extensions: String? = null,
) : com.bitmovin.player.model.advertising.Ad
