/*
 * Carries a channel code plus optional content and TempPass provider ID across the bridge as a
 * string-keyed map, and rebuilds it from one. serialized nests the content's own map under
 * "content", and deserialized hands that nested map to FreePreviewContent.deserialized. Both
 * directions share the same key constants, so changing one changes the map format both ways.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

/**
 * Configuration for free preview.
 * @property channel A channel code.  Should not be null.
 * @property content The content being free viewed.  Can be null.  See [FreePreviewContent].
 * @property temppassProviderId The TempPass provider ID.  Can be null.
 */
data class FreePreviewConfiguration(
    val channel: String,
    val content: FreePreviewContent? = null,
    val temppassProviderId: String? = null
) : BridgeSerializable {
    override fun serialized(): Map<String, Any?> =
        mapOf(CHANNEL to channel, CONTENT to content?.serialized(), TEMPPASS_PROVIDER_ID to temppassProviderId)

    /**
     * Prints the serialized map, e.g. {channel=abc, content=null, temppassProviderId=null}.
     */
    override fun toString(): String {
        return serialized().toString()
    }

    companion object : BridgeDeserializable<FreePreviewConfiguration> {
        private const val CHANNEL = "channel"
        private const val CONTENT = "content"
        private const val TEMPPASS_PROVIDER_ID = "temppassProviderId"
        private val TAG = FreePreviewConfiguration::class.java.simpleName
        override fun deserialized(map: Map<String, Any>?): FreePreviewConfiguration? {
            // A null or empty map, or a "channel" that is missing or not a String, yields null.
            if (!map.isNullOrEmpty()) {
                val channel = map[CHANNEL] as? String
                return if (channel != null) {
                    // A non-map "content" gives null content, and so does a map lacking a String
                    // "contentId"; the configuration is still built.
                    val content =
                        if (map[CONTENT] is Map<*, *>) FreePreviewContent.deserialized(map[CONTENT] as? Map<String, Any>) else null
                    val temppassProviderId = map[TEMPPASS_PROVIDER_ID] as? String

                    FreePreviewConfiguration(
                        channel,
                        content,
                        temppassProviderId
                    )
                } else {
                    null
                }
            } else {
                return null
            }
        }
    }
}
