/*
 * Holds an ID3 timed-metadata payload, an id and a message string, and converts it to and from a
 * string-keyed map.
 */
package com.valdano.top.player.mocks.support.types

import com.valdano.top.std.blockcodable.BlockCodable

data class MockTimedMetadataID3MessageContents(
  val id: String,
  val message: String
): BlockCodable, IMockTimedMetadataMessageContents {
  override fun toMap() = mapOf(
    "id" to id,
    "message" to message,
  )

  companion object {
    // Any missing or non-string entry becomes an empty string.
    fun fromMap(map: Map<String?, Any?>) = MockTimedMetadataID3MessageContents(
      id = map["id"] as? String ?: "",
      message = map["message"] as? String ?: "",
    )
  }
}
