/*
 * Module-internal logger for the video engine code, named "VideoEngine".
 */
package com.valdano.top.player.videoEngine

import com.valdano.top.std.logger.Logger
import com.valdano.top.std.logger.TOPLog

internal val logger: Logger = TOPLog.getLogger("VideoEngine")
