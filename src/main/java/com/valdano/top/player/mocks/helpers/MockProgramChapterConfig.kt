/*
 * Mock chapter settings where only duration is required and all other fields default to null.
 */
package com.valdano.top.player.mocks.helpers

data class MockProgramChapterConfig (
    val startOffset: Number? = null,
    val duration: Number,
    val processTime: Any? = null,
    val data: Map<String, Any>? = null
)
