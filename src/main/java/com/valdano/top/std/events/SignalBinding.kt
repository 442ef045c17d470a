package com.valdano.top.std.events

/**
 * Returned by listen and once. detach removes the listener(s) it stands for.
 */
class SignalBinding(private val onDetach: () -> Unit) {
    fun detach() {
        onDetach()
    }
}
