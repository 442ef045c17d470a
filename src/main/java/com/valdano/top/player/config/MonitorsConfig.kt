/*
 * Groups four optional monitor configs and converts them to and from a string-keyed map, with each
 * monitor's own toMap and fromMap handling its nested map.
 */
package com.valdano.top.player.config

data class MonitorsConfig(
  val liveAdSession: LiveAdSessionMonitorConfig? = null,
  val contentStall: ContentStallMonitorConfig? = null,
  val prune: PruneMonitorConfig? = null,
  val adStartDetection: AdStartDetectionMonitorConfig? = null
) {
  fun toMap(): Map<String, Any> {
    // Unset monitors are left out of the map rather than stored as null.
    val data = mutableMapOf<String, Any>()
    liveAdSession?.let { data["liveAdSession"] = it.toMap() }
    contentStall?.let { data["contentStall"] = it.toMap() }
    prune?.let { data["prune"] = it.toMap() }
    adStartDetection?.let { data["adStartDetection"] = it.toMap() }
    return data
  }

  companion object {
    fun fromMap(data: Map<*, *>): MonitorsConfig {
      // Each monitor parser gets null when its key is missing or its value is not a map; what a
      // parser returns for null is up to that parser.
      return MonitorsConfig(
        liveAdSession = LiveAdSessionMonitorConfig.fromMap(data["liveAdSession"] as? Map<*, *>),
        contentStall = ContentStallMonitorConfig.fromMap(data["contentStall"] as? Map<*, *>),
        prune = PruneMonitorConfig.fromMap(data["prune"] as? Map<*, *>),
        adStartDetection = AdStartDetectionMonitorConfig.fromMap(data["adStartDetection"] as? Map<*, *>)
      )
    }
  }
}
