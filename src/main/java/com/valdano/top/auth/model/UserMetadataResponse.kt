/*
 * Holds user metadata as string pairs, read from a map whose values may be of any type.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

data class UserMetadataResponse(
  val metadata: Map<String, String>?
) : BridgeSerializable {
  override fun serialized(): Map<String, Any?> = mapOf(
    "metadata" to metadata
  )

  override fun toString() = serialized().toString()

  companion object : BridgeDeserializable<UserMetadataResponse> {
    override fun deserialized(map: Map<String, Any>?): UserMetadataResponse? {
      if (map == null) return null

      // Entries with null values are dropped and the rest are converted to strings, so {"a": 1,
      // "b": null} becomes {"a": "1"}. A missing or non-map value leaves metadata null.
      @Suppress("UNCHECKED_CAST")
      val metadata = (map["metadata"] as? Map<String, Any?>)?.entries
        ?.filter { it.value != null }
        ?.associate { it.key to it.value.toString() }

      return UserMetadataResponse(
        metadata = metadata
      )
    }
  }
}
