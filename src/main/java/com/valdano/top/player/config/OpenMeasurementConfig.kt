/*
 * Holds the Open Measurement switch and friendly obstruction list and converts them to and from a
 * string-keyed map.
 */
package com.valdano.top.player.config

data class OpenMeasurementConfig(
  var enabled: Boolean? = null,
  val friendlyObstructions: List<PlayerFriendlyObstruction>? = null
) {
  /**
   * Both toMap and fromMap read their key strings from here.
   */
  enum class OpenMeasurementConfigKeys(val value: String) {
    ENABLED("enabled"),
    FRIENDLY_OBSTRUCTIONS("friendlyObstructions")
  }

  fun toMap(): Map<String, Any?> {
    val map = mutableMapOf<String, Any?>()

    // Null fields are omitted, so the map holds only the settings that are set.
    if (enabled != null) map[OpenMeasurementConfigKeys.ENABLED.value] = enabled
    if (friendlyObstructions != null) map[OpenMeasurementConfigKeys.FRIENDLY_OBSTRUCTIONS.value] =
      friendlyObstructions.map { it.toMap() }

    return map
  }

  companion object {
    fun fromMap(data: Map<*, *>): OpenMeasurementConfig {
      return OpenMeasurementConfig(
        enabled = data[OpenMeasurementConfigKeys.ENABLED.value] as? Boolean ?: false,
        friendlyObstructions = (data[OpenMeasurementConfigKeys.FRIENDLY_OBSTRUCTIONS.value]
            as? List<*>)?.map {
              // Each list element is cast with as, so an element that is not a map throws
              // ClassCastException.
              PlayerFriendlyObstruction.fromMap(
                it as Map<*, *>
              )
            }
      )
    }
  }
}
