package com.valdano.top.player.mocks.helpers

/**
Desc: Mock Chapter Boundary Config

Parameters:
- offset (Any) Offset time
- duration (Number) Duration time
- processTime (Any) Process time
- metadata (Map) Mock metadata
 */
data class MockChapterBoundaryConfig(
    val offset: Any,
    val duration: Number,
    val processTime: Any? = null,
    val metadata: Map<String, Any>? = null
)
