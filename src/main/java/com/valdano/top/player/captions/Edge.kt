package com.valdano.top.player.captions

/**
 * Caption edge style; toCaptionStyleCompat sends DEFAULT to the default edge, UNIFORM to an
 * outline and DROP_SHADOW_LEFT to a drop shadow.
 */
enum class Edge(val value: String) {
    DEFAULT("default"),
    NONE("none"),
    RAISED("raised"),
    DEPRESSED("depressed"),
    UNIFORM("uniform"),
    DROP_SHADOW_LEFT("dropShadowLeft");

    companion object {
        private val types: Map<String, Edge> = values().associateBy { it.value }

        fun findByValue(value: String?): Edge? = types[value]
    }
}
