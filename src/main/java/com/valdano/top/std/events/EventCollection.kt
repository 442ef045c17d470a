/*
 * Groups signals so that one call binds a handler to all of them. Each listen or once returns one
 * SignalBinding that detaches every listener it added. A handler can be a single function taking
 * the type, a map keyed by type, or actionables that pick their own signals.
 */
package com.valdano.top.std.events

/**
 * A set of signals keyed by event type, listened to as a whole.
 */
interface EventCollection<T, R> {
    val length: Int

    fun each(handler: (EventSignal<T, out R>) -> Unit): EventSignalCollection<T, R>

    fun listen(handler: (T, R) -> Unit): SignalBinding

    fun listen(handler: Map<T, (R) -> Unit>): SignalBinding

    fun listen(actions: List<EventActionable<T, R>>): SignalBinding

    fun once(handler: (T, R) -> Unit): SignalBinding

    fun once(handler: Map<T, (R) -> Unit>): SignalBinding

    fun once(actions: List<EventActionable<T, R>>): SignalBinding

    fun removeAllListeners()

    fun unlisten(binding: SignalBinding)

    fun unlistenAll()

    companion object {
        // The map's keys are not kept; each signal's own type is used instead.
        fun <T, R> create(map: Map<T, EventSignal<T, out R>>): EventSignalCollection<T, R> =
            EventSignalCollection(map)
    }
}
