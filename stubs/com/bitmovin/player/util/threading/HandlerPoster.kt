// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): posts to a handler, or runs at once without one.
package com.bitmovin.player.util.threading

import android.os.Handler

object HandlerPoster {
    @JvmStatic
    fun post(handler: Handler?, runnable: Runnable) {
        if (handler == null) runnable.run() else handler.post(runnable)
    }
}
