/*
 * A provider converted to and from a bridge map, with darkphase optional.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

/**
 * A TV provider (MVPD) as the picker lists it.
 */
data class Provider(
    val id: String,
    val displayName: String,
    val darkphase: Darkphase? = null
) : BridgeSerializable {
    /**
     * A null darkphase is written as a "darkphase" key with a null value.
     */
    override fun serialized(): Map<String, Any?> = mapOf(
        "id" to id,
        "displayName" to displayName,
        "darkphase" to darkphase?.serialized()
    )

    override fun toString() = serialized().toString()

    companion object : BridgeDeserializable<Provider> {
        override fun deserialized(map: Map<String, Any>?): Provider? {
            if (map == null) return null
            // A missing or non-string id or displayName makes the whole result null.
            val id = map["id"] as? String ?: return null
            val displayName = map["displayName"] as? String ?: return null
            // When "darkphase" is absent or not a map, Darkphase.deserialized receives null.
            return Provider(id, displayName, Darkphase.deserialized(map["darkphase"] as? Map<String, Any>))
        }
    }
}
