package com.valdano.top.auth.events

/**
 * A result dispatched by one of the AuthEvents signals.
 */
interface AuthEventResult {
    var type: AuthEventType
}
