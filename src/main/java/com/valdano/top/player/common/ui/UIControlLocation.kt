/*
 * Lists control placements by their string values. findByValue maps "topLeft" to TOP_LEFT and
 * returns null for unknown or differently cased text.
 */
package com.valdano.top.player.common.ui

enum class UIControlLocation(val value: String) {
    LEFT("left"),
    RIGHT("right"),
    CENTER("center"),
    TOP_LEFT("topLeft"),
    TOP_RIGHT("topRight");

    companion object {
        private val types = mutableMapOf<String, UIControlLocation>().apply { values().forEach { put(it.value, it) } }
        fun findByValue(value: String) : UIControlLocation? = types.get(value)
    }
}
