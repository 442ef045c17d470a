/*
 * Converts a file to and from a string map, with the type and protection enums carried as their
 * value strings.
 */
package com.valdano.top.player.cms

/**
 * One playable file of a content entry.
 */
data class ContentEntryFileData(
    val url: String,
    val fileType: MediaFileType? = null,
    val protection: ContentProtection = ContentProtection.UNKNOWN
) {
    enum class MediaFileType(val value: String) {
        MP4("mp4"),
        HLS("hls");

        companion object {
            /**
             * A linear search over the entries; null or an unmatched string gives null.
             */
            fun findByValue(value: String?): MediaFileType? = values().firstOrNull { it.value == value }
        }
    }

    enum class ContentProtection(val value: String) {
        UNKNOWN("unknown"),
        WIDEVINE("widevine");

        companion object {
            /**
             * Unmatched values give null here; fromMap then substitutes UNKNOWN.
             */
            fun findByValue(value: String?): ContentProtection? = values().firstOrNull { it.value == value }
        }
    }

    fun toMap(): Map<String, Any> {
        return buildMap {
            put("url", url)
            // fileType is left out when null, while protection is always written and is "unknown"
            // by default.
            fileType?.let { put("fileType", it.value) }
            put("protection", protection.value)
        }
    }

    companion object {
        fun fromMap(data: Map<*, *>): ContentEntryFileData {
            return ContentEntryFileData(
                url = data["url"] as? String ?: "",
                fileType = ContentEntryFileData.MediaFileType.findByValue(data["fileType"] as? String),
                protection = ContentProtection.findByValue(data["protection"] as? String) ?: ContentProtection.UNKNOWN
            )
        }
    }
}
