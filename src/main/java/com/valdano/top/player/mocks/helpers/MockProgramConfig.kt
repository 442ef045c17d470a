/*
 * Mock program settings needing an asset id and untyped start time, with process time defaulting
 * to null.
 */
package com.valdano.top.player.mocks.helpers

data class MockProgramConfig (
    val assetId: Int,
    val startTime: Any,
    val processTime: Any? = null
)
