/*
 * Holds the list of mock timed-metadata messages and converts that list to and from a map under
 * the "messages" key.
 */
package com.valdano.top.player.mocks.support.types

import com.valdano.top.player.mocks.MockMessage
import com.valdano.top.std.blockcodable.BlockCodable

data class MocksTimedMetadataConfig(
  val messages: List<MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>>>,
): BlockCodable {
  fun toMap() = mapOf(
    "messages" to messages.map {
      it.toMap()
    }
  )

  companion object {
    @Suppress("unchecked_cast")
    fun fromMap(map: Map<*,*>) = MocksTimedMetadataConfig(
      messages = (map["messages"] as? List<Map<String, Any>> ?: listOf()).map {
        MockMessage.fromMap(it) { md ->
          MockTimedMetadataMessageData.fromMap<IMockTimedMetadataMessageContents>(md)
        }
      },
    )
  }
}
