/*
 * A single typed event that calls its listeners in the order they were added, on the dispatching
 * thread; once-listeners are dropped the first time they fire.
 */
package com.valdano.top.std.events

import java.util.concurrent.CopyOnWriteArrayList

/**
 * One typed event. Listeners are called in the order they were added, on the thread that
 * dispatches.
 */
class EventSignal<T, R> private constructor(val type: T) {
    private class Entry<R>(val handler: SignalHandler<R>, val once: Boolean)

    /**
     * Copy-on-write, so dispatch iterates a snapshot: listeners added or removed mid-dispatch take
     * effect from the next dispatch, without a lock.
     */
    private val entries = CopyOnWriteArrayList<Entry<R>>()

    fun listen(handler: SignalHandler<R>): SignalBinding = add(Entry(handler, false))

    fun once(handler: SignalHandler<R>): SignalBinding = add(Entry(handler, true))

    private fun add(entry: Entry<R>): SignalBinding {
        entries.add(entry)
        /**
         * Entries compare by identity, so detach removes exactly this entry; a second detach does
         * nothing.
         */
        return SignalBinding { entries.remove(entry) }
    }

    fun dispatch(result: R) {
        entries.forEach { entry ->
            if (entry.once) {
                // Removed before the call, so a dispatch started from inside the handler does not
                // run it again.
                entries.remove(entry)
            }
            entry.handler(result)
        }
    }

    fun removeAllListeners() {
        entries.clear()
    }

    companion object {
        fun <T, R> create(type: T): EventSignal<T, R> = EventSignal(type)
    }
}
