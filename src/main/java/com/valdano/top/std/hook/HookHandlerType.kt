package com.valdano.top.std.hook

/**
 * Who set a hook handler: the SDK's own default or the app.
 */
enum class HookHandlerType {
    DEFAULT,
}
