/*
 * Holds companion-ad settings and converts them to and from string-keyed maps. Each container
 * entry is handed to AdCompanionContainer's own toMap and fromMap.
 */
package com.valdano.top.player.config

data class AdCompanionConfig (
    var containers: List<AdCompanionContainer>? = null,
    var clearOnAdFinished: Boolean? = null
) {

    enum class AdCompanionConfigKeys(val value: String) {
        CONTAINERS("containers"),
        CLEAR_AD_ON_FINISHED("clearOnAdFinished")
    }

    /**
     * Fields that are null are left out, so a config with no values set produces an empty map.
     */
    fun toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        containers?.let {
            map[AdCompanionConfigKeys.CONTAINERS.value] = it.map { it.toMap() }
        }
        clearOnAdFinished?.let {
            map[AdCompanionConfigKeys.CLEAR_AD_ON_FINISHED.value] = clearOnAdFinished
        }

        return map
    }

    companion object {
        /**
         * A missing or non-list containers value gives null. A list element that is not a map
         * throws ClassCastException. A non-Boolean flag becomes null.
         */
        fun fromMap(data: Map<*, *>): AdCompanionConfig {
            return AdCompanionConfig(
                containers = (data[AdCompanionConfigKeys.CONTAINERS.value] as? List<*>)?.map {
                    AdCompanionContainer.fromMap(it as Map<*, *>)
                },
                clearOnAdFinished = (data[AdCompanionConfigKeys.CLEAR_AD_ON_FINISHED.value] as? Boolean)
            )
        }
    }
}
