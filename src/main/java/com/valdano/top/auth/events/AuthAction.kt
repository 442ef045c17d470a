/*
 * Binds an auth handler to an event signal. Each subclass wraps one handler. `bind` picks the
 * subclass that the signal's type calls for, casts itself to it, and attaches the handler through
 * either `listen` or `once` depending on the requested `BindingType`.
 */
package com.valdano.top.auth.events

import com.valdano.top.std.events.BindingType
import com.valdano.top.std.events.EventActionable
import com.valdano.top.std.events.EventSignal
import com.valdano.top.std.events.SignalBinding
import com.valdano.top.std.events.SignalHandler

/**
 * Auth event handlers. Each action binds its handler only to a signal of its own
 * event type; any other pairing yields no binding.
 */
sealed class AuthAction : EventActionable<AuthEventType, AuthEventResult> {
    internal class PresentPicker(internal val handler: PresentPickerEventHandler) : AuthAction()
    internal class PresentRegCode(internal val handler: PresentRegCodeEventHandler) : AuthAction()
    internal class AnalyticsEvent(internal val handler: AuthAnalyticsEventHandler) : AuthAction()

    /**
     * The `when` covers every `AuthEventType` value with no `else`, so adding a new event type
     * requires a new branch here. Its value is the `SignalBinding` returned by `listen` or `once`.
     * For example, a `PresentPicker` bound to an `ANALYTICS_EVENT` signal fails the `this as
     * AnalyticsEvent` cast, and the catch below turns that into null.
     */
    override fun bind(eventSignal: EventSignal<AuthEventType, out AuthEventResult>, type: BindingType): SignalBinding? {
        return try {
            when (eventSignal.type) {
                AuthEventType.ANALYTICS_EVENT -> (this as AnalyticsEvent).let {
                    // Any `BindingType` other than `Listen` takes the `once` path.
                    if (type == BindingType.Listen) {
                        // The `SignalHandler<AuthEventResult>` cast checks only the raw
                        // `SignalHandler` type at runtime. Its type argument is erased and never
                        // verified.
                        eventSignal.listen(it.handler as SignalHandler<AuthEventResult>)
                    }
                    else {
                        eventSignal.once(it.handler as SignalHandler<AuthEventResult>)
                    }
                }
                AuthEventType.PRESENT_PICKER -> (this as PresentPicker).let {
                    if (type == BindingType.Listen) {
                        eventSignal.listen(it.handler as SignalHandler<AuthEventResult>)
                    }
                    else {
                        eventSignal.once(it.handler as SignalHandler<AuthEventResult>)
                    }
                }
                AuthEventType.PRESENT_REGCODE -> (this as PresentRegCode).let {
                    if (type == BindingType.Listen) {
                        eventSignal.listen(it.handler as SignalHandler<AuthEventResult>)
                    }
                    else {
                        eventSignal.once(it.handler as SignalHandler<AuthEventResult>)
                    }
                }
            }

        } catch (e: ClassCastException) {
            null
        }
    }
}
