package com.valdano.top.player.hooks

/**
 * Metadata passed through the addPlatformMetadata hook; the handler adds the device's keys.
 */
data class PlayerAddPlatformMetadataHookResult(
    val metadata: Map<String, Any>?
) {
    fun toMap(): Map<String, Any> = buildMap {
        metadata?.let { put("metadata", it) }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromMap(data: Map<*, *>?): PlayerAddPlatformMetadataHookResult =
            PlayerAddPlatformMetadataHookResult(data?.get("metadata") as? Map<String, Any>)
    }
}
