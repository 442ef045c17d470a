package com.valdano.top.player.mocks

/**
 * Mock message data of the built-in mock types.
 */
interface MockDefaultMessageData : IMockMessageData
