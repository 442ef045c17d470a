/*
 * Holds the single container name "RootSurface". findByValue turns it back into ROOT_SURFACE and
 * returns null for any other string.
 */
package com.valdano.top.player.common.ui

enum class UIContainer(val value: String) {
    ROOT_SURFACE("RootSurface");

    companion object {
        private val types = mutableMapOf<String, UIContainer>().apply { values().forEach { put(it.value, it) } }
        fun findByValue(value: String) : UIContainer? = types.get(value)
    }
}
