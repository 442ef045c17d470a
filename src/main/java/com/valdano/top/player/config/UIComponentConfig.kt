/*
 * Carries UI component settings: names to disable or activate, and a property map for each named
 * control, slate and container. Because of type erasure, the casts in fromMap check only that a
 * value is a List or a Map; element types are taken as declared. A missing or wrongly typed entry
 * becomes null.
 */
package com.valdano.top.player.config

data class UIComponentConfig(
    val disable: List<String>? = null,
    val active: List<String>? = null,
    val controls: Map<String, Map<String, Any?>>? = null,
    val slates: Map<String, Map<String, Any?>>? = null,
    val containers: Map<String, Map<String, Any?>>? = null
) {
    companion object {
        fun fromMap(data: Map<*, *>): UIComponentConfig {
            return UIComponentConfig(
                data["disable"] as? List<String>,
                data["active"] as? List<String>,
                data["controls"] as? Map<String, Map<String, Any?>>,
                data["slates"] as? Map<String, Map<String, Any?>>,
                data["containers"] as? Map<String, Map<String, Any?>>
            )
        }
    }

    /**
     * Writes only non-null fields and passes the lists and maps on as they are, without copying
     * them.
     */
    fun toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        disable?.let { map["disable"] = disable }
        active?.let { map["active"] = active }
        controls?.let { map["controls"] = controls }
        slates?.let { map["slates"] = slates }
        containers?.let { map["containers"] = containers }
        return map
    }

}
