/*
 * Subclassing Gson's TypeToken keeps SharedLogMessage as a runtime type for Gson.
 */
package com.valdano.nexus.blocks

import com.google.gson.reflect.TypeToken
import com.valdano.top.std.logger.SharedLogMessage

class SharedLogMessageTypeToken : TypeToken<SharedLogMessage>()
