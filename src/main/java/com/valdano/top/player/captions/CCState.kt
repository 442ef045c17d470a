package com.valdano.top.player.captions

/**
 * Caption states; PlayerModel stores the raw CAPTION_STATE value when findByValue finds no match.
 */
enum class CCState(val value: String) {
    PENDING("pending"),
    ENABLED("enabled"),
    DISABLED("disabled");

    companion object {
        private val types: Map<String, CCState> = values().associateBy { it.value }

        fun findByValue(value: String?): CCState? = types[value]
    }
}
