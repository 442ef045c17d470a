/*
 * Describes one companion-ad slot (an id, a ViewGroup and an active flag) and converts it to and
 * from a string-keyed map for AdCompanionConfig.
 */
package com.valdano.top.player.config

import android.view.ViewGroup

data class AdCompanionContainer (
    var id: String? = null,
    var container: ViewGroup? = null,
    var active: Boolean? = null
) {

    enum class AdCompanionContainerKeys(val value: String) {
        ID("id"),
        CONTAINER("container"),
        ACTIVE("active")
    }

    /**
     * Only fields that are not null are written, so the keys in the map show which fields were
     * set.
     */
    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        id?.let { map[AdCompanionContainerKeys.ID.value] = it }
        container?.let { map[AdCompanionContainerKeys.CONTAINER.value] = it }
        active?.let { map[AdCompanionContainerKeys.ACTIVE.value] = it }

        return map
    }

    companion object {
        /**
         * A missing key gives null. A value of the wrong type, such as a String under "container",
         * throws ClassCastException.
         */
        fun fromMap(data: Map<*, *>): AdCompanionContainer {
            return AdCompanionContainer(
                id = data[AdCompanionContainerKeys.ID.value] as String?,
                container = data[AdCompanionContainerKeys.CONTAINER.value] as ViewGroup?,
                active = data[AdCompanionContainerKeys.ACTIVE.value] as Boolean?,
            )
        }
    }
}
