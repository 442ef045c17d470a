/*
 * Creates, attaches, reconfigures and tears down a single PlayerUI in response to player events.
 * bindEvents subscribes to model updates and to ad creative start and finish, and these route to
 * onConfigUpdate, initAndAttachUI or detachUI depending on whether the player's UI config is
 * enabled and whether the current ad creative requires UI. Creation waits for a non-null current
 * Activity, then builds the UI on the main thread through uiConstructor, and attach, detach and
 * config updates are also posted to the main handler. The initializing flag, the ui reference and
 * the attached flag together track state, and detachUI resets all three.
 */
package com.valdano.top.player.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import com.valdano.nexus.react.currentActivity
import com.valdano.top.player.PlayerBlockImpl
import com.valdano.top.player.common.model.ModelKeys
import com.valdano.top.player.config.ResourcePaths
import com.valdano.top.player.config.UIConfig
import com.valdano.top.player.events.AdCreativeResult
import com.valdano.top.player.events.AdResult
import com.valdano.top.player.events.ModelUpdatedResult
import com.valdano.top.player.events.PlayerModelUpdatedListener
import com.valdano.top.std.events.SignalBinding

import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

import java9.util.concurrent.CompletableFuture

/**
 * Handles managing/attaching/detaching/updating the TopUi object.
 * An initialized UI must be explicitly attached to a view before it is shown.
 **/
class UIManager(internal val player: PlayerBlockImpl, internal val uiConstructor: (PlayerBlockImpl, UIConfig, ResourcePaths?, Context) -> PlayerUI, private val uiContainerProvider: () -> ViewGroup?): PlayerModelUpdatedListener {
    /**
     * Atomic, so only the first attachUI call after a detachUI that finds a container posts an attach.
     */
    private var attached = AtomicBoolean()
    /**
     * Set by attachUI to the container it posted an attach to, or null when the provider returned
     * none; detachUI clears it.
     */
    private var container: ViewGroup? = null
    /**
     * Subscriptions created by bindEvents; destroy detaches them and sets this back to null.
     */
    private var bindables: List<SignalBinding>? = null
    private var initializing = false
    /**
     * True only when a UI exists and no creation is pending, so it stays false for the whole time
     * between initializeUI and the posted creation running.
     */
    private val initialized: Boolean
        get() = !initializing && ui != null
    internal var ui: PlayerUI? = null
    internal val mainLooper: Looper = Looper.getMainLooper()
    /**
     * UI creation, attach, detach and config updates are all posted through this handler so they
     * run on the main thread.
     */
    internal val mainHandler = Handler(mainLooper)
    fun getWebView() = ui?.getWebView()

    /**
     * Initializes the UI based on the current UIConfig (or a default one) and the current Activity.
     * Does not attach UI to view.
     * @throws: Exception if called while initializing or initialized
     * @return: A CompletableFuture completed once the UI has been created.
     */
    fun initializeUI(resources: ResourcePaths? = null): CompletableFuture<String> {
        // Callers in this class check the same flags before calling, so the exception is reached
        // only when initializeUI is called directly at the wrong time.
        if(initializing || initialized) {
            throw Exception("Already initializing")
        }
        initializing = true
        val future = CompletableFuture<String>()
        // Falls back to a default UIConfig when the player config has none.
        val config = getUIConfig() ?: UIConfig()
        // Completes the future with the new UI's WebView URL, or null when it has no WebView, then
        // clears initializing so initialized becomes true.
        val createUI = { activity: Activity ->
            logger.info("initializing UI with UIConfig $config")
            ui = uiConstructor(player, config, resources, activity).also { ui ->
                future.complete(ui.getWebView()?.url)
            }
            initializing = false
        }
        getCurrentActivity { activity ->
            // skip creation if the UI was detached in the meantime
            if (initializing) {
                // createUI is posted rather than called on the emitting thread, so uiConstructor
                // always runs on the main looper.
                mainHandler.post { createUI(activity) }
            }
        }
        // Returned before the UI exists; it completes only after an Activity arrives and the
        // posted creation has run.
        return future
    }

    /**
     * Unsubscribes from player events, then detaches and drops the UI; bindEvents must be called
     * again for the manager to react to events.
     */
    fun destroy() {
        bindables?.forEach { it.detach() }
        bindables = null
        detachUI()
        ui = null
    }

    /**
     * Creates a UI only when none exists and none is pending, then attempts the attach.
     */
    private fun initAndAttachUI() {
        if (ui == null && !initializing) {
            initializeUI()
        }
        attachUI()
    }

    /**
     * Reacts only to the config and sub-container keys; when both change in one update, the config
     * is handled before the attach attempt.
     */
    override fun onModelUpdated(result: ModelUpdatedResult) {
        val updated = result.changed.map { it.property }.toList()
        if(updated.contains(ModelKeys.CONFIG.key)) {
            onConfigUpdate()
        }
        if(updated.contains(ModelKeys.SUB_CONTAINER.key)) {
            attachUI()
        }
    }

    /**
     * Enabled config with no UI creates and attaches one; enabled config with a UI existing or
     * pending pushes the new config; a disabled or missing config detaches and drops the UI.
     */
    private fun onConfigUpdate() {
        if (containsInstructionsForUI()) {
            if (!initializing && !initialized) {
                initializeUI()
                attachUI()
            } else {
                getUIConfig()?.let {
                    updateUIConfig(it)
                }
            }
        } else {
            detachUI()
        }
    }

    /**
     * Must be called to start reacting to player events; the bindings are kept so destroy can
     * detach them.
     */
    internal fun bindEvents() {
        bindables = listOf(
                player.events.modelUpdated.listen { event: ModelUpdatedResult ->
                    event?.let {
                        onModelUpdated(it)
                    }
                },
                player.events.adCreativeStarted.listen { event: AdCreativeResult ->
                    event?.let {
                        // When the ad creative needs its own UI, this UI is detached and dropped
                        // while it plays; otherwise an enabled config brings it back.
                        if (player.model.currentAdCreative?.requiresUi == true) {
                            logger.debug("currentAdCreative ${player.model.currentAdCreative?.id} requires UI -- detaching")
                            detachUI()
                        } else if (containsInstructionsForUI()) {
                            initAndAttachUI()
                        }
                    }
                },
                player.events.adFinished.listen { event: AdResult ->
                    event?.let {
                        // After an ad, an enabled config re-creates the UI if the creative start
                        // had dropped it, and attaches it.
                        if (containsInstructionsForUI()) {
                            initAndAttachUI()
                        }
                    }
                }
        )
    }

    private fun attachUI() {
        // getAndSet claims the attach in one step, so repeated calls do nothing until detachUI, or
        // a missing container, resets the flag.
        if (!attached.getAndSet(true)) {
            // With no container, nothing is posted and attached is reset so a later call can
            // attach.
            container = getUIContainer()?.also { uiContainer ->
                mainHandler.post {
                    ui?.attachToContainer(uiContainer)
                }
            }
            if (container == null) {
                attached.set(false)
            }
        }
    }

    /**
     * The detach is posted with the captured instance, so it still reaches that UI after ui is set
     * to null below.
     */
    private fun detachUI() {
        ui?.let { ui ->
            mainHandler.post { ui.detach() }
        }
        ui = null
        // Clearing initializing also stops a creation still waiting for an Activity, and with
        // attached false a later initializeUI and attachUI can start over.
        initializing = false
        container = null
        attached.set(false)
    }

    private fun updateUIConfig(config: UIConfig) {
        // Reaches whichever UI exists when the post runs, and does nothing if it was detached
        // first.
        mainHandler.post {
            logger.info("Sending Update Config $config")
            ui?.updateConfig(config)
        }
    }

    private fun getUIConfig(): UIConfig? {
        return player.config.uiConfig
    }

    private fun getUIContainer(): ViewGroup? {
        return uiContainerProvider()
    }

    private fun containsInstructionsForUI(): Boolean {
        // A missing UI config counts as disabled.
        return getUIConfig()?.enabled ?: false
    }

    /**
     * Only non-null Activities reach the block.
     */
    private fun getCurrentActivity(block: (Activity) -> Unit): Disposable {
        return currentActivity.subscribe { activity ->
            if (activity != null) {
                block(activity)
            }
        }
    }
}
