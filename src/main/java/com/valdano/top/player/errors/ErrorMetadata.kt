package com.valdano.top.player.errors

/**
 * Extra details of a PlayerError, as sent.
 */
data class ErrorMetadata(
    val data: Map<*, *> = emptyMap<String, Any>()
) {
    fun toMap(): Map<*, *> = data

    companion object {
        fun fromMap(map: Map<*, *>): ErrorMetadata = ErrorMetadata(map)
    }
}
