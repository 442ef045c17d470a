package com.valdano.top.std.events

/**
 * A handler that knows which signal it belongs to. bind returns null when the signal is not its
 * own.
 */
interface EventActionable<T, R> {
    fun bind(eventSignal: EventSignal<T, out R>, type: BindingType): SignalBinding?
}
