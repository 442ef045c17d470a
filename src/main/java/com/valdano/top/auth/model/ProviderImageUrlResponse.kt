/*
 * Wraps an image URL and writes it to, and reads it from, a map under the single "imageURL" key.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

data class ProviderImageUrlResponse(
  val imageURL: String
) : BridgeSerializable {
  override fun serialized(): Map<String, Any> = mapOf(
    "imageURL" to imageURL
  )

  companion object : BridgeDeserializable<ProviderImageUrlResponse> {
    override fun deserialized(map: Map<String, Any>?): ProviderImageUrlResponse? {
      if (map == null) {
        return null
      }

      // A missing key or a non-string value gives null rather than a response.
      val imageURL = map["imageURL"] as? String
      if (imageURL != null) {
        return ProviderImageUrlResponse(imageURL = imageURL)
      }

      return null
    }
  }
}
