/*
 * Obstruction purposes with string values; each trailing comment names the Open Measurement
 * purpose that getOMFriendlyObstructionPurpose converts it to.
 */
package com.valdano.top.player.config

enum class PlayerFriendlyObstructionPurpose(val value: String) {
    MEDIA_CONTROLS("mediaControls"), // OMFriendlyObstructionPurpose.VIDEO_CONTROLS
    CLOSE_AD("closeAd"), // OMFriendlyObstructionPurpose.CLOSE_AD
    NOT_VISIBLE("notVisible"), // OMFriendlyObstructionPurpose.NOT_VISIBLE
    OTHER("other") // OMFriendlyObstructionPurpose.OTHER
}
