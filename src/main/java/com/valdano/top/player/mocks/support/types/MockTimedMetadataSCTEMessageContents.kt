/*
 * Holds SCTE timed-metadata contents, a splice type and named descriptor maps, and converts them
 * to and from a map.
 */
package com.valdano.top.player.mocks.support.types

import com.valdano.top.std.blockcodable.BlockCodable

data class MockTimedMetadataSCTEMessageContents(
  val spliceType: Int,
  val descriptors: Map<String, Map<String,Any?>>
): BlockCodable, IMockTimedMetadataMessageContents {
  override fun toMap() = mapOf(
    "spliceType" to spliceType,
    "descriptors" to descriptors,
  )

  @Suppress("unchecked_cast")
  companion object {
    // spliceType must already be an Int or it becomes -1. The descriptors cast is unchecked, so
    // the nested key and value types are not verified.
    fun fromMap(map: Map<String?, Any?>) = MockTimedMetadataSCTEMessageContents(
      spliceType = map["spliceType"] as? Int ?: -1,
      descriptors = (map["descriptors"] as? Map<String, Map<String, Any?>>) ?: mapOf(),
    )
  }
}
