/*
 * Fans each message out to every target on one named background thread, so deliveries keep push
 * order without blocking the caller. An exception from one target is logged and does not stop the
 * others.
 */
package com.valdano.top.std.logger

import android.util.Log
import java.util.concurrent.Executors

class LogProxy(
    var targets: MutableList<LogTarget>,
) {
    private var queue = Executors.newSingleThreadExecutor{
        Thread(it, "com.wm.logger.proxy")
    }
    fun push(
        message: LogMessage,
    ){
        targets.forEach {
            queue.execute{
                try {
                    it.dispatch(
                        message = message,
                    )
                } catch (e: Exception) {
                    Log.e("LogProxy", "Log target ${it.id} failed", e)
                }
            }
        }
    }
}
