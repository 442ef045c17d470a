package com.valdano.top.std.logger

import com.google.gson.annotations.SerializedName
import com.valdano.top.std.blockcodable.BlockCodable
import java.util.Date

//
// /// A data structure representing a single log message, including its timestamp,
// /// level, context and message text.
// /// Conforms to `BlockCodable`.
//
class SharedLogMessage(

    // The log entry's timestamp.
    @SerializedName("time")
    var timestamp: Double,

    // The severity type (verbose, debug, info, warning, error).
    @SerializedName("type")
    var level: String,

    // The context, typically the filename or feature name.
    var context: String,

    // A more detailed context, such as the method name.
    var contextDetail: String,

    // The log message text.
    var message: String


) : BlockCodable
{
    // /// Converts the `SharedLogMessage` into a local `LogMessage` object.
    val toLogMessage: LogMessage
        get() = LogMessage(

            message = this.message,

            context = this.context,

            contextDetail = this.contextDetail,

            timestamp = Date((this.timestamp * 1000).toLong()),

            metadata = null,

            level = LogMessage.Level.from(this.level)
        )
}
