/*
 * Wraps the mock timed-metadata settings and converts them to and from a string-keyed map.
 */
package com.valdano.top.player.config

import com.valdano.top.player.mocks.support.types.MocksTimedMetadataConfig
import com.valdano.top.std.blockcodable.BlockCodable

data class MocksConfig(
  val timedMetadata: MocksTimedMetadataConfig
) : BlockCodable {
  fun toMap(): Map<String, Any> {
    return mapOf(
      "timedMetadata" to timedMetadata.toMap()
    )
  }

  companion object {
    fun fromMap(data: Map<*, *>): MocksConfig {
      // A missing or non-map timedMetadata entry is parsed from an empty map, so fromMap always
      // builds a config.
      return MocksConfig(
        timedMetadata = MocksTimedMetadataConfig.fromMap(data["timedMetadata"] as? Map<*, *> ?: emptyMap<Any, Any>())
      )
    }
  }
}
