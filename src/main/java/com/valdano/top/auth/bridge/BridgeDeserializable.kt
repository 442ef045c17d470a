package com.valdano.top.auth.bridge

/**
 * Builds a T from a bridge map; null when the map does not hold one.
 */
interface BridgeDeserializable<T> {
    fun deserialized(map: Map<String, Any>?): T?
}
