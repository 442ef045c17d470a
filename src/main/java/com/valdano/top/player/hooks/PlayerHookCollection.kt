package com.valdano.top.player.hooks

import java.io.Closeable

/**
 * The player's hooks as the app sees them; closing closes the bridge hooks.
 */
class PlayerHookCollection(private val bridgeHooks: PlayerBridgeHookCollection) : Closeable {
    override fun close() {
        bridgeHooks.close()
    }
}
