/*
 * Holds optional settings for a Conviva analytics session and converts them to and from a
 * string-keyed map. fromMap reads each known key with a safe cast, so a missing or wrongly typed
 * value becomes null. It builds the object through the private constructor so that enabled is set
 * as well. toMap writes back only the non-null fields under the same keys, so a map passed through
 * fromMap and then toMap keeps every recognised, correctly typed entry and drops the rest.
 */
package com.valdano.top.player.config

data class ConvivaAnalyticsConfig(
        val customerKey: String? = null,
        val applicationName: String? = null,
        val viewerId: String? = null,
        val assetName: String? = null,
        val tags: Map<String, String>? = null,
        val defaultResource: String? = null,
        val encodedFrameRate: Number? = null,
        val touchstoneUrl: String? = null,
        val adInsights: Boolean? = null
) {
    // enabled is stored as the opposite of "disabled"
    var enabled: Boolean? = null
        /**
         * Only fromMap calls this constructor, and its Boolean? first argument is what selects
         * this overload. Because enabled lives outside the primary constructor, the data-class
         * equals, hashCode, toString and copy ignore it.
         */
        private constructor(
                enabled: Boolean?,
                customerKey: String?,
                applicationName: String?,
                viewerId: String?,
                assetName: String?,
                tags: Map<String, String>?,
                defaultResource: String?,
                encodedFrameRate: Number?,
                touchstoneUrl: String?,
                adInsights: Boolean?
        ) : this(
                customerKey,
                applicationName,
                viewerId,
                assetName,
                tags,
                defaultResource,
                encodedFrameRate,
                touchstoneUrl,
                adInsights
        ) {
            this.enabled = enabled
        }

    companion object {
        /**
         * Needed for the tags cast, which after type erasure checks only that the value is a Map.
         */
        @Suppress("UNCHECKED_CAST")
        fun fromMap(data: Map<*, *>): ConvivaAnalyticsConfig {
            val enabled = data["enabled"] as? Boolean
            val customerKey = data["customerKey"] as? String
            val applicationName = data["applicationName"] as? String
            val viewerId = data["viewerId"] as? String
            val assetName = data["assetName"] as? String
            val tags = data["tags"] as? Map<String, String>
            val defaultResource = data["defaultResource"] as? String
            // Number accepts any numeric type, such as 30 or 29.97.
            val encodedFrameRate = data["encodedFrameRate"] as? Number
            val touchstoneUrl = data["touchstoneUrl"] as? String
            val adInsights = data["adInsights"] as? Boolean

            return ConvivaAnalyticsConfig(
                    enabled,
                    customerKey,
                    applicationName,
                    viewerId,
                    assetName,
                    tags,
                    defaultResource,
                    encodedFrameRate,
                    touchstoneUrl,
                    adInsights
            )
        }
    }

    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        enabled?.let { map["enabled"] = it }
        customerKey?.let { map["customerKey"] = it }
        applicationName?.let { map["applicationName"] = it }
        viewerId?.let { map["viewerId"] = it }
        assetName?.let { map["assetName"] = it }
        tags?.let { map["tags"] = it }
        defaultResource?.let { map["defaultResource"] = it }
        encodedFrameRate?.let { map["encodedFrameRate"] = it }
        touchstoneUrl?.let { map["touchstoneUrl"] = it }
        adInsights?.let { map["adInsights"] = it }
        return map
    }

    /**
     * For example, ConvivaAnalyticsConfig(true) has enabled false and every other field null.
     */
    constructor(disabled: Boolean) : this() {
        enabled = !disabled
    }
}
