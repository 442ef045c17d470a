package com.valdano.top.player.common

/**
 * View placement states; PlayerModel.viewState reads PENDING until a matching value is stored.
 */
enum class ViewState(val value: String) {
    PENDING("pending"),
    DETACHED("detached"),
    INLINE("inline"),
    FULLSCREEN("fullscreen");

    companion object {
        private val types: Map<String, ViewState> = values().associateBy { it.value }

        fun findByValue(value: String?): ViewState? {
            return types[value]
        }
    }
}
