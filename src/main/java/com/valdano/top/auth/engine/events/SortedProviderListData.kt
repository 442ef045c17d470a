package com.valdano.top.auth.engine.events

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

/**
 * Represents a payload of data containing calculated information on the current list of providers
 * that should be presented to the user at a given time.
 *
 * @property enabledProviderIds list of provider IDs representing all enabled providers
 * @property visibleProviderIds list of provider IDs that should be visible to the user
 * @property primaryProviderIds list of provider IDs that should not be presented as secondary options
 */
data class SortedProviderListData(
    val enabledProviderIds: ArrayList<String>,
    val visibleProviderIds: ArrayList<String>,
    val primaryProviderIds: ArrayList<String>
) : BridgeSerializable {

    /**
     * The lists go into the map as they are, without copies, so later changes to them show up in
     * the map.
     */
    override fun serialized(): JsonMap {
        return mapOf(
            "enabledProviderIds" to enabledProviderIds,
            "visibleProviderIds" to visibleProviderIds,
            "primaryProviderIds" to primaryProviderIds
        )
    }

    companion object : BridgeDeserializable<SortedProviderListData> {

        /**
         * A null map yields null. A missing key or a value that is not an ArrayList throws
         * instead. Element types are not checked by the cast.
         */
        override fun deserialized(map: JsonMap?): SortedProviderListData? {
            return map?.let {
                SortedProviderListData(
                    enabledProviderIds = it["enabledProviderIds"] as ArrayList<String>,
                    visibleProviderIds = it["visibleProviderIds"] as ArrayList<String>,
                    primaryProviderIds = it["primaryProviderIds"] as ArrayList<String>
                )
            }
        }
    }
}
