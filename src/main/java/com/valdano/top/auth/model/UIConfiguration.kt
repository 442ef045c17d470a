/*
 * Holds help and registration links, a registration code, an MVPD configuration, sorted provider
 * list data and an optional remembered provider, and converts them to and from nested string-keyed
 * maps. Nested values go through their own serialized() and deserialized() methods, so the shape
 * of each nested map follows those types.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable
import com.valdano.top.auth.engine.events.SortedProviderListData

data class UIConfiguration(
  val helpURL: String?,
  val mvpdConfiguration: MVPDConfiguration,
  val sortedProviderListData: SortedProviderListData,
  val registrationCode: String?,
  val registrationURL: String?,
  val rememberedProvider: Provider?,
) : BridgeSerializable {
  /**
   * Optional fields are written as null values rather than left out, so the map always has all six
   * keys.
   */
  override fun serialized(): Map<String, Any?> = mapOf(
    "helpURL" to helpURL,
    "mvpdConfiguration" to mvpdConfiguration.serialized(),
    "sortedProviderListData" to sortedProviderListData.serialized(),
    "registrationCode" to registrationCode,
    "registrationURL" to registrationURL,
    "rememberedProvider" to rememberedProvider?.serialized()
  )

  override fun toString() = serialized().toString()

  companion object : BridgeDeserializable<UIConfiguration> {
    override fun deserialized(map: Map<String, Any>?): UIConfiguration? {
      if (map == null) return null

      val helpURL = map["helpURL"] as? String

      @Suppress("UNCHECKED_CAST")
      val mvpdConfigurationMap = map["mvpdConfiguration"] as? Map<String, Any>
      // Both mvpdConfiguration and sortedProviderListData are required: if either nested map is
      // missing or fails to deserialize, the whole configuration is null.
      val mvpdConfiguration = MVPDConfiguration.deserialized(mvpdConfigurationMap) ?: return null

      @Suppress("UNCHECKED_CAST")
      val sortedProviderListDataMap = map["sortedProviderListData"] as? Map<String, Any>
      val sortedProviderListData = SortedProviderListData.deserialized(sortedProviderListDataMap) ?: return null

      val registrationCode = map["registrationCode"] as? String

      val registrationURL = map["registrationURL"] as? String

      @Suppress("UNCHECKED_CAST")
      val rememberedProviderMap = map["rememberedProvider"] as? Map<String, Any>
      // This result is kept even when it is null, so a missing or unreadable remembered provider
      // does not reject the configuration.
      val rememberedProvider = Provider.deserialized(rememberedProviderMap)

      return UIConfiguration(
        helpURL = helpURL,
        mvpdConfiguration = mvpdConfiguration,
        sortedProviderListData = sortedProviderListData,
        registrationCode = registrationCode,
        registrationURL = registrationURL,
        rememberedProvider = rememberedProvider,
      )
    }
  }
}
