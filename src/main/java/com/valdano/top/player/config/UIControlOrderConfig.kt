/*
 * Gives an ordered list of control names for each of five regions: left, right, center, top left
 * and top right. fromMap and toMap both use the nested key enum for their map keys, so changing a
 * key's value changes the map format in both directions. A missing or non-list entry reads as
 * null, and toMap leaves out null regions.
 */
package com.valdano.top.player.config

data class UIControlOrderConfig(
    val left: List<String>? = null,
    val right: List<String>? = null,
    val center: List<String>? = null,
    val topLeft: List<String>? = null,
    val topRight: List<String>? = null
) {
    companion object {
        fun fromMap(data: Map<*, *>): UIControlOrderConfig {
            return UIControlOrderConfig(
                data[UIControlOrderConfigKey.LEFT.value] as? List<String>,
                data[UIControlOrderConfigKey.RIGHT.value] as? List<String>,
                data[UIControlOrderConfigKey.CENTER.value] as? List<String>,
                data[UIControlOrderConfigKey.TOP_LEFT.value] as? List<String>,
                data[UIControlOrderConfigKey.TOP_RIGHT.value] as? List<String>
            )
        }
    }

    fun toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        // map { it } builds a new list with the same elements, so the returned map does not share
        // a list object with this config.
        left?.let { map[UIControlOrderConfigKey.LEFT.value] = left.map { it } }
        right?.let { map[UIControlOrderConfigKey.RIGHT.value] = right.map { it } }
        center?.let { map[UIControlOrderConfigKey.CENTER.value] = center.map { it } }
        topLeft?.let { map[UIControlOrderConfigKey.TOP_LEFT.value] = topLeft.map { it } }
        topRight?.let { map[UIControlOrderConfigKey.TOP_RIGHT.value] = topRight.map { it } }
        return map
    }

    /**
     * Each value is the map key for its region; for example, TOP_LEFT is stored under "topLeft".
     */
    enum class UIControlOrderConfigKey(val value: String) {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center"),
        TOP_LEFT("topLeft"),
        TOP_RIGHT("topRight")
    }
}
