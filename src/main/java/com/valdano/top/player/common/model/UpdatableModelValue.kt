package com.valdano.top.player.common.model

/**
 * A model value that takes partial updates in place.
 */
interface UpdatableModelValue {
    fun updateFromPartialMap(data: Map<*, *>)
}
