package com.valdano.top.player.mocks

/**
 * The data of a mock message, sent to the player script as a map.
 */
interface IMockMessageData {
    fun toMap(): Map<String, Any?>
}
