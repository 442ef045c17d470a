/*
 * Names two ways to identify content. getValue matches the exact string and returns null for null
 * or anything else.
 */
package com.valdano.top.auth.model

import java.io.Serializable

enum class ContentType(val value: String) : Serializable {
    STREAM_URL("streamUrl"),
    MEDIA_ID("mediaId");

    companion object {
        fun getValue(value: String?): ContentType? {
            return when (value) {
                STREAM_URL.value -> STREAM_URL
                MEDIA_ID.value -> MEDIA_ID
                else -> null
            }
        }
    }
}
