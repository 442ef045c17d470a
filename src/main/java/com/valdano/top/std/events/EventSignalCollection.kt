/*
 * Fans handlers out over a fixed list of signals and records the combined bindings so they can be
 * dropped together. Each listen or once makes one binding per signal, and bindAll wraps them into
 * a single recorded SignalBinding. unlisten and unlistenAll detach through that record, while
 * removeAllListeners clears the signals directly.
 */
package com.valdano.top.std.events

/**
 * The EventCollection made by EventCollection.create over a map of signals.
 */
@Suppress("UNCHECKED_CAST")
class EventSignalCollection<T, R>(map: Map<T, EventSignal<T, out R>>) : EventCollection<T, R> {
    /**
     * The cast from out R lets R handlers attach; the list is fixed at construction, so length
     * never changes.
     */
    private val signals = map.values.map { it as EventSignal<T, R> }
    private val bindings = mutableListOf<SignalBinding>()

    override val length: Int = signals.size

    override fun each(handler: (EventSignal<T, out R>) -> Unit): EventSignalCollection<T, R> {
        signals.forEach(handler)
        return this
    }

    override fun listen(handler: (T, R) -> Unit): SignalBinding =
        bindAll(signals.map { signal -> signal.listen { handler(signal.type, it) } })

    override fun listen(handler: Map<T, (R) -> Unit>): SignalBinding =
        bindAll(signals.mapNotNull { signal -> handler[signal.type]?.let { signal.listen(it) } })

    /**
     * Every signal is offered to each action; bind returns null for signals that are not its own,
     * and those are skipped.
     */
    override fun listen(actions: List<EventActionable<T, R>>): SignalBinding =
        bindAll(actions.flatMap { action -> signals.mapNotNull { action.bind(it, BindingType.Listen) } })

    override fun once(handler: (T, R) -> Unit): SignalBinding =
        bindAll(signals.map { signal -> signal.once { handler(signal.type, it) } })

    override fun once(handler: Map<T, (R) -> Unit>): SignalBinding =
        bindAll(signals.mapNotNull { signal -> handler[signal.type]?.let { signal.once(it) } })

    override fun once(actions: List<EventActionable<T, R>>): SignalBinding =
        bindAll(actions.flatMap { action -> signals.mapNotNull { action.bind(it, BindingType.Once) } })

    override fun removeAllListeners() {
        signals.forEach { it.removeAllListeners() }
        synchronized(bindings) { bindings.clear() }
    }

    override fun unlisten(binding: SignalBinding) {
        binding.detach()
        synchronized(bindings) { bindings.remove(binding) }
    }

    override fun unlistenAll() {
        // Snapshots and clears under the lock, then detaches outside it so detach callbacks never
        // run while the lock is held.
        val all = synchronized(bindings) { bindings.toList().also { bindings.clear() } }
        all.forEach { it.detach() }
    }

    private fun bindAll(parts: List<SignalBinding>): SignalBinding {
        val binding = SignalBinding { parts.forEach { it.detach() } }
        synchronized(bindings) { bindings.add(binding) }
        return binding
    }
}
