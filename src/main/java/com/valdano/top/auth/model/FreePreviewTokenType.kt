package com.valdano.top.auth.model

import java.io.Serializable

/**
 * The various supported token types.
 */
enum class FreePreviewTokenType(val value: String) : Serializable {
    /**
     * A wall clock token.
     */
    WALL_CLOCK("wallclock");

    companion object {
        /**
         * Only "wallclock" matches, case-sensitively. Anything else, including null, returns null,
         * which makes FreePreviewTokenResponse.deserialized return null.
         */
        fun getValue(value: String?): FreePreviewTokenType? {
            return when (value) {
                WALL_CLOCK.value -> WALL_CLOCK
                else -> null
            }
        }
    }
}
