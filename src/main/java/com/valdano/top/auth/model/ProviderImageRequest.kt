/*
 * Carries a request for a provider image and converts it to and from a string-keyed map. The
 * context and color fall back to defaults when their values are missing or unrecognized. A missing
 * or mistyped providerId, width or height makes deserialization return null.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

data class ProviderImageRequest(
  val providerId: String,
  val imageContext: ProviderImageContext,
  val color: ProviderImageColor,
  val width: Int,
  val height: Int
) : BridgeSerializable {
  override fun serialized(): Map<String, Any> = mapOf(
    "context" to imageContext.value,
    "providerId" to providerId,
    "color" to color.value,
    "width" to width,
    "height" to height
  )

  override fun toString() = serialized().toString()

  companion object : BridgeDeserializable<ProviderImageRequest> {
    override fun deserialized(map: Map<String, Any>?): ProviderImageRequest? {
      if (map == null) return null

      val imageContextString = map["context"] as? String
      // When ProviderImageContext.getValue yields null, the context falls back to COBRANDING
      // instead of rejecting the map.
      val imageContext = ProviderImageContext.getValue(imageContextString) ?: ProviderImageContext.COBRANDING

      val providerId = map["providerId"] as? String ?: return null
      val colorString = map["color"] as? String
      val color = ProviderImageColor.getValue(colorString) ?: ProviderImageColor.GRAY

      // The as? Int cast only accepts an Int, so a width of 100.0 or a Long value turns the whole
      // result into null.
      val width = map["width"] as? Int ?: return null
      val height = map["height"] as? Int ?: return null

      return ProviderImageRequest(
        providerId = providerId,
        imageContext = imageContext,
        color = color,
        width = width,
        height = height
      )
    }
  }
}
