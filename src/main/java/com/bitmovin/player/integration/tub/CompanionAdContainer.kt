package com.bitmovin.player.integration.tub

import android.view.ViewGroup

/**
 * Represents a target for a companion ad.
 *
 * @property id The id of the container, matched against the companion ad's adSlotId
 * @property viewGroup The view group that the companion ad renderer should add its views to
 * @param active If true, companion ads that are delivered in an ad break will be rendered in this container;
 * If false, they will be ignored by the companion ad renderer. Default is false
 */
data class CompanionAdContainer(val id: String, val viewGroup: ViewGroup, val active: Boolean = false)
