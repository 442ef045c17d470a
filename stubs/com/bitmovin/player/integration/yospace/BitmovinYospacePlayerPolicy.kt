// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): what the viewer may do during ads.
package com.bitmovin.player.integration.yospace

interface BitmovinYospacePlayerPolicy {
    fun canMute(): Boolean
    fun canPause(): Boolean
    fun canSeek(): Boolean
    fun canSeekTo(seekTarget: Long): Long
    fun canSkip(): Int
}
