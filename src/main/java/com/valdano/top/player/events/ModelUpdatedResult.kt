/*
 * Turns a model-update payload into a list of property changes, keeping each change's value as
 * sent.
 */
package com.valdano.top.player.events

import com.valdano.top.std.events.BaseEventResult

/**
 * Event result for model updates: each changed property with its new value.
 */
data class ModelUpdatedResult(val changed: List<Change>) : BaseEventResult<PlayerEventType>() {
    data class Change(val property: String, val value: Any?)

    companion object {
        /**
         * Entries that are not maps, or have no string property, are dropped; a null value is
         * kept; a missing or non-list "changed" gives an empty list.
         */
        fun fromMap(map: Map<*, *>): ModelUpdatedResult = ModelUpdatedResult(
            changed = (map["changed"] as? List<*>)?.mapNotNull { it as? Map<*, *> }?.mapNotNull { change ->
                (change["property"] as? String)?.let { Change(it, change["value"]) }
            } ?: emptyList()
        )
    }
}
