/*
 * A single shared Closeable whose close does nothing.
 */
package com.valdano.top.player.bridge

import java.io.Closeable

internal object InvokeServiceCloseable : Closeable {
    override fun close() {

    }
}
