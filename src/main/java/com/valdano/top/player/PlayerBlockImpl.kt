/*
 * Implements the Player API by sending each public call as a PlayerCommand over a BlockBridge, and
 * by turning "event:received" bridge messages back into typed results that are dispatched on the
 * main thread through PlayerEvents. MODEL_UPDATED events refresh the PlayerModel, and that model
 * backs every read-only property, so state reads lag behind commands until the player reports
 * back. Listeners and bridge registrations are collected in bindables and closeables and released
 * together when the player reports DESTROYED. Log settings are merged with TOPLog's current
 * configuration before setup and the typed play calls. setPlayerMode futures wait in a FIFO queue
 * until lifecycle events complete them.
 */
package com.valdano.top.player

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.CaptioningManager

import com.valdano.nexus.BlockBridge
import com.valdano.nexus.react.getCurrentActivity
import com.valdano.top.player.analytics.AnalyticsModel
import com.valdano.top.player.bridge.BridgeWrapper
import com.valdano.top.player.bridge.PlayerCommand
import com.valdano.top.player.bridge.call
import com.valdano.top.player.captions.CCLang
import com.valdano.top.player.captions.CCSettings
import com.valdano.top.player.captions.CCSettingsSource
import com.valdano.top.player.captions.CCTrack
import com.valdano.top.player.captions.CaptionsModel
import com.valdano.top.player.cms.ContentEntryBuilder
import com.valdano.top.player.cms.ContentEntryData
import com.valdano.top.player.cms.ContentEntryFileData
import com.valdano.top.player.cms.ContentEntryOptionalData
import com.valdano.top.player.common.ContentState
import com.valdano.top.player.common.DetachOptions
import com.valdano.top.player.common.MediaJSONPlayData
import com.valdano.top.player.common.MediaState
import com.valdano.top.player.common.PlayerState
import com.valdano.top.player.common.PlaylistItem
import com.valdano.top.player.common.ViewState
import com.valdano.top.player.common.ads.AdBreak
import com.valdano.top.player.common.ads.AdBreakMetadata
import com.valdano.top.player.common.ads.AdCreative
import com.valdano.top.player.common.model.PlayerModel
import com.valdano.top.player.config.DebugConfig
import com.valdano.top.player.config.DebugLogConfig
import com.valdano.top.player.config.GDPRConfig
import com.valdano.top.player.config.PlayConfig
import com.valdano.top.player.config.PlayerConfig
import com.valdano.top.player.config.PlayerFriendlyObstruction
import com.valdano.top.player.config.PlayerFriendlyObstructionPurpose
import com.valdano.top.player.config.ResourcePaths
import com.valdano.top.player.config.UIConfig
import com.valdano.top.player.cues.CuesModel
import com.valdano.top.player.events.AdCreativeResult
import com.valdano.top.player.events.AdErrorResult
import com.valdano.top.player.events.AdResult
import com.valdano.top.player.events.AdStateChangedResult
import com.valdano.top.player.events.AdTimeChangedResult
import com.valdano.top.player.events.CCCueResult
import com.valdano.top.player.events.CCSettingsUpdatedResult
import com.valdano.top.player.events.CCStateChangedResult
import com.valdano.top.player.events.CCTrackResult
import com.valdano.top.player.events.ContentBeginningResult
import com.valdano.top.player.events.ContentCompletedResult
import com.valdano.top.player.events.ContentEndedResult
import com.valdano.top.player.events.ContentErrorResult
import com.valdano.top.player.events.ContentInterruptedResult
import com.valdano.top.player.events.ContentSetupResult
import com.valdano.top.player.events.ContentStateChangedResult
import com.valdano.top.player.events.ContentWaitingResult
import com.valdano.top.player.events.CueActivatedResult
import com.valdano.top.player.events.CueProcessedResult
import com.valdano.top.player.events.CueStateChangedResult
import com.valdano.top.player.events.LifecycleStateChangedResult
import com.valdano.top.player.events.MediaAudioTrackAvailabilityChangedResult
import com.valdano.top.player.events.MediaAudioTrackSelectedResult
import com.valdano.top.player.events.MediaBufferingFinishedResult
import com.valdano.top.player.events.MediaBufferingStartedResult
import com.valdano.top.player.events.MediaErrorResult
import com.valdano.top.player.events.MediaFinishedResult
import com.valdano.top.player.events.MediaLoadedResult
import com.valdano.top.player.events.MediaPausedResult
import com.valdano.top.player.events.MediaProfileChangedResult
import com.valdano.top.player.events.MediaRequestProfileChangedResult
import com.valdano.top.player.events.MediaResizedResult
import com.valdano.top.player.events.MediaResumedResult
import com.valdano.top.player.events.MediaSeekingFinishedResult
import com.valdano.top.player.events.MediaSeekingStartedResult
import com.valdano.top.player.events.MediaStartedResult
import com.valdano.top.player.events.MediaStartingResult
import com.valdano.top.player.events.MediaStateChangedResult
import com.valdano.top.player.events.MediaStoppedResult
import com.valdano.top.player.events.MediaTimeChangedResult
import com.valdano.top.player.events.MediaTimedMetadataReceivedResult
import com.valdano.top.player.events.ModelUpdatedResult
import com.valdano.top.player.events.MuteChangedResult
import com.valdano.top.player.events.PlayerErrorResult
import com.valdano.top.player.events.PlayerEventType
import com.valdano.top.player.events.PlayerEvents
import com.valdano.top.player.events.PlayerIgnoreEvent
import com.valdano.top.player.events.PlayerInitializedResult
import com.valdano.top.player.events.PlayerListeningResult
import com.valdano.top.player.events.PlayerRawEventResult
import com.valdano.top.player.events.PlayerRawEventType
import com.valdano.top.player.events.PlayerReadyResult
import com.valdano.top.player.events.PlayerResultFactory
import com.valdano.top.player.events.PlayerStateChangedResult
import com.valdano.top.player.events.TimelineMarkerResult
import com.valdano.top.player.events.UIMessageResult
import com.valdano.top.player.events.ViewModeChangedResult
import com.valdano.top.player.events.ViewStateChangedResult
import com.valdano.top.player.events.VolumeChangedResult
import com.valdano.top.player.helpers.DeviceType
import com.valdano.top.player.helpers.DeviceTypeDetector
import com.valdano.top.player.helpers.PlatformHelper
import com.valdano.top.player.helpers.ads.AdTrackingInfoProvider
import com.valdano.top.player.hooks.PlayerAddPlatformMetadataHookResult
import com.valdano.top.player.hooks.PlayerBridgeHookCollection
import com.valdano.top.player.hooks.PlayerCheckConsentHookResult
import com.valdano.top.player.hooks.PlayerHookCollection
import com.valdano.top.player.lifecycle.PlayerLifecycleEvent
import com.valdano.top.player.lifecycle.PlayerLifecycleState
import com.valdano.top.player.timeline.TimelineModel
import com.valdano.top.player.ui.PlayerUI
import com.valdano.top.player.ui.DefaultUI
import com.valdano.top.player.ui.UIManager
import com.valdano.top.player.utils.CaptioningManagerUtils
import com.valdano.top.player.utils.GDPRConsentUtils
import com.valdano.top.player.utils.MediaJsonUtils
import com.valdano.top.player.utils.PlayerVersion
import com.valdano.top.player.utils.TimeRange
import com.valdano.top.player.videoEngine.VideoEngineBlock
import com.valdano.top.player.videoEngine.VideoEngineBlockImpl
import com.valdano.top.std.events.EventSignal
import com.valdano.top.std.events.SignalBinding
import com.valdano.top.std.hook.HookHandlerType
import com.valdano.top.std.logger.Logger
import com.valdano.top.std.logger.TOPLog

import io.reactivex.disposables.CompositeDisposable

import java.io.Closeable
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

import java9.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Public calls return at once and only post commands through the bridge. Results arrive later as
 * events. The class is its own CoroutineScope on Dispatchers.Default, so launch in setPlayerMode
 * runs on that pool.
 */
@Suppress("UNUSED")
class PlayerBlockImpl(nexusBridge: BlockBridge) : Player, CoroutineScope by CoroutineScope(
  Dispatchers.Default) {
  /**
   * The thread is started as soon as it is created so that its looper exists for the handler on
   * the next line.
   */
  internal var bridgeProcessingThread = HandlerThread("BridgeProcessor").apply { start() }
  /**
   * This handler is typed nullable but is dereferenced with !! during construction, so it must be
   * set when the object is built. destroy posts the teardown task to it.
   */
  internal var bridgeProcessorHandler: Handler? = Handler(bridgeProcessingThread.looper)
  /**
   * Every command and listener goes through this wrapper, which is given the processing handler.
   * The video engine shares the same handler.
   */
  internal val bridge: BlockBridge = BridgeWrapper(nexusBridge, bridgeProcessorHandler!!)
  override val model: PlayerModel = PlayerModel()
  override val events: PlayerEvents = PlayerEvents()
  /**
   * Bridge-facing hooks. They are added to closeables in init, so they are closed with the other
   * bridge registrations on DESTROYED.
   */
  internal var bridgeHooks : PlayerBridgeHookCollection = PlayerBridgeHookCollection(bridge)
  /**
   * The public hook collection is layered over the bridge hooks and is exposed through the hooks
   * property.
   */
  internal var playerHooks : PlayerHookCollection = PlayerHookCollection(bridgeHooks)
  /**
   * Receives the unparsed event map for every event that passes the checks in handleEventReceived.
   * It fires on the main thread before the typed event.
   */
  internal var rawEvent : EventSignal<PlayerRawEventType, PlayerRawEventResult> = EventSignal.create(PlayerRawEventType.RAW_EVENT)
  /**
   * Pending setPlayerMode results in request order. Each LIFECYCLE_STATE_CHANGED event completes
   * the oldest entry. If the queue is empty, poll returns null and the event completes nothing.
   */
  private val inflightPlayerModes: LinkedBlockingQueue<CompletableFuture<PlayerLifecycleState>> = LinkedBlockingQueue()
  /**
   * Used to move every public event dispatch onto the main thread.
   */
  private val mainHandler: Handler = Handler(Looper.getMainLooper())
  /**
   * The container supplier reads platformHelper, which is only assigned later in init. The
   * supplier must therefore not be invoked during construction. On DESTROYED this field is
   * destroyed and set to null.
   */
  internal var uiManager: UIManager? = UIManager(this, playerUiFactory, { platformHelper.subContainer })
  /**
   * Set to null after teardown, so any later ?.add call is silently skipped instead of holding a
   * listener.
   */
  private var bindables: MutableList<SignalBinding>? = ArrayList()
  /**
   * Bridge listeners, services and hooks that are closed on DESTROYED. Like bindables, it becomes
   * null afterwards.
   */
  private var closeables: MutableList<Closeable>? = ArrayList()
  /**
   * Holds the current-activity subscription. destroy disposes it so that no new caption listener
   * is registered.
   */
  private val compositeDisposable: CompositeDisposable = CompositeDisposable()
  internal val logger: Logger = TOPLog.getLogger("PlayerBlock")

  internal var videoEngine: VideoEngineBlock
  internal var fullscreenHandler: PlayerFullscreenHandler? = null
  /**
   * Assigned only when an activity is emitted, in the same block that sets application. Every read
   * is guarded by application being non-null, so it is initialised whenever it is read.
   */
  internal lateinit var captionListener: CaptioningManager.CaptioningChangeListener
  /**
   * Null until the first activity arrives. The caption listener, the MediaJSON platform fallback
   * and the device-type metadata all depend on it.
   */
  internal var application: Application? = null
  internal var decorView: View? = null
  /**
   * Assigned in init after uiManager exists, because it is constructed from it.
   */
  internal val platformHelper: PlatformHelper
  /**
   * Read by the platform-metadata hook. While it is null, ad tracking is reported as limited.
   */
  internal var adTrackingProvider: AdTrackingInfoProvider? = null

  init {
    // The video engine shares the bridge and the processing handler, so its work is queued on the
    // same thread as player commands.
    videoEngine = VideoEngineBlockImpl(bridge, bridgeProcessorHandler!!)
    // Track the current activity and listen for OS caption setting changes
    compositeDisposable.add(
      getCurrentActivity().subscribe({ activity: Activity? ->
      activity?.let {
        // A new activity replaces the old one, so the listener registered on the previous
        // application context is removed first. This avoids stacking listeners.
        application?.applicationContext?.let { previousContext ->
          CaptioningManagerUtils.removeListener(previousContext, captionListener)
        }
        // application is set before captionListener. Because of this order, a non-null application
        // implies the lateinit listener was assigned.
        application = it.application
        decorView = it.window.decorView

        // All four callbacks ignore their arguments. Each one resends the captions model's current
        // settings, and sends nothing while model.captions.model is null.
        captionListener = object : CaptioningManager.CaptioningChangeListener() {
          override fun onEnabledChanged(enabled: Boolean) {
            model.captions.model?.let {
              bridge.call(PlayerCommand.CaptionsOSSettingsUpdated(it.settings))
            }
          }

          override fun onUserStyleChanged(userStyle: CaptioningManager.CaptionStyle) {
            model.captions.model?.let {
              bridge.call(PlayerCommand.CaptionsOSSettingsUpdated(it.settings))
            }
          }
          override fun onLocaleChanged(locale: Locale?) {
            model.captions.model?.let {
              bridge.call(PlayerCommand.CaptionsOSSettingsUpdated(it.settings))
            }
          }
          override fun onFontScaleChanged(fontScale: Float) {
            model.captions.model?.let {
              bridge.call(PlayerCommand.CaptionsOSSettingsUpdated(it.settings))
            }
          }
        }
        // Registers the new listener on the application context, which matches the context that
        // later removals use.
        CaptioningManagerUtils.addListener(
          application!!.applicationContext,
          captionListener
        )
      }
    })
    )

    // Constructed after uiManager has been assigned, so the !! cannot fail at this point.
    platformHelper = PlatformHelper(bridge, uiManager!!)

    // Registers the event:received listener and sends AddListener. The hooks and services below
    // are set up after that command is issued.
    addMethodListeners()
    addDefaultHookHandlers()

    registerBridgeServices()

    // Forward log configuration changes to the player
    val binding = TOPLog.events.configChanged.listen { result ->
      val categories = result.data.sources[""]?.let {
        // Built only when TOPLog's changed config has a source entry under the key used here.
        // Otherwise categories is null and each let below short-circuits.
        DebugLogConfig(
          enabled = it.enabled,
          allowedLevels = it.allowedLevels,
          categories = it.categories
        )
      }
      // Wraps the log settings as DebugConfig and then PlayConfig so they can travel as a partial
      // config update.
      val debugConfig = categories?.let { DebugConfig(logging = it) }
      val playConfig = debugConfig?.let { PlayConfig(debugConfig = it) }
      // Nothing is sent when the source entry was absent.
      playConfig?.let { bridge.call(PlayerCommand.UpdateConfig(it)) }
    }

    // Kept in bindables so that this TOPLog subscription is detached on DESTROYED.
    bindables?.add(binding)
    addLogListeners()

    // bridgeHooks is Closeable, so it is closed together with the other bridge registrations.
    closeables?.add(bridgeHooks)
  }

  /**
   * Combines a caller's DebugConfig with TOPLog's current configuration, pushes the result into
   * TOPLog and returns the config to send. A non-null input is mutated and returned as the output.
   * A null input yields a new DebugConfig built from the existing settings. In that case TOPLog's
   * enabled flag is left unchanged and its maps are rewritten with their own values.
   */
  private fun mergeAndApplyLogConfig(inputConfig: DebugConfig?) : DebugConfig {
    val config = inputConfig
    val existingCategories = TOPLog.getConfig("")
    // The initial enabled value comes from the top-level flag. The level and category maps start
    // as TOPLog's existing maps.
    val categories = DebugLogConfig(
      enabled = config?.enabled,
      allowedLevels = existingCategories?.allowedLevels,
      categories = existingCategories?.categories
    )
    val output: DebugConfig = config ?: DebugConfig(logging = categories)

    // Incoming logging settings override the existing ones only when a logging block is present.
    if(config != null && config.logging != null) {
      val enabled = config.enabled ?: true
      // The logging flag is ANDed with the top-level flag, which defaults to true. For example,
      // enabled=false with logging.enabled=true gives false. enabled=null with
      // logging.enabled=true gives true.
      config.logging!!.enabled?.let {
        categories.enabled = it && enabled
      }

      // Keys from the caller win over existing keys. For example, existing {a:true} merged with
      // incoming {b:false} gives {a:true, b:false}. Incoming {a:false} would replace a.
      config.logging!!.categories?.let {
        val target = categories.categories?.toMutableMap() ?: mutableMapOf()
        it.forEach { entry ->
          target[entry.key] = entry.value
        }
        categories.categories = target
      }

      // allowedLevels is merged with the same rule as categories: existing entries are kept and
      // incoming keys overwrite them.
      config.logging!!.allowedLevels?.let {
        val target = categories.allowedLevels?.toMutableMap() ?: mutableMapOf()
        it.forEach { entry ->
          target[entry.key] = entry.value
        }
        categories.allowedLevels = target
      }
    }

    // When the caller set neither flag, the returned config inherits TOPLog's current enabled
    // value, so the player receives an explicit setting.
    if(config?.enabled == null && config?.logging?.enabled == null) {
      output.enabled = existingCategories?.enabled
    }

    // TOPLog's enabled flag changes only when a value was resolved. When config.logging is absent,
    // this is config.enabled alone.
    categories.enabled?.let {
      TOPLog.updateConfig(enabled = it)
    }

    // The maps are always written back, even when nothing was merged into them.
    TOPLog.updateConfig(
      allowedLevels = categories.allowedLevels,
      categories = categories.categories,
    )

    // Replaces the caller's logging block with the merged one, so the player sees the full
    // combined maps.
    output.logging = categories

    return output
  }


  private fun _setup(config: PlayerConfig) {
    // Merges and applies log settings first. Then appendMetadataDefaults adds the platform and
    // debug defaults before the Setup command is sent.
    val debugConfig = mergeAndApplyLogConfig(config.config?.debugConfig)
    config.config?.debugConfig = debugConfig
    bridge.call(PlayerCommand.Setup(appendMetadataDefaults(config)))
  }

  override fun setup(config: PlayerConfig) {
    _setup(config)
  }

  override fun setup(config: Map<String, Any?>) {
    // The map form is converted to PlayerConfig and takes the same path as the typed overload.
    _setup(PlayerConfig.fromMap(config));
  }

  /**
   * Works only while the player is LISTENING. In any other state it returns the current lifecycle
   * state at once, without sending anything. An explicitly disabled lifecycle config yields a
   * failed future. A null config or a null flag lets the request through.
   */
  override fun setPlayerMode(lifecycleEvent: PlayerLifecycleEvent): CompletableFuture<PlayerLifecycleState> {
    if (playerState != PlayerState.LISTENING) {
      return CompletableFuture.completedFuture(model.lifecycleState)
    }
    val lifecycleConfig = config.lifecycleConfig
    if (lifecycleConfig?.enabled == false) {
      return CompletableFuture.failedFuture(Throwable("Lifecycle disabled"))
    }
    val future = CompletableFuture<PlayerLifecycleState>()
    // The future is queued before the command is launched, so a reply cannot arrive with no future
    // waiting to receive it.
    inflightPlayerModes.add(future)
    launch {
      bridge.call(
        PlayerCommand.SetPlayerMode(lifecycleEvent)
      )
    }
    return future
  }

  /**
   * Mutates the passed config in place and returns the same object.
   */
  private fun appendMetadataDefaults(config: PlayerConfig): PlayerConfig {
    val playConfig = config.config
    if (playConfig.metadata == null) {
      playConfig.metadata = mutableMapOf()
    }

    val metadata = playConfig.metadata!!

    // The platform is filled in only when the caller has not supplied one.
    if (metadata["platform"] == null) {
      metadata["platform"] = "android"
    }

    // If debugging is undecided but TOPLog is on, the debug config is replaced with one that is
    // enabled and logs. Only enableMocks carries over, so logging maps merged in _setup are
    // dropped. If debugging is explicitly enabled, TOPLog is switched on globally instead.
    if (playConfig.debugConfig?.enabled == null && TOPLog.enabled) {
      playConfig.debugConfig = DebugConfig(
        enabled = true,
        logging = DebugLogConfig(enabled = true),
        enableMocks = playConfig.debugConfig?.enableMocks ?: false
      )
    } else if (playConfig.debugConfig?.enabled == true) {
      TOPLog.enabled = true
    }

    return config
  }

  /**
   * Pass-through. The name and payload are sent unchanged, including nulls.
   */
  override fun sendMessageToUI(name: String?, payload: Map<String, Any?>?) {
      bridge.call(
        PlayerCommand.SendMessageToUI(name, payload)
      )
  }

  /**
   * Pass-through. The command map goes to the player without interpretation.
   */
  override fun processCommand(command: Map<String, Any>) {
      bridge.call(
        PlayerCommand.ProcessCommand(command)
      )
  }

  /**
   * Mutates the caller's options. A PlayConfig is created when absent so the merged debug config
   * always travels with the Play command.
   */
  override fun play(data: ContentEntryData, options: ContentEntryOptionalData) {
    val debugConfig = mergeAndApplyLogConfig(options.config?.debugConfig)
    if (options.config == null) {
      options.config = PlayConfig()
    }
    options.config?.debugConfig = debugConfig

    bridge.call(
      PlayerCommand.Play(data, options)
    )
  }

  /**
   * Uses the same log merge as the other typed play calls. The MediaJSON data is copied before the
   * platform is filled in, so the caller's object keeps its null platform.
   */
  override fun play(data: MediaJSONPlayData, options: ContentEntryOptionalData) {
    val debugConfig = mergeAndApplyLogConfig(options.config?.debugConfig)
    if (options.config == null) {
      options.config = PlayConfig()
    }
    options.config?.debugConfig = debugConfig
    val dataCopy = data.copy()
    // The fallback needs application, which is null until an activity has been emitted.
    dataCopy.platform = dataCopy.platform ?: MediaJsonUtils.getPlatformFromApplication(application)

    bridge.call(
      PlayerCommand.PlayByMediaJSON(dataCopy, options)
    )
  }

  /**
   * Map-based play skips the log-config merge. data and options are forwarded exactly as given.
   */
  override fun play(data: Map<String, Any>, options: Map<String, Any>) {
    bridge.call(
      PlayerCommand.PlayWithMap(data, options)
    )
  }

  /**
   * A bare URL is wrapped as a content entry with one file, whose protection is UNKNOWN. It is
   * then sent as a normal Play command.
   */
  override fun play(url: String, options: ContentEntryOptionalData) {
    val debugConfig = mergeAndApplyLogConfig(options.config?.debugConfig)
    if (options.config == null) {
      options.config = PlayConfig()
    }
    options.config?.debugConfig = debugConfig

    val data = ContentEntryBuilder
      .forEntryData()
      .addFile(ContentEntryFileData(
        url = url,
        protection = ContentEntryFileData.ContentProtection.UNKNOWN
      ))
      .build()

    bridge.call(
      PlayerCommand.Play(data,options)
    )
  }

  /**
   * Unlike setup and play, config updates are sent without merging TOPLog settings.
   */
  override fun updateConfig(config: PlayConfig) {
    bridge.call(
      PlayerCommand.UpdateConfig(config)
    )
  }

  override fun updateConfig(data: Map<String, Any?>) {
    bridge.call(
      PlayerCommand.UpdateConfigWithMap(data)
    )
  }

  /**
   * Only requests fullscreen. isFullscreen changes once the model reports the FULLSCREEN view
   * state.
   */
  override fun enterFullscreen() {
    bridge.call(
      PlayerCommand.EnterFullscreen
    )
  }

  override fun exitFullscreen() {
    bridge.call(
      PlayerCommand.ExitFullscreen
    )
  }

  override fun pause() {
    bridge.call(
      PlayerCommand.Pause
    )
  }

  override fun resume() {
    bridge.call(
      PlayerCommand.Resume
    )
  }

  override fun seek(time: Double) {
    bridge.call(
      PlayerCommand.Seek(time)
    )
  }

  override fun seekToLive() {
    bridge.call(
      PlayerCommand.SeekLive
    )
  }

  override fun stop() {
    bridge.call(
      PlayerCommand.Stop
    )
  }

  /**
   * Disposes the activity subscription and removes the caption listener, then queues the teardown
   * task on the bridge thread. Listener and reference cleanup happens later, when the player emits
   * PLAYER_STATE_CHANGED with DESTROYED. Exceptions from posting are logged and not rethrown.
   */
  override fun destroy() {
    compositeDisposable.dispose()
    application?.applicationContext?.let {
      CaptioningManagerUtils.removeListener(it, captionListener)
    }
    try {
      bridgeProcessorHandler?.post(destroyTask(this))
    } catch(exception: Exception) {
      logger.warning("Exception: $exception")
    }
  }

  /**
   * The setter leaves model untouched, so the getter keeps returning the previous volume until the
   * model is refreshed from the player.
   */
  override var volume: Double
    get() = model.volume
    set(volume) {
    bridge.call(
      PlayerCommand.SetVolume(volume)
    )
  }

  override fun mute() {
    bridge.call(
      PlayerCommand.Mute
    )
  }

  override fun unmute() {
    bridge.call(
      PlayerCommand.Unmute
    )
  }

  /**
   * A null track is forwarded as-is.
   */
  override fun selectCaptionTrack(track: CCTrack?) {
    bridge.call(
      PlayerCommand.CaptionsSelectTrack(track)
    )
  }

  override fun selectCaptionTrackByLang(lang: CCLang?) {
    bridge.call(
      PlayerCommand.CaptionsSelectTrackByLang(lang)
    )
  }

  override fun setCaptionsEnabled(enabled: Boolean) {
    bridge.call(
      PlayerCommand.CaptionsSetEnabled(enabled)
    )
  }

  /**
   * Lets internal callers tag the settings with their source. The public overload below always
   * uses USER.
   */
  internal fun updateCaptionSettings(source: CCSettingsSource, settings: CCSettings) {
    bridge.call(
      PlayerCommand.CaptionsUpdateSettings(source, settings)
    )
  }

  override fun updateCaptionSettings(settings: CCSettings) {
    updateCaptionSettings(CCSettingsSource.USER, settings)
  }

  /**
   * Only stores the handler. Fullscreen requests from the bridge are served by the platform helper
   * listeners registered in addMethodListeners.
   */
  override fun setFullscreenHandler(handler: PlayerFullscreenHandler?) {
    fullscreenHandler = handler
  }

    /**
     * Stored and read each time the platform-metadata hook runs, so a change affects the next
     * request.
     */
    override fun setAdTrackingProvider(provider: AdTrackingInfoProvider?) {
        adTrackingProvider = provider
    }

  override fun attach(container: ViewGroup) {
    bridge.call(
      PlayerCommand.Attach(container)
    )
  }

  /**
   * Only the exitFullscreenOnDetach flag from the options is sent.
   */
  override fun detach(options: DetachOptions) {
    bridge.call(
      PlayerCommand.Detach(options.exitFullscreenOnDetach)
    )
  }

  override val hooks: PlayerHookCollection
    get() = playerHooks

  /**
   * Every property below reads the model, which is updated on the main thread from MODEL_UPDATED
   * events, so values reflect the last reported state.
   */
  override val currentAdBreak: AdBreak? get() = model.currentAdBreak
  override val currentAdCreative: AdCreative? get() = model.currentAdCreative
  override val adBreaks: List<AdBreakMetadata> get() = model.adBreaks
  override val playerState: PlayerState get() = model.playerState
  override val viewState: ViewState get() = model.viewState
  override val config: PlayConfig get() = model.config
  override val contentState: ContentState get() = model.contentState
  override val playlistItem: PlaylistItem? get() = model.playlistItem
  override val muted: Boolean get() = model.muted
  override val analytics: AnalyticsModel get() = model.analytics
  override val captions: CaptionsModel get() = model.captions
  override val cues: CuesModel get() = model.cues
  override val timeline: TimelineModel get() = model.timeline
  override val mediaState: MediaState get() = model.mediaState
  override val mediaTime: Double get() = model.mediaTime
  override val mediaDuration: Double get() = model.mediaDuration
  override val contentSeekableRange: TimeRange? get() = model.contentSeekableRange
  override val contentIsLive: Boolean get() = model.contentIsLive
  override val contentBufferedRange: TimeRange? get() = model.contentBufferedRange
  /**
   * Derived from the view state rather than from fullscreen calls, so it is true only after the
   * player reports FULLSCREEN.
   */
  override val isFullscreen: Boolean get() = model.viewState == ViewState.FULLSCREEN

  /**
   * Registers the inbound event channel, the fullscreen bridge endpoints and the destroy cleanup,
   * then asks the player to start sending events.
   */
  private fun addMethodListeners() {

    // Events from the Player
    closeables?.add(
      bridge.listen("event:received") {
        // The payload is cast to a map without a check. handleEventReceived then requires a String
        // "type" entry.
        this.handleEventReceived(it as Map<String, Any?>)
      }
    )

    closeables?.add(
      bridge.listen(
        "PlatformHelper::registerFullscreenHandler",
        platformFullscreenListener(this)
      )
    )

    closeables?.add(
      bridge.registerService(
        "PlatformHelper::enterFullscreen",
        enterFullscreenService(this)
      )
    )

    closeables?.add(
      bridge.registerService(
        "PlatformHelper::exitFullscreen",
        exitFullscreenService(this)
      )
    )

    // The cleanup runs on the main thread because it is triggered by a dispatched event. It
    // detaches every binding, including this one, and closes every bridge registration, including
    // the hooks. It then nulls the collections so that later registrations become no-ops.
    val binding = events.playerStateChanged.listen {
      if(it.currentState == PlayerState.DESTROYED) {
        uiManager?.destroy()
        // Detach from the events
        bindables?.forEach { binding ->
          binding.detach()
        }

        // Close bridge events
        closeables?.forEach { closeable ->
          closeable.close()
        }

        // Clean up references
        uiManager = null
        bindables = null
        closeables = null
      }
    }

    bindables?.add(binding)

    // Sent last, once the event:received listener is already registered.
    bridge.call(
      PlayerCommand.AddListener,
    )
  }

  private fun registerBridgeServices() {
    // The service requires a mutable map. Any other payload fails with a message. On success, the
    // platform video container is injected before the engine is created.
    closeables?.add(bridge.registerService("videoEngine::create") { videoEngineConfig, onSuccess, onFailure ->
      val data = videoEngineConfig as? MutableMap<String, Any?>

      if (data == null) {
        onFailure("missing configuration on videoEngine::create")
        return@registerService
      }

      data["container"] = platformHelper.videoContainer
      videoEngine.create(data)

      // When the UI has a web view, that view is registered as a media-controls friendly
      // obstruction. This happens only after the engine exists.
      uiManager?.getWebView()?.let { webView ->
        videoEngine.setInternalFriendlyObstructions(listOf(
          PlayerFriendlyObstruction(
            "player.ui.controls",
            webView,
            PlayerFriendlyObstructionPurpose.MEDIA_CONTROLS,
            null,
          ),
        ))
      }

      // Success carries no payload. It is reported whether or not a web view was found.
      onSuccess(null)
    })
  }

  private fun addDefaultHookHandlers() {

    // Registered as the DEFAULT handler.
    bridgeHooks.checkGDPRConsent.set({ _, onSuccess ->
      val container = platformHelper.hostContainer ?: run {
        logger.info("[Native - hook::checkGDPRConsent] Host container does not exist, unable to retrieve context")
        onSuccess(
          Result.success(
            PlayerCheckConsentHookResult(
              "",
              "",
              "[Native - hook::checkGDPRConsent] Host container does not exist, unable to retrieve context"
            )
          )
        )
        return@set
      }

      // Falls back to a default GDPRConfig when the features config has none. Both values are read
      // with the host container's context.
      val gdpr = model.config.featuresConfig?.gdpr ?: GDPRConfig()
      val c = GDPRConsentUtils.consentString(container.context, gdpr)
      val s = GDPRConsentUtils.subjectToGDPR(container.context, gdpr)

      onSuccess(Result.success(PlayerCheckConsentHookResult(c, s, null)))
    }, HookHandlerType.DEFAULT)

      // Starts from a copy of the incoming metadata and adds device, version and ad-tracking keys.
      // Keys with the same names overwrite incoming values.
      bridgeHooks.addPlatformMetadata.set({ result, onSuccess ->
        val metadata = result.metadata?.toMutableMap() ?: mutableMapOf<String, Any>()
        // Without an application, detection is skipped and the type is reported as UNKNOWN.
        val deviceType = application?.let { DeviceTypeDetector(it).getDeviceType() } ?: DeviceType.UNKNOWN
        metadata["device.type"] = deviceType.value;
        metadata["device.model"] = Build.MODEL
        metadata["device.brand"] = Build.BRAND
        metadata["device.osVersion"] = Build.VERSION.RELEASE

        // Takes the first dependency named "Tub", or "unknown" when it is not listed.
        val tub = PlayerVersion.dependencyVersions.firstOrNull{ it.name == "Tub"}?.version ?: "unknown"
        metadata["versions.tub"] = tub

        val adTrackingInfo = adTrackingProvider?.info()
                // A missing provider or missing info counts as limited tracking. That gives "1"
                // and "sessionid" and no identifier keys. Unlimited tracking gives "0" and "aaid"
                // plus the two identifier keys.
                val isAdTrackingLimited = adTrackingInfo?.isLimitAdTrackingEnabled ?: true
                metadata["ssai._is_lat"] = if (isAdTrackingLimited) "1" else "0"
                metadata["ssai._ifa_type"] = if (isAdTrackingLimited) "sessionid" else "aaid"
                if (!isAdTrackingLimited) {
                    metadata["ssai._fw_vcid2"] = adTrackingInfo?.id.toString()
                    metadata["ssai._fw_did"] = "aaid:${adTrackingInfo?.id}"
                }

        onSuccess(Result.success(PlayerAddPlatformMetadataHookResult(metadata)))
      }, HookHandlerType.DEFAULT)
    }

  /**
   * Filters and parses one raw event and dispatches it. Events whose type is unknown, or that the
   * factory cannot build, are logged and dropped. Ignore results are dropped silently. The "type"
   * entry must be a String, or the cast throws.
   */
  private fun handleEventReceived(data: Map<String, Any?>) {
    val dataType = data["type"] as String
    val eventType = PlayerEventType.findByValue(dataType)
    if (eventType == null) {
      logger.warning("[handleEventReceived] -- event: $dataType was not found.")
      return
    }

    val playerResult = PlayerResultFactory.createPlayerResult(eventType, data)

    if (playerResult == null) {
      logger.warning("[handleEventReceived] -- playerResult is null for event: $dataType")
      return
    }

    if (playerResult is PlayerIgnoreEvent) {
      return
    }

    // The lifecycle future completes on the receiving thread before any main-thread dispatch. A
    // caller waiting on setPlayerMode can therefore proceed before lifecycle listeners run.
    if (eventType === PlayerEventType.LIFECYCLE_STATE_CHANGED) {
      val res = (playerResult as LifecycleStateChangedResult)
      inflightPlayerModes.poll()?.complete(res.currentState)
      mainHandler.post { // run on main thread
        events.lifecycleStateChanged.dispatch(res)
      }
    }

    // The raw event is always dispatched before the typed one, and both run on the main thread in
    // arrival order.
    mainHandler.post { // run on main thread
         rawEvent.dispatch(PlayerRawEventResult(data))

      when (eventType) {
        PlayerEventType.PLAYER_STATE_CHANGED -> events.playerStateChanged.dispatch((playerResult as PlayerStateChangedResult))
        PlayerEventType.VIEW_STATE_CHANGED -> events.viewStateChanged.dispatch((playerResult as ViewStateChangedResult))
        PlayerEventType.PLAYER_INITIALIZED -> events.playerInitialized.dispatch((playerResult as PlayerInitializedResult))
        PlayerEventType.PLAYER_READY -> events.playerReady.dispatch((playerResult as PlayerReadyResult))
        PlayerEventType.PLAYER_LISTENING -> events.playerListening.dispatch((playerResult as PlayerListeningResult))
        PlayerEventType.PLAYER_ERROR -> events.playerError.dispatch((playerResult as PlayerErrorResult))
        PlayerEventType.CONTENT_STATE_CHANGED -> events.contentStateChanged.dispatch((playerResult as ContentStateChangedResult))
        PlayerEventType.CONTENT_BEGINNING -> events.contentBeginning.dispatch((playerResult as ContentBeginningResult))
        PlayerEventType.CONTENT_SETUP -> events.contentSetup.dispatch((playerResult as ContentSetupResult))
        PlayerEventType.CONTENT_WAITING -> events.contentWaiting.dispatch((playerResult as ContentWaitingResult))
        PlayerEventType.CONTENT_INTERRUPTED -> events.contentInterrupted.dispatch((playerResult as ContentInterruptedResult))
        PlayerEventType.CONTENT_COMPLETED -> events.contentCompleted.dispatch((playerResult as ContentCompletedResult))
        PlayerEventType.CONTENT_ERROR -> events.contentError.dispatch((playerResult as ContentErrorResult))
        PlayerEventType.CONTENT_ENDED -> events.contentEnded.dispatch((playerResult as ContentEndedResult))
        // The model is updated before modelUpdated fires, so listeners read the new values through
        // the properties.
        PlayerEventType.MODEL_UPDATED -> {
          val res = playerResult as ModelUpdatedResult
          model.handleUpdates(res)
          events.modelUpdated.dispatch((res))
        }
        PlayerEventType.MUTE_CHANGED -> events.muteChanged.dispatch((playerResult as MuteChangedResult))
        PlayerEventType.VOLUME_CHANGED -> events.volumeChanged.dispatch((playerResult as VolumeChangedResult))
        PlayerEventType.MEDIA_STATE_CHANGED -> events.mediaStateChanged.dispatch((playerResult as MediaStateChangedResult))
        PlayerEventType.MEDIA_STARTING -> events.mediaStarting.dispatch((playerResult as MediaStartingResult))
        PlayerEventType.MEDIA_LOADED -> events.mediaLoaded.dispatch((playerResult as MediaLoadedResult))
        PlayerEventType.MEDIA_STARTED -> events.mediaStarted.dispatch((playerResult as MediaStartedResult))
        PlayerEventType.MEDIA_TIME_CHANGED -> events.mediaTimeChanged.dispatch((playerResult as MediaTimeChangedResult))
        PlayerEventType.MEDIA_STOPPED -> events.mediaStopped.dispatch((playerResult as MediaStoppedResult))
        PlayerEventType.MEDIA_FINISHED -> events.mediaFinished.dispatch((playerResult as MediaFinishedResult))
        PlayerEventType.MEDIA_ERROR -> events.mediaError.dispatch((playerResult as MediaErrorResult))
        PlayerEventType.MEDIA_BUFFERING_STARTED -> events.mediaBufferingStarted.dispatch((playerResult as MediaBufferingStartedResult))
        PlayerEventType.MEDIA_BUFFERING_FINISHED -> events.mediaBufferingFinished.dispatch((playerResult as MediaBufferingFinishedResult))
        PlayerEventType.MEDIA_SEEKING_STARTED -> events.mediaSeekingStarted.dispatch((playerResult as MediaSeekingStartedResult))
        PlayerEventType.MEDIA_SEEKING_FINISHED -> events.mediaSeekingFinished.dispatch((playerResult as MediaSeekingFinishedResult))
        PlayerEventType.MEDIA_REQUEST_PROFILE_CHANGED -> events.mediaRequestProfileChanged.dispatch((playerResult as MediaRequestProfileChangedResult))
        PlayerEventType.MEDIA_PROFILE_CHANGED -> events.mediaProfileChanged.dispatch((playerResult as MediaProfileChangedResult))
        PlayerEventType.MEDIA_PAUSED -> events.mediaPaused.dispatch((playerResult as MediaPausedResult))
        PlayerEventType.MEDIA_RESUMED -> events.mediaResumed.dispatch((playerResult as MediaResumedResult))
        PlayerEventType.MEDIA_RESIZED -> events.mediaResized.dispatch((playerResult as MediaResizedResult))
        PlayerEventType.MEDIA_AUDIO_TRACK_AVAILABILITY_CHANGED -> events.mediaAudioTrackAvailabilityChanged.dispatch((playerResult as MediaAudioTrackAvailabilityChangedResult))
        PlayerEventType.MEDIA_AUDIO_TRACK_SELECTED -> events.mediaAudioTrackSelected.dispatch((playerResult as MediaAudioTrackSelectedResult))
        PlayerEventType.MEDIA_TIMED_METADATA_RECEIVED -> events.mediaTimedMetadataReceived.dispatch((playerResult as MediaTimedMetadataReceivedResult))
        PlayerEventType.AD_STATE_CHANGED -> events.adStateChanged.dispatch((playerResult as AdStateChangedResult))
        PlayerEventType.AD_LOADED -> events.adLoaded.dispatch((playerResult as AdResult))
        PlayerEventType.AD_STARTING -> events.adStarting.dispatch((playerResult as AdResult))
        PlayerEventType.AD_STARTED -> events.adStarted.dispatch((playerResult as AdResult))
        PlayerEventType.AD_CREATIVE_STARTED -> events.adCreativeStarted.dispatch((playerResult as AdCreativeResult))
        PlayerEventType.AD_TIME_CHANGED -> events.adTimeChanged.dispatch((playerResult as AdTimeChangedResult))
        PlayerEventType.AD_PAUSED -> events.adPaused.dispatch((playerResult as AdResult))
        PlayerEventType.AD_RESUMED -> events.adResumed.dispatch((playerResult as AdResult))
        PlayerEventType.AD_CREATIVE_ENDED -> events.adCreativeEnded.dispatch((playerResult as AdCreativeResult))
        PlayerEventType.AD_STOPPED -> events.adStopped.dispatch((playerResult as AdResult))
        PlayerEventType.AD_FINISHED -> events.adFinished.dispatch((playerResult as AdResult))
        PlayerEventType.AD_ERROR -> events.adError.dispatch((playerResult as AdErrorResult))
        PlayerEventType.TIMELINE_MARKER_ADDED -> events.timelineMarkerAdded.dispatch((playerResult as TimelineMarkerResult))
        PlayerEventType.TIMELINE_MARKER_APPROACHING -> events.timelineMarkerApproaching.dispatch((playerResult as TimelineMarkerResult))
        PlayerEventType.TIMELINE_MARKER_ACTIVATED -> events.timelineMarkerActivated.dispatch((playerResult as TimelineMarkerResult))
        PlayerEventType.TIMELINE_MARKER_FINISHING -> events.timelineMarkerFinishing.dispatch((playerResult as TimelineMarkerResult))
        PlayerEventType.TIMELINE_MARKER_DEACTIVATED -> events.timelineMarkerDeactivated.dispatch((playerResult as TimelineMarkerResult))
        PlayerEventType.TIMELINE_MARKER_REMOVED -> events.timelineMarkerRemoved.dispatch((playerResult as TimelineMarkerResult))
        PlayerEventType.CAPTIONS_STATE_CHANGED -> events.captionStateChanged.dispatch((playerResult as CCStateChangedResult))
        PlayerEventType.CAPTION_SETTINGS_UPDATED -> events.captionSettingsUpdated.dispatch((playerResult as CCSettingsUpdatedResult))
        PlayerEventType.CAPTION_TRACK_ADDED -> events.captionTrackAdded.dispatch((playerResult as CCTrackResult))
        PlayerEventType.CAPTION_TRACK_SELECTED -> events.captionTrackSelected.dispatch((playerResult as CCTrackResult))
        PlayerEventType.CAPTION_TRACK_DESELECTED -> events.captionTrackDeselected.dispatch((playerResult as CCTrackResult))
        PlayerEventType.CAPTION_TRACK_REMOVED -> events.captionTrackRemoved.dispatch((playerResult as CCTrackResult))
        PlayerEventType.CAPTION_CUE_PARSED -> events.captionCueParsed.dispatch((playerResult as CCCueResult))
        PlayerEventType.CAPTION_CUE_ENTERED -> events.captionCueEntered.dispatch((playerResult as CCCueResult))
        PlayerEventType.CAPTION_CUE_EXITED -> events.captionCueExited.dispatch((playerResult as CCCueResult))
        PlayerEventType.CAPTION_CUE_UPDATED -> events.captionCueUpdated.dispatch((playerResult as CCCueResult))
        PlayerEventType.CUE_STATE_CHANGED -> events.cueStateChanged.dispatch((playerResult as CueStateChangedResult))
        PlayerEventType.CUE_PROCESSED -> events.cueProcessed.dispatch((playerResult as CueProcessedResult))
        PlayerEventType.CUE_ACTIVATED -> events.cueActivated.dispatch((playerResult as CueActivatedResult))
        PlayerEventType.VIEW_MODE_CHANGED -> events.viewModeChanged.dispatch((playerResult as ViewModeChangedResult))
        // UI-bound messages get no typed event. Only rawEvent above carries them.
        PlayerEventType.MESSAGE_TO_UI -> {}
        PlayerEventType.MESSAGE_FROM_UI -> events.messageFromUI.dispatch((playerResult as UIMessageResult))
        else -> logger.warning("[handleEventReceived] -- unhandled playerResult: ${playerResult::class.java.simpleName}")
      }
    }
  }

  /**
   * Routes bridge log events through logEventListener. The registration is closed on DESTROYED
   * like the others.
   */
  private fun addLogListeners() {
    closeables?.add(
      bridge.listen(
        "log::events",
        logEventListener(this)
      )
    )
  }

  /**
   * Kept for callers of the Closeable-style API. It performs exactly the same teardown as destroy.
   */
  @Deprecated("Deprecated in favor of destroy to align to other APIs.", ReplaceWith("destroy()"))
  override fun close() {
    destroy()
  }

  companion object {
    /**
     * Used by the uiManager field initializer. Every player gets a DefaultUI built from the block,
     * UI config, resource paths and context that UIManager supplies.
     */
    private val playerUiFactory: (PlayerBlockImpl, UIConfig, ResourcePaths?, Context) -> PlayerUI =
      { block: PlayerBlockImpl, uiConfig: UIConfig, paths: ResourcePaths?, context: Context ->
        DefaultUI(
          block,
          uiConfig,
          paths,
          context,
        )
      }
  }
}
