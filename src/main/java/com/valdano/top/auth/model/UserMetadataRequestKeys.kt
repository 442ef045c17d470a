/*
 * Serializes the requested metadata key names under "keys", and passes a null array through as
 * null.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeSerializable

data class UserMetadataRequestKeys(
  val keys: Array<String>?
) : BridgeSerializable {
  override fun serialized(): Map<String, Any?> = mapOf(
    "keys" to keys
  )
}
