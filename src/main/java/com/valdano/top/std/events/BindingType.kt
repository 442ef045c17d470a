/*
 * Whether a binding keeps firing (Listen) or fires only once (Once).
 */
package com.valdano.top.std.events

enum class BindingType {
    Listen,
    Once,
}
