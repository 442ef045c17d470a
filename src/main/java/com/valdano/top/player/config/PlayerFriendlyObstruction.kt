/*
 * Holds one view that overlays the player, with an optional id, a purpose and a reason. It
 * converts between a loosely typed map, this class and the Bitmovin Open Measurement
 * OMFriendlyObstruction. fromMap and toMap use the same four keys, so fromMap(toMap()) gives back
 * equal values.
 */
package com.valdano.top.player.config

import android.view.View
import com.bitmovin.player.integration.openmeasurement.OMFriendlyObstruction
import com.bitmovin.player.integration.openmeasurement.OMFriendlyObstructionPurpose

data class PlayerFriendlyObstruction(
    val id: String? = null,
    val container: View? = null,
    val purpose: PlayerFriendlyObstructionPurpose? = null,
    val detailReason: String? = null
) {
    companion object {
        /**
         * Each key is read with a safe cast, so a missing key or a value of the wrong type becomes
         * null instead of throwing. For example, an Int under "id" gives a null id.
         */
        fun fromMap(data: Map<*, *>): PlayerFriendlyObstruction {
            return PlayerFriendlyObstruction(
                data["id"] as? String,
                data["container"] as? View,
                data["purpose"] as? PlayerFriendlyObstructionPurpose,
                data["detailReason"] as? String
            )
        }
    }

    /**
     * Returns null when there is no container view. The id is not passed on.
     */
    fun toOMFriendlyObstruction(): OMFriendlyObstruction? {
        return this.container?.let {
            OMFriendlyObstruction(
                it,
                getOMFriendlyObstructionPurpose(purpose),
                detailReason
            )
        }
    }

    /**
     * Leaves out null fields, so the key is absent rather than mapped to null.
     */
    fun toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        id?.let { map["id"] = id }
        container?.let { map["container"] = container }
        purpose?.let { map["purpose"] = purpose }
        detailReason?.let { map["detailReason"] = detailReason }
        return map
    }

    /**
     * A null purpose falls through to else and becomes OTHER, as OTHER itself does.
     */
    fun getOMFriendlyObstructionPurpose(purpose: PlayerFriendlyObstructionPurpose?): OMFriendlyObstructionPurpose {
        return when (purpose) {
            PlayerFriendlyObstructionPurpose.MEDIA_CONTROLS -> OMFriendlyObstructionPurpose.VIDEO_CONTROLS
            PlayerFriendlyObstructionPurpose.CLOSE_AD -> OMFriendlyObstructionPurpose.CLOSE_AD
            PlayerFriendlyObstructionPurpose.NOT_VISIBLE -> OMFriendlyObstructionPurpose.NOT_VISIBLE
            PlayerFriendlyObstructionPurpose.OTHER -> OMFriendlyObstructionPurpose.OTHER
            else -> OMFriendlyObstructionPurpose.OTHER
        }
    }
}
