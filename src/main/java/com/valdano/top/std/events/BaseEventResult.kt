package com.valdano.top.std.events

/**
 * Base of every result carried by an EventSignal. The event type is optional; results that know
 * their type override it.
 */
abstract class BaseEventResult<T> {
    open val eventType: T? = null
}
