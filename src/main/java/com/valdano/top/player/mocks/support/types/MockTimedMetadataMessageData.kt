/*
 * Converts a mock timed-metadata message (type, optional contents and start time) to and from a
 * map. Reading a map first resolves the metadata type, then uses that type to choose which
 * contents parser to run.
 */
package com.valdano.top.player.mocks.support.types

import com.valdano.top.player.mocks.MockDefaultMessageData
import com.valdano.top.player.videoEngine.VideoEngineMetadataType
import com.valdano.top.std.blockcodable.BlockCodable

data class MockTimedMetadataMessageData<M: IMockTimedMetadataMessageContents> (
  val metadataType: VideoEngineMetadataType,
  val metadata: M?,
  val startTime: Any
): MockDefaultMessageData, BlockCodable, IMockTimedMetadataMessageData {
  override fun toMap() = mapOf(
    "metadataType" to metadataType.value,
    "metadata" to metadata?.toMap(),
    "startTime" to startTime
  )

  @Suppress("unchecked_cast")
  companion object {
    fun <M: IMockTimedMetadataMessageContents> fromMap(map: Map<String, Any?>) = MockTimedMetadataMessageData(
      metadataType = VideoEngineMetadataType.findByValue(map["metadataType"] as? String ?: "") ?: VideoEngineMetadataType.UNKNOWN,
      metadata = ((map["metadata"] as? Map<String?, Any?>) ?: emptyMap()).let { metadata ->
        when (VideoEngineMetadataType.findByValue(map["metadataType"] as? String ?: "")) {
          VideoEngineMetadataType.SCTE -> MockTimedMetadataSCTEMessageContents.fromMap(metadata) as M
          VideoEngineMetadataType.ID3 -> MockTimedMetadataID3MessageContents.fromMap(metadata) as M
          else -> null
        }
      },
      startTime = map["startTime"] ?: -1.0
    )
  }
}
