/*
 * Reads the timed-metadata cues stored in the shared player model and offers filtered views of
 * them by cue state or by cue type.
 */
package com.valdano.top.player.cues

import com.valdano.top.player.common.model.ModelKeys
import com.valdano.top.player.common.model.PlayerModel

class CuesModel(private val playerModel: PlayerModel) {

    private val cues: MutableList<Cue>
        get() = playerModel.data[ModelKeys.TIMED_METADATA_CUES] as? MutableList<Cue> ?: mutableListOf()

    private fun getCuesByState(state: CueState): List<Cue> {
        return cues.filter { it.state == state }
    }

    private fun getCuesByType(type: CueType): List<Cue> {
        return cues.filter { it.type == type }
    }

    /**
     * Returns the stored list object itself, not a filtered copy.
     */
    fun all(): List<Cue> {
        return cues;
    }

    fun active(): List<Cue> {
        return getCuesByState(CueState.ACTIVATED)
    }

    fun completed(): List<Cue> {
        return getCuesByState(CueState.COMPLETED)
    }

    /**
     * Only EXT_OUT cues match. EXT_OUT_CONT cues are not included.
     */
    fun cueOut(): List<Cue> {
        return getCuesByType(CueType.EXT_OUT)
    }

    fun cueIn(): List<Cue> {
        return getCuesByType(CueType.EXT_IN)
    }

    fun asset(): List<Cue> {
        return getCuesByType(CueType.EXT_ASSET)
    }

    fun id3(): List<Cue> {
        return getCuesByType(CueType.ID3)
    }

    fun scte(): List<Cue> {
        return getCuesByType(CueType.SCTE)
    }
}
