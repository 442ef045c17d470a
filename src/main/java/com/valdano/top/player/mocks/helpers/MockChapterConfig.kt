package com.valdano.top.player.mocks.helpers

/**
Desc: Mock Chapter's Object configuration

Parameters:
- startTime (Any) Start time
- processTime (Any) Process time
- metadata (Map) Mock metadata
 */
data class MockChapterConfig(
    val startTime: Any,
    val processTime: Any? = null,
    val metadata: Map<String, Any>? = null
)
