/*
 * Gathers the three auth signals, one for each AuthEventType, into a single event collection. Each
 * signal is created once and keyed by its type in a map, and a default collection is built from
 * that map. Every collection method here, from iterating the signals to adding and removing
 * listeners, forwards to that default collection.
 */
package com.valdano.top.auth.events

import com.valdano.top.std.events.EventActionable
import com.valdano.top.std.events.EventCollection
import com.valdano.top.std.events.EventSignal
import com.valdano.top.std.events.EventSignalCollection
import com.valdano.top.std.events.SignalBinding

class AuthEvents : EventCollection<AuthEventType, AuthEventResult> {

    val presentPicker = EventSignal.create<AuthEventType, CommandType.PresentPickerResult>(AuthEventType.PRESENT_PICKER)
    val presentRegCode = EventSignal.create<AuthEventType, CommandType.PresentRegCodeResult>(AuthEventType.PRESENT_REGCODE)
    val analytics = EventSignal.create<AuthEventType, CommandType.AuthAnalyticsResult>(AuthEventType.ANALYTICS_EVENT)

    /**
     * Keys each event type to the signal created for that same type above.
     */
    private val eventMap = mapOf<AuthEventType, EventSignal<AuthEventType, out AuthEventResult>>(
        AuthEventType.PRESENT_PICKER to presentPicker,
        AuthEventType.PRESENT_REGCODE to presentRegCode,
        AuthEventType.ANALYTICS_EVENT to analytics
    )

    /**
     * A list of the map's signals, used here only to count them.
     */
    private val events = eventMap.values.toList()

    /**
     * Equals 3, one signal for each AuthEventType entry.
     */
    override val length = events.count()

    private val default = EventCollection.create(eventMap)

    override fun each(handler: (signal: EventSignal<AuthEventType, out AuthEventResult>) -> Unit): EventSignalCollection<AuthEventType, AuthEventResult> =
        default.each(handler)

    override fun listen(handler: (eventType: AuthEventType, result: AuthEventResult) -> Unit): SignalBinding =
        default.listen(handler)

    override fun listen(handler: Map<AuthEventType, (result: AuthEventResult) -> Unit>): SignalBinding =
        default.listen(handler)

    override fun listen(actions: List<EventActionable<AuthEventType, AuthEventResult>>): SignalBinding =
        default.listen(actions)

    /**
     * Unlike its overloads, its return type comes from the forwarded call.
     */
    override fun once(handler: (eventType: AuthEventType, result: AuthEventResult) -> Unit) =
        default.once(handler)

    override fun once(handler: Map<AuthEventType, (result: AuthEventResult) -> Unit>): SignalBinding =
        default.once(handler)

    override fun once(actions: List<EventActionable<AuthEventType, AuthEventResult>>): SignalBinding =
        default.once(actions)

    override fun removeAllListeners() = default.removeAllListeners()

    override fun unlisten(binding: SignalBinding) = default.unlisten(binding)

    override fun unlistenAll() = default.unlistenAll()
}
