/*
 * Contract for a playback engine covering load, control, seeking, caption selection and styling,
 * ad clicks, friendly obstructions and DRM tokens, with destroy ending its use.
 */
package com.valdano.top.player.videoEngine

import com.bitmovin.android.exoplayer2.text.CaptionStyleCompat
import com.valdano.top.player.cms.ContentEntryFileData
import com.valdano.top.player.common.PlaylistItem
import com.valdano.top.player.config.PlayConfig
import com.valdano.top.player.config.PlayerFriendlyObstruction

interface VideoEngine {
    fun play(data: ContentEntryFileData, playlistItem: PlaylistItem, config: PlayConfig = PlayConfig())
    /**
     * Takes both the parsed PlayConfig and the raw map it was parsed from, which is how
     * VideoEngineBlockImpl calls it.
     */
    fun updateConfig(config: PlayConfig, dict: Map<String, Any?>)
    fun stop()
    fun pause()
    fun resume()
    fun seek(time: Double)
    fun seekToLive()
    fun selectCaptionTrack(trackId: String)
    fun deselectCaptionTrack(trackId: String)
    fun setStyle(styles: CaptionStyleCompat, fontSize: Int)
    fun adClicked()
    fun setInternalFriendlyObstructions(friendlyObstructions: List<PlayerFriendlyObstruction>)
    fun applyDRMToken(id: String, token: String)
    fun destroy()
}
