/*
 * Builds the starting state of the player model as a fresh ConcurrentHashMap with one entry for
 * each ModelKeys constant. Object-valued slots that have nothing yet hold the Tombstone sentinel,
 * because ConcurrentHashMap cannot store null values. The other slots hold neutral values: PENDING
 * states, zero times and ranges, full volume, unmuted, and empty lists or maps.
 */
package com.valdano.top.player.common.model

import com.valdano.top.player.captions.CCState
import com.valdano.top.player.captions.DefaultCCSettings
import com.valdano.top.player.common.ContentState
import com.valdano.top.player.common.MediaState
import com.valdano.top.player.common.PlayerState
import com.valdano.top.player.common.ViewState
import com.valdano.top.player.config.PlayConfig
import com.valdano.top.player.lifecycle.PlayerLifecycleState
import com.valdano.top.player.utils.TimeRange
import java.util.concurrent.ConcurrentHashMap

/**
 * Sentinel marking a slot that has no real value yet; compare a slot against getTombstone() to
 * tell it apart from stored data.
 */
private const val Tombstone = -100000

/**
 * Gives other files the sentinel value, since the constant itself is private.
 */
fun getTombstone(): Int {
    return Tombstone
}

/**
 * Each call creates new lists, maps and config objects, so two models never share a mutable
 * default and changing AD_BREAKS in one leaves the other unchanged.
 */
fun ModelDefaults(): ConcurrentHashMap<ModelKeys, Any> {
    // The mapOf contents are copied into a mutable ConcurrentHashMap, so the model can be updated
    // with put from several threads.
    return ConcurrentHashMap(
        mapOf(
            ModelKeys.ROOT_CONTAINER               to Tombstone,
            ModelKeys.SUB_CONTAINER                to Tombstone,
            ModelKeys.CURRENT_AD_BREAK             to Tombstone,
            ModelKeys.CURRENT_AD_CREATIVE          to Tombstone,
            ModelKeys.PLAYLIST_ITEM                to Tombstone,
            ModelKeys.AD_BREAKS                    to arrayListOf<Int>(),
            ModelKeys.PLAYER_STATE                 to PlayerState.PENDING,
            ModelKeys.VIEW_STATE                   to ViewState.PENDING,
            ModelKeys.CONTENT_STATE                to ContentState.PENDING,
            ModelKeys.CONFIG                       to PlayConfig(),
            ModelKeys.VOLUME                       to 1.0,
            ModelKeys.MUTED                        to false,
            ModelKeys.TIMELINE_TIME                to 0.0,
            ModelKeys.TIMELINE_MARKERS             to arrayListOf<Int>(),
            ModelKeys.MEDIA_STATE                  to MediaState.PENDING,
            ModelKeys.MEDIA_TIME                   to 0.0,
            ModelKeys.MEDIA_DURATION               to 0.0,
            ModelKeys.CONTENT_SEEKABLE_RANGE       to TimeRange(0.0, 0.0),
            ModelKeys.CONTENT_IS_LIVE              to false,
            ModelKeys.CONTENT_BUFFERED_RANGE       to TimeRange(0.0, 0.0),
            ModelKeys.LIFECYCLE_STATE              to PlayerLifecycleState.Continue,
            ModelKeys.CAPTION_STATE                to CCState.PENDING,
            ModelKeys.CAPTION_TRACKS               to arrayListOf<Int>(),
            ModelKeys.CAPTION_CUES                 to arrayListOf<Int>(),
            ModelKeys.CAPTION_SETTINGS             to DefaultCCSettings(),
            ModelKeys.ANALYTIC_MARKS               to mutableMapOf<Int,Int>(),
            ModelKeys.ANALYTIC_MEASURES            to mutableMapOf<Int,Int>(),
            ModelKeys.TIMED_METADATA_CUES          to arrayListOf<Int>()
        )
    )
}
