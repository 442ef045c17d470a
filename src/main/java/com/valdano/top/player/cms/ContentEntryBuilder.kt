/*
 * Collects files through chained addFile calls, keeping the order of the calls.
 */
package com.valdano.top.player.cms

/**
 * Builds a ContentEntryData file by file.
 */
class ContentEntryBuilder private constructor() {
    private val files = mutableListOf<ContentEntryFileData>()

    fun addFile(file: ContentEntryFileData) = apply { files.add(file) }

    /**
     * Copies the list, so addFile calls after build do not change entries that were already built.
     */
    fun build(): ContentEntryData = ContentEntryData(files.toList())

    companion object {
        fun forEntryData(): ContentEntryBuilder = ContentEntryBuilder()
    }
}
