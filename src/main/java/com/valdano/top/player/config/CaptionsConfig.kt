/*
 * Converts the caption settings to and from a map, using the same two key constants in both
 * directions so the names stay in step.
 */
package com.valdano.top.player.config

@JsData
data class CaptionsConfig(
    val maxCues: Number? = null,
    val nativeRendering: Boolean? = null,
) {
    companion object {

        private const val MAX_CUES = "maxCues"
        private const val NATIVE_RENDERING = "nativeRendering"

        fun fromMap(data: Map<*, *>): CaptionsConfig {
            return CaptionsConfig(
                maxCues = data[MAX_CUES] as? Number,
                nativeRendering = data[NATIVE_RENDERING] as? Boolean
            )
        }
    }

    /**
     * Absent fields are left out, so a default CaptionsConfig() gives an empty map.
     */
    fun toMap(): Map<String, Any> {
        return buildMap {
            maxCues?.let {
                put(MAX_CUES, it)
            }
            nativeRendering?.let {
                put(NATIVE_RENDERING, it)
            }
        }
    }
}
