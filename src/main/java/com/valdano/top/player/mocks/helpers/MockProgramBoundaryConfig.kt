package com.valdano.top.player.mocks.helpers

/**
Desc: Mock Program Boundary Config

Parameters:
- offset (Any) Offset time
- duration (Number) Duration time
- processTime (Any) Process time
- assetId (Int) Asset id
- programChapters (List) Program chapter configs
 */
data class MockProgramBoundaryConfig(
    val offset: Any,
    val duration: Number,
    val processTime: Any? = null,
    val assetId: Int,
    val programChapters: List<MockProgramChapterConfig>? = null
)
