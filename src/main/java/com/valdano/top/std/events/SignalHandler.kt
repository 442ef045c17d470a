package com.valdano.top.std.events

/**
 * A listener of one signal: receives the dispatched result.
 */
typealias SignalHandler<R> = (result: R) -> Unit
