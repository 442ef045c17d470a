/*
 * Read-only settings for a mock boundary set: untyped offset, duration, asset ids, and optional
 * chapter lists keyed by integer.
 */
package com.valdano.top.player.mocks.helpers

data class MockProgramBoundarySetConfig (
    val offset: Any,
    val duration: Number,
    val processTime: Any? = null,
    val assetIds: List <Int>,
    val programChapters: Map<Int,List<MockProgramChapterConfig>>? = null
)
