package com.valdano.top.player.mocks.support.types

import com.valdano.top.player.mocks.IMockMessageData

/**
 * Mock message data that carries timed metadata.
 */
interface IMockTimedMetadataMessageData : IMockMessageData
