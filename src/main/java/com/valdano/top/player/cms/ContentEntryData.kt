package com.valdano.top.player.cms

/**
 * A content entry to play: its files.
 */
data class ContentEntryData(
    val files: List<ContentEntryFileData>
) {
    fun toMap(): Map<String, Any> = mapOf("files" to files.map { it.toMap() })
}
