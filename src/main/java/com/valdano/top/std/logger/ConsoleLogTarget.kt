/*
 * Writes log messages to Android logcat on one dedicated worker thread. dispatch only queues the
 * work and returns. Formatting and writing then run on that thread in submission order.
 */
package com.valdano.top.std.logger

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ConsoleLogTarget() : LogTarget {
    override val id: String = "console"

    /**
     * id is declared above this property, so it is already set when the thread name is built.
     */
    override val serialQueue: ExecutorService = Executors.newSingleThreadExecutor { r -> Thread(r, "com.wm.logger.target.${this.id}") }

    private fun format(message: LogMessage): String {
        // Example: context "Net", detail "d", text "hi" and payload "p" format as "[Net]\[d] - hi
        // - {p}". An empty or null detail and a null payload are left out.
        val payload = message.payload?.let { payload -> " - {${payload}}" } ?: ""
        val detail = message.contextDetail?.let{ detail -> if (detail.isNotEmpty()) "\\[$detail]" else "" } ?: ""

        return "[${message.context}]${detail} - ${message.text}${payload}"
    }

    override fun dispatch(message: LogMessage) {
        serialQueue.submit {
            val formatted = format(message)

            // The message context is used as the logcat tag at every level.
            when (message.level) {
                LogMessage.Level.Verbose -> Log.v(message.context, formatted)
                LogMessage.Level.Debug -> Log.d(message.context, formatted)
                LogMessage.Level.Info -> Log.i(message.context, formatted)
                LogMessage.Level.Warning -> Log.w(message.context, formatted)
                LogMessage.Level.Error -> Log.e(message.context, formatted)
            }
        }
    }
}
