/*
 * Holds the player's state in data, a ModelDefaults store keyed by ModelKeys, and exposes typed
 * getters over it. handleUpdates writes to that store. For each changed property it finds the key
 * and converts the raw value through convert, or it stores getTombstone() when the value is null.
 * The sub-models receive this instance and read the same store, so they see each update without
 * holding copies. Every getter reads data again on each access and returns a default or null when
 * the key holds nothing of the expected type.
 */
package com.valdano.top.player.common.model

import com.valdano.top.player.analytics.AnalyticsModel
import com.valdano.top.player.captions.CCSettings
import com.valdano.top.player.captions.CCState
import com.valdano.top.player.captions.CaptionsModel
import com.valdano.top.player.common.ContentState
import com.valdano.top.player.common.MediaState
import com.valdano.top.player.common.PlayerState
import com.valdano.top.player.common.PlaylistItem
import com.valdano.top.player.common.ViewState
import com.valdano.top.player.common.ads.AdBreak
import com.valdano.top.player.common.ads.AdBreakMetadata
import com.valdano.top.player.common.ads.AdCreative
import com.valdano.top.player.config.PlayConfig
import com.valdano.top.player.cues.Cue
import com.valdano.top.player.cues.CuesModel
import com.valdano.top.player.events.ModelUpdatedResult
import com.valdano.top.player.lifecycle.PlayerLifecycleState
import com.valdano.top.player.timeline.TimelineModel
import com.valdano.top.player.utils.TimeRange

/**
 * The player's state as the player script reports it through modelUpdated events, keyed by
 * ModelKeys. A key without a value holds the tombstone.
 */
class PlayerModel {
    /**
     * The single store that every getter below and the sub-models read.
     */
    val data = ModelDefaults()

    /**
     * Each sub-model gets this instance; CaptionsModel, for one, reads CAPTION_SETTINGS from data
     * on every access.
     */
    val analytics = AnalyticsModel(this)
    val captions = CaptionsModel(this)
    val cues = CuesModel(this)
    val timeline = TimelineModel(this)

    /**
     * Null whenever the stored value is not an AdBreak, including when convert stored a raw
     * non-map value.
     */
    val currentAdBreak: AdBreak? get() = data[ModelKeys.CURRENT_AD_BREAK] as? AdBreak
    val currentAdCreative: AdCreative? get() = data[ModelKeys.CURRENT_AD_CREATIVE] as? AdCreative
    @Suppress("UNCHECKED_CAST")
    val adBreaks: List<AdBreakMetadata> get() = (data[ModelKeys.AD_BREAKS] as? List<*>)?.filterIsInstance<AdBreakMetadata>() ?: emptyList()
    /**
     * An unmatched state string stays raw in data, so this getter and the three below it read
     * PENDING in that case.
     */
    val playerState: PlayerState get() = data[ModelKeys.PLAYER_STATE] as? PlayerState ?: PlayerState.PENDING
    val viewState: ViewState get() = data[ModelKeys.VIEW_STATE] as? ViewState ?: ViewState.PENDING
    val contentState: ContentState get() = data[ModelKeys.CONTENT_STATE] as? ContentState ?: ContentState.PENDING
    val mediaState: MediaState get() = data[ModelKeys.MEDIA_STATE] as? MediaState ?: MediaState.PENDING
    /**
     * A new PlayConfig is made on each read when none is stored, so changes made to that object
     * are not kept.
     */
    val config: PlayConfig get() = data[ModelKeys.CONFIG] as? PlayConfig ?: PlayConfig()
    val playlistItem: PlaylistItem? get() = data[ModelKeys.PLAYLIST_ITEM] as? PlaylistItem
    /**
     * Any Number is accepted and widened, so an Int 1 reads as 1.0; an absent volume reads as 1.0.
     */
    val volume: Double get() = (data[ModelKeys.VOLUME] as? Number)?.toDouble() ?: 1.0
    val muted: Boolean get() = data[ModelKeys.MUTED] as? Boolean ?: false
    /**
     * mediaTime and mediaDuration both read 0.0 until a number is stored.
     */
    val mediaTime: Double get() = (data[ModelKeys.MEDIA_TIME] as? Number)?.toDouble() ?: 0.0
    val mediaDuration: Double get() = (data[ModelKeys.MEDIA_DURATION] as? Number)?.toDouble() ?: 0.0
    val contentSeekableRange: TimeRange? get() = data[ModelKeys.CONTENT_SEEKABLE_RANGE] as? TimeRange
    val contentIsLive: Boolean get() = data[ModelKeys.CONTENT_IS_LIVE] as? Boolean ?: false
    val contentBufferedRange: TimeRange? get() = data[ModelKeys.CONTENT_BUFFERED_RANGE] as? TimeRange
    val lifecycleState: PlayerLifecycleState
        get() = data[ModelKeys.LIFECYCLE_STATE] as? PlayerLifecycleState ?: PlayerLifecycleState.Continue

    /**
     * Stores each changed property under its key, turned into its model type. Unknown properties
     * are skipped; a null value leaves the tombstone.
     */
    fun handleUpdates(result: ModelUpdatedResult) {
        // Changes apply in list order, so a later change to the same property within one result
        // overwrites an earlier one.
        result.changed.forEach { change ->
            val key = ModelKeys.findByValue(change.property) ?: return@forEach
            // convert can itself return null, for AD_BREAKS or TIMED_METADATA_CUES given a
            // non-list, and that also stores the tombstone.
            data[key] = change.value?.let { convert(key, it) } ?: getTombstone()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun convert(key: ModelKeys, value: Any): Any? {
        // Both casts give null for other types, which lets each branch fall back to the raw value.
        val map = value as? Map<*, *>
        val text = value as? String
        return when (key) {
            // The stored AdBreak is updated in place through updateFromPartialMap and stored
            // again; a new one is made only when no AdBreak is stored.
            ModelKeys.CURRENT_AD_BREAK -> map?.let { m ->
                (data[key] as? AdBreak ?: AdBreak()).also { it.updateFromPartialMap(m) }
            } ?: value
            // Follows the same in-place update as the ad break, starting from a new AdCreative
            // only when none is stored.
            ModelKeys.CURRENT_AD_CREATIVE -> map?.let { m ->
                (data[key] as? AdCreative ?: AdCreative()).also { it.updateFromPartialMap(m) }
            } ?: value
            // Map elements become AdBreakMetadata and other elements stay raw; a non-list value
            // makes the result null.
            ModelKeys.AD_BREAKS -> (value as? List<*>)?.map { item -> (item as? Map<*, *>)?.let { AdBreakMetadata.fromMap(it) } ?: item }
            // A non-string, or a string that matches no entry, is stored raw; the typed getter
            // then reads its default.
            ModelKeys.PLAYER_STATE -> text?.let { PlayerState.findByValue(it) } ?: value
            ModelKeys.VIEW_STATE -> text?.let { ViewState.findByValue(it) } ?: value
            ModelKeys.CONTENT_STATE -> text?.let { ContentState.findByValue(it) } ?: value
            ModelKeys.MEDIA_STATE -> text?.let { MediaState.findByValue(it) } ?: value
            ModelKeys.LIFECYCLE_STATE -> text?.let { PlayerLifecycleState.findByValue(it) } ?: value
            ModelKeys.CAPTION_STATE -> text?.let { CCState.findByValue(it) } ?: value
            // PlayConfig, PlaylistItem, CCSettings and the ranges are rebuilt whole from each map
            // and replace the old object, unlike the merged ad values.
            ModelKeys.CONFIG -> map?.let { PlayConfig.fromMap(it) } ?: value
            ModelKeys.PLAYLIST_ITEM -> map?.let { PlaylistItem.fromMap(it) } ?: value
            ModelKeys.CAPTION_SETTINGS -> map?.let { CCSettings.fromMap(it) } ?: value
            ModelKeys.CONTENT_SEEKABLE_RANGE, ModelKeys.CONTENT_BUFFERED_RANGE -> map?.let { TimeRange.fromMap(it) } ?: value
            // The cast to Map<String, Any?> does not check key types; non-map items stay raw, and
            // the result is a mutable list.
            ModelKeys.TIMED_METADATA_CUES -> (value as? List<*>)?.map { item ->
                (item as? Map<String, Any?>)?.let { Cue.fromMap(it) } ?: item
            }?.toMutableList()
            else -> value
        }
    }
}
