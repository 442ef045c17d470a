/*
 * Metadata keys whose string value equals the constant's name.
 */
package com.valdano.top.auth.model

enum class MetadataKey(val value: String) {
    AUTHENTICATED_TTL("AUTHENTICATED_TTL"),
    AUTHORIZED_TTL("AUTHORIZED_TTL"),
    DEVICE_ID("DEVICE_ID")
}
