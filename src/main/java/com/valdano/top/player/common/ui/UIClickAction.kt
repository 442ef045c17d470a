/*
 * Lists the click behaviours by their string values. findByValue maps a string such as
 * "togglePause" back to its constant, or returns null if none matches.
 */
package com.valdano.top.player.common.ui

enum class UIClickAction(val value: String) {
    DEFAULT("default"),
    NONE("none"),
    TOGGLE_PAUSE("togglePause"),
    TOGGLE_CONTROLS("toggleControls");

    companion object {
        private val types = mutableMapOf<String, UIClickAction>().apply { values().forEach { put(it.value, it) } }
        fun findByValue(value: String) : UIClickAction? = types.get(value)
    }
}
