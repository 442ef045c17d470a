package com.valdano.top.std.logger

import java.util.concurrent.Executors

class LogProxy(
    var targets: MutableList<LogTarget>,
) {
    /**
     * A single worker keeps dispatch in submit order across all targets and messages.
     */
    private var queue = Executors.newSingleThreadExecutor{
        Thread(it, "com.wm.logger.proxy")
    }
    fun push(
        message: LogMessage,
    ){
        // push returns before any target has dispatched.
        targets.forEach {
            queue.submit{
                it.dispatch(
                    message = message,
                )
            }
        }
    }
}
