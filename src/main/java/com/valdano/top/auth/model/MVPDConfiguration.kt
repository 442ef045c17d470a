/*
 * The brand and its providers, converted to and from bridge maps.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

/**
 * The brand and the providers it offers.
 */
data class MVPDConfiguration(
    val brand: String,
    val mvpd: List<Provider>
) : BridgeSerializable {
    /**
     * Nests each provider's own serialized map under "mvpd".
     */
    override fun serialized(): Map<String, Any?> = mapOf(
        "brand" to brand,
        "mvpd" to mvpd.map { it.serialized() }
    )

    /**
     * Prints the serialized map.
     */
    override fun toString() = serialized().toString()

    companion object : BridgeDeserializable<MVPDConfiguration> {
        override fun deserialized(map: Map<String, Any>?): MVPDConfiguration? {
            if (map == null) return null
            val brand = map["brand"] as? String ?: return null
            // Entries that are not maps, or that Provider rejects, are dropped. So a list holding
            // one valid provider map and the string "x" gives a single provider. A missing or
            // non-list "mvpd" gives null.
            val mvpd = (map["mvpd"] as? List<*>)?.mapNotNull { Provider.deserialized(it as? Map<String, Any>) } ?: return null
            return MVPDConfiguration(brand, ArrayList(mvpd))
        }
    }
}
