// Stand-in for the Nexus block runtime (not served by any registry). The real runtime runs a block's script
// resource and joins it to the block's native side over a BlockBridge. This one runs no script: for the
// player's script resource (com.valdano.top.player.R.raw.player) PlayerScript plays the script's part in
// process, for the auth block's (com.valdano.top.auth.blocks.R.raw.auth) AuthScript, which is given the block's
// config as the script is. It also tells the blocks which activity is in front (com.valdano.nexus.react).
package com.valdano.nexus.runtime

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.valdano.nexus.BlockBridge
import com.valdano.nexus.BlockDescriptor
import com.valdano.nexus.react.currentActivitySubject

object NexusRuntime {
    private var trackedApplication: Application? = null

    /**
     * Starts the script of the given resource (with the block's config) and returns the bridge the native side
     * talks to it over.
     */
    fun connect(context: Context, scriptResource: Int, config: Any? = null): BlockBridge {
        track(context)
        val (native, script) = LocalBridge.pair()
        when (scriptResource) {
            com.valdano.top.player.R.raw.player -> PlayerScript(script)
            com.valdano.top.auth.blocks.R.raw.auth -> AuthScript(script, config)
            else -> throw IllegalArgumentException("no stand-in for script resource $scriptResource")
        }
        return native
    }

    /** Starts the block's script with the config and makes the block's native side with the same config. */
    fun <T> createBlock(context: Context, descriptor: BlockDescriptor<T>, config: Any?): T =
        descriptor.createBlock(connect(context, descriptor.scriptResource, config), config)

    private fun track(context: Context) {
        (context as? Activity)?.let { currentActivitySubject.onNext(it) }
        val application = context.applicationContext as? Application ?: return
        if (trackedApplication === application) return
        trackedApplication = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivitySubject.onNext(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
