package com.valdano.top.player.videoEngine.tub

import com.bitmovin.player.config.quality.AudioTrack

object TubAudioHelpers {
    /**
     * The audio track as the player script reads it: id, label and language.
     */
    fun normalizeTubAudioTrack(audioTrack: AudioTrack?): Map<String, Any?> = mapOf(
        "id" to audioTrack?.id,
        "label" to audioTrack?.label,
        "lang" to audioTrack?.language
    )
}
