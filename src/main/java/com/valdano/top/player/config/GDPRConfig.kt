/*
 * Holds optional GDPR consent settings and converts them to and from a string-keyed map. fromMap
 * looks up the framework version by its string, falling back to the default version's string when
 * none is stored.
 */
package com.valdano.top.player.config

import com.valdano.top.player.utils.TCFVersion
import com.valdano.top.player.utils.TCF_VERSION_DEFAULT

data class GDPRConfig(
  val enabled: Boolean? = null,
  val consentFrameworkVersion: TCFVersion? = null,
  val consentDataOverrides: GDPRConsentDataOverridesConfig? = null
) {
  /**
   * Null fields are omitted, and the version is written as its string value and the overrides as
   * their map, the forms fromMap reads back.
   */
  fun toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    enabled?.let { map["enabled"] = it }
    consentFrameworkVersion?.let { map["consentFrameworkVersion"] = it.value }
    consentDataOverrides?.let { map["consentDataOverrides"] = it.data }
    return map
  }

  companion object {
    fun fromMap(data: Map<*, *>?): GDPRConfig? {
      // A null map yields a null config, not one with all fields null.
      if (data == null) return null

      // A missing or non-Boolean value leaves enabled null.
      val enabled: Boolean? = data["enabled"] as? Boolean
      // A missing or non-string version is looked up as TCF_VERSION_DEFAULT's value.
      val consentFrameworkVersion = TCFVersion.findByValue(
        data["consentFrameworkVersion"] as? String ?: TCF_VERSION_DEFAULT.value
      )
      // A missing or non-map entry passes null to the overrides parser.
      val consentDataOverrides = GDPRConsentDataOverridesConfig.fromMap(
        data["consentDataOverrides"] as? Map<*, *>
      )
      return GDPRConfig(
        enabled = enabled,
        consentFrameworkVersion = consentFrameworkVersion,
        consentDataOverrides = consentDataOverrides
      )
    }
  }
}
