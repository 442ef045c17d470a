package com.valdano.top.player.mocks.support.types

/**
 * The contents of a mock timed metadata message (SCTE or ID3).
 */
interface IMockTimedMetadataMessageContents {
    fun toMap(): Map<String, Any?>
}
