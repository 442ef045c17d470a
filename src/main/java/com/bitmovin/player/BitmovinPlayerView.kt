/*
 * Hosts a BitmovinPlayer inside a FrameLayout. It inflates a layout holding a shutter, a poster
 * image, an aspect-ratio content frame and an ad container, and it adds a VR-capable surface view
 * to that content frame. setPlayer is the central path: it detaches the previous player's
 * listeners, ad container and surface, then attaches the new player's listeners and ad container
 * and applies its configuration. Player events then drive the poster's visibility, the video
 * aspect ratio, and UI and surface updates when the configuration changes. Fullscreen and
 * picture-in-picture requests go to handlers that are set from outside, and the matching UI events
 * are sent through an emitter bound to the main looper.
 */
package com.bitmovin.player

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bitmovin.android.exoplayer2.ui.AspectRatioFrameLayout
import com.bitmovin.player.api.UserInterfaceAPI
import com.bitmovin.player.api.event.EventHandler
import com.bitmovin.player.api.event.data.AdStartedEvent
import com.bitmovin.player.api.event.data.ConfigurationUpdatedEvent
import com.bitmovin.player.api.event.data.FullscreenEnterEvent
import com.bitmovin.player.api.event.data.FullscreenExitEvent
import com.bitmovin.player.api.event.data.PictureInPictureAvailabilityChangedEvent
import com.bitmovin.player.api.event.data.PictureInPictureEnterEvent
import com.bitmovin.player.api.event.data.PictureInPictureExitEvent
import com.bitmovin.player.api.event.data.SourceLoadEvent
import com.bitmovin.player.api.event.data.TimeChangedEvent
import com.bitmovin.player.api.event.data.VideoSizeChangedEvent
import com.bitmovin.player.api.event.listener.EventListener
import com.bitmovin.player.api.event.listener.OnAdStartedListener
import com.bitmovin.player.api.event.listener.OnConfigurationUpdatedListener
import com.bitmovin.player.api.event.listener.OnSourceLoadListener
import com.bitmovin.player.api.event.listener.OnTimeChangedListener
import com.bitmovin.player.api.event.listener.OnVideoSizeChangedListener
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.StyleConfiguration
import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.config.vr.VRConfiguration
import com.bitmovin.player.core.event.HandlerUiEventEmitter
import com.bitmovin.player.core.event.UiEventEmitter
import com.bitmovin.player.ui.CustomMessageHandler
import com.bitmovin.player.ui.FullscreenHandler
import com.bitmovin.player.ui.PictureInPictureHandler
import com.bitmovin.player.ui.PlayerUi
import com.bitmovin.player.ui.ShutterViewController
import com.bitmovin.player.ui.event.data.FullscreenDisabledEvent
import com.bitmovin.player.ui.event.data.FullscreenEnabledEvent
import com.bitmovin.player.util.PlayerAttributes
import com.bitmovin.player.util.threading.HandlerPoster
import com.bitmovin.player.vr.VrSurfaceCallback
import com.bitmovin.player.vr.VrSurfaceView
import com.bitmovin.player.vr.orientation.OrientationTouchProvider
import java.lang.ref.WeakReference

/**
 * Bitmovin's default Android player view utilizing [BitmovinPlayer].
 *
 * @see [BitmovinPlayer]
 */
class BitmovinPlayerView : FrameLayout, UserInterfaceAPI<BitmovinPlayer>, EventHandler {

    /**
     * The current player. It is null before setPlayer, after setPlayer(null) and after onDestroy,
     * and every use of it is null-guarded.
     */
    private var player: BitmovinPlayer? = null
    private var playerUi: PlayerUi? = null

    /**
     * Assigned in initViews, which each constructor runs before setPlayer unless isInEditMode
     * returns early.
     */
    private lateinit var shutterViewController: ShutterViewController

    private var surfaceView: VrSurfaceView? = null
    private var contentFrame: AspectRatioFrameLayout? = null
    private var posterImageView: ImageView? = null
    /**
     * The poster load still in flight. It is cancelled when a new poster is requested, when the
     * poster is hidden and in onDestroy, so a late result cannot overwrite a newer state.
     */
    private var posterTask: AsyncTask<*, *, *>? = null
    private var adContainer: ViewGroup? = null
    /**
     * When true, TimeChangedListener and AdStartedListener leave the poster visible.
     */
    private var persistentPoster = false

    /**
     * While this is null, enterFullscreen and exitFullscreen do nothing, emit no event, and
     * isFullscreen reports false.
     */
    private var fullscreenHandler: FullscreenHandler? = null
    private var pictureInPictureHandler: PictureInPictureHandler? = null
    /**
     * Assigned in initViews, so addEventListener and emits are only valid once the views have been
     * built.
     */
    private lateinit var uiEventEmitter: UiEventEmitter

    /**
     * Non-null only while the ready surface has a VR controller. Both touch handlers consult it.
     */
    private var orientationProvider: OrientationTouchProvider? = null

    /**
     * A single instance is reused, so attaching and detaching the surface callback always refers
     * to the same object.
     */
    private val surfaceListener = VrSurfaceListener()

    /**
     * The listeners are kept as fields so removeListeners can remove exactly the instances that
     * addListeners registered.
     */
    private val videoSizeChangedListener = VideoSizeChangedListener()
    private val sourceLoadListener = SourceLoadListener()
    private val timeChangedListener = TimeChangedListener()
    private val adStartedListener = AdStartedListener()
    private val configurationUpdatedListener = ConfigurationUpdatedListener()

    /**
     * Creates a [BitmovinPlayerView] with a new [BitmovinPlayer] using the given [config].
     */
    @JvmOverloads
    constructor(
        context: Context,
        config: PlayerConfiguration? = PlayerConfiguration()
    ) : this(context, BitmovinPlayer(context, config))

    /**
     * Creates an [BitmovinPlayerView] with the specified [bitmovinPlayer].
     *
     * @param bitmovinPlayer The player that controls the contents of this [BitmovinPlayerView].
     */
    constructor(context: Context, bitmovinPlayer: BitmovinPlayer?) : super(context) {
        // Exit if this View was created within the Android Studio layout editor.
        if (isInEditMode) {
            // In the layout editor no views are inflated and no player is attached.
            return
        }
        // initViews must come first, because setPlayer uses shutterViewController and adContainer.
        initViews()
        setPlayer(bitmovinPlayer)
    }

    /**
     * Delegates with a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Creates a new Bitmovin Player view which can be used via XML.
     *
     * @param context The context in which the view runs in, usually an activity
     * @param attrs Attributes used to configure the player.
     * @param defStyle Reference to the base style of the view. Needs to be an attr reference.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // Exit if this View is created within the Android Studio layout editor.
        if (isInEditMode) return
        initViews()
        // A player is created only when XML attributes are present. Otherwise the view stays
        // without a player until setPlayer is called.
        if (PlayerAttributes.hasAttributes(context, attrs, defStyle)) {
            val config = PlayerConfiguration()
            PlayerAttributes.applyAttributes(context, attrs, defStyle, config)
            setPlayer(BitmovinPlayer(context, config))
        }
    }

    /**
     * A null style configuration or an isUiEnabled that is not true both disable the UI, which
     * destroys any existing PlayerUi.
     */
    private fun updatePlayerUI(styleConfiguration: StyleConfiguration?) {
        setUiEnabled(styleConfiguration?.isUiEnabled == true)
    }

    private fun initViews() {
        setBackgroundColor(Color.BLACK)
        LayoutInflater.from(context).inflate(R.layout.view_bitmovin_player, this)
        // player is still null here, because initViews runs before setPlayer. setPlayer later
        // hands the real player to the controller.
        shutterViewController = ShutterViewController(player, findViewById(R.id.bmp_shutter))
        posterImageView = findViewById(R.id.poster_image)

        posterImageView?.apply {
            // FIT_CENTER scales the poster to fit inside the view while keeping its proportions.
            scaleType = ImageView.ScaleType.FIT_CENTER
            visibility = View.VISIBLE
        }

        contentFrame = findViewById<AspectRatioFrameLayout>(R.id.bmp_content_frame)?.apply {
            // FIT mode keeps the video's aspect ratio inside the frame. The ratio itself is
            // supplied later by VideoSizeChangedListener.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }

        adContainer = findViewById<ViewGroup>(R.id.ad_container)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }

        // The emitter gets a Handler tied to the main looper, so UI events are delivered through
        // the main thread's queue.
        uiEventEmitter = HandlerUiEventEmitter(Handler(Looper.getMainLooper()))
    }

    /**
     * The surface view is only created or updated when the configuration already holds a
     * SourceItem. The UI enabled state follows the style configuration in every case.
     */
    private fun applyPlayerConfig() {
        val playerConfig = player?.config

        // Check if player config includes a SourceItem
        playerConfig?.sourceItem?.let {
            updateSurfaceView()
        }

        updatePlayerUI(playerConfig?.styleConfiguration)
    }

    /**
     * The surface view is created at most once. Index 0 places it beneath every other child of the
     * content frame. The surface callback is attached only while a player exists.
     */
    private fun setupSurfaceView() {
        if (surfaceView == null) {
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            surfaceView = VrSurfaceView(context, player).also {
                it.layoutParams = layoutParams
                contentFrame?.addView(it, 0)
            }
        }

        if (player == null) {
            surfaceView?.setBitmovinSurfaceListener(null)
        } else {
            surfaceView?.setBitmovinSurfaceListener(surfaceListener)
        }
    }

    /**
     * An existing PlayerUi is kept and rebound to the current player. Otherwise a new one is built
     * around this view.
     */
    private fun createPlayerUi() {
        val currentPlayerUi = playerUi
        if (currentPlayerUi == null) {
            playerUi = PlayerUi(this)
        } else {
            currentPlayerUi.player = player
        }
    }

    /**
     * This acts on the current player field, so setPlayer must call it before replacing that
     * field.
     */
    private fun removeListeners() {
        player?.run {
            removeEventListener(videoSizeChangedListener)
            removeEventListener(sourceLoadListener)
            removeEventListener(timeChangedListener)
            removeEventListener(adStartedListener)
            removeEventListener(configurationUpdatedListener)
        }
    }

    private fun hidePosterImage() {
        // Cancelling with interruption, together with the isCancelled check in PosterImageTask,
        // stops a pending bitmap from reappearing.
        posterTask?.cancel(true)
        posterTask = null
        // INVISIBLE rather than GONE, so the poster keeps its layout space.
        posterImageView?.visibility = View.INVISIBLE
    }

    /**
     * The first call only builds the view, which receives the player through its constructor.
     * Later calls re-point the existing view at the current player, or at null.
     */
    private fun updateSurfaceView() {
        val surfaceView = surfaceView

        // Setup SurfaceView if not yet present
        if (surfaceView == null) {
            setupSurfaceView()
            return
        }

        surfaceView.setBitmovinSurfaceListener(if (player == null) null else surfaceListener)
        surfaceView.setPlayerApi(player)
    }

    override fun addEventListener(listener: EventListener<*>) {
        uiEventEmitter.addListener(listener)
    }

    /**
     * Without a fullscreen handler nothing happens. With one, the event is emitted after the
     * handler has been asked to enter.
     */
    override fun enterFullscreen() {
        fullscreenHandler?.let {
            it.onFullscreenRequested()
            uiEventEmitter.emit(FullscreenEnterEvent())
        }
    }

    /**
     * Acts only when PiP is available and not already active. The enter event is emitted before
     * the handler call, whereas exitPictureInPicture emits after its handler call.
     */
    override fun enterPictureInPicture() {
        if (isPictureInPictureAvailable() && !isPictureInPicture()) {
            uiEventEmitter.emit(PictureInPictureEnterEvent())
            pictureInPictureHandler?.enterPictureInPicture()
        }
    }

    override fun exitFullscreen() {
        fullscreenHandler?.let {
            it.onFullscreenExitRequested()
            uiEventEmitter.emit(FullscreenExitEvent())
        }
    }

    override fun exitPictureInPicture() {
        if (isPictureInPictureAvailable() && isPictureInPicture()) {
            pictureInPictureHandler?.exitPictureInPicture()
            uiEventEmitter.emit(PictureInPictureExitEvent())
        }
    }

    /**
     * Reports false when no handler is set.
     */
    override fun isFullscreen(): Boolean {
        return fullscreenHandler?.isFullScreen() ?: false
    }

    override fun isPictureInPicture(): Boolean {
        return pictureInPictureHandler?.isPictureInPicture() ?: false
    }

    override fun isPictureInPictureAvailable(): Boolean {
        return pictureInPictureHandler?.isPictureInPictureAvailable() ?: false
    }

    /**
     * Reports false while no PlayerUi exists, for example when the UI is disabled.
     */
    override fun isUiVisible(): Boolean {
        return playerUi?.isUiVisible ?: false
    }

    /**
     * Cleans up the resources used by this player view and it's sub compomponents.
     */
    fun onDestroy() {
        // Everything is released and then nulled. Afterwards the lifecycle forwarders reach
        // neither the player nor the surface view, and setUiVisible no longer reaches a UI.
        fullscreenHandler?.onDestroy()
        fullscreenHandler = null

        playerUi?.destroy()
        playerUi = null

        adContainer?.removeAllViews()
        adContainer = null

        player?.destroy()
        player = null

        posterTask?.cancel(true)
        posterTask = null

        surfaceView?.destroy()
        surfaceView = null
    }

    /**
     * @see [ViewGroup.onInterceptTouchEvent]
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Without a PlayerUi nothing is intercepted. An ACTION_DOWN outside the band from
        // uiHeadEndPosition to uiBottomStartPosition is left to child views. With a band of 100 to
        // 900, a down at y=50 returns false, while a down at y=500 goes on to the orientation
        // provider.
        return if (playerUi != null) {
            val y = ev.y
            if ((ev.action != MotionEvent.ACTION_DOWN || y >= playerUi!!.uiHeadEndPosition
                            && y <= playerUi!!.uiBottomStartPosition)
            ) {
                if (orientationProvider != null && orientationProvider!!.handleTouchEvent(ev)) {
                    // When the provider handles the gesture, every event except ACTION_UP is
                    // intercepted, so the up still reaches the children.
                    ev.action != MotionEvent.ACTION_UP
                } else {
                    super.onInterceptTouchEvent(ev)
                }
            } else false
        } else false
    }

    /**
     * Forwards the pause lifecycle event to the fullscreen handler, the player and the surface view.
     */
    fun onPause() {
        fullscreenHandler?.onPause()
        player?.onPause()
        surfaceView?.onPause()
    }

    /**
     * Updates the ui visibility based on whether PiP mode state.
     *
     * @param isInPictureInPictureMode boolean key to indicate if it is in PiP mode or not.
     * @param newConfig the new configuration, currently unused.
     */
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        // The UI is hidden while in PiP and shown again on leaving it. newConfig is not read.
        setUiVisible(!isInPictureInPictureMode)
    }

    /**
     * Forwards the resume lifecycle event to the fullscreen handler, the player and the surface view.
     */
    fun onResume() {
        fullscreenHandler?.onResume()
        player?.onResume()
        surfaceView?.onResume()
    }

    /**
     * Forwards the start lifecycle event to the player and the surface view.
     */
    fun onStart() {
        player?.onStart()
        surfaceView?.onStart()
    }

    /**
     * Forwards the stop lifecycle event to the player and the surface view.
     */
    fun onStop() {
        player?.onStop()
        surfaceView?.onStop()
    }

    /**
     * @see [ViewGroup.onTouchEvent]
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With an orientation provider, its result alone decides whether the event is consumed,
        // and FrameLayout's handling is skipped.
        return if (orientationProvider != null) {
            orientationProvider!!.handleTouchEvent(event)
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun removeEventListener(listener: EventListener<*>) {
        uiEventEmitter.removeListener(listener)
    }

    override fun setCustomMessageHandler(customMessageHandler: CustomMessageHandler?) {
        playerUi?.setCustomMessageHandler(customMessageHandler)
    }

    /**
     * Events fire only when the handler changes between null and non-null. Swapping one handler
     * for another emits nothing.
     */
    fun setFullscreenHandler(fullscreenHandler: FullscreenHandler?) {
        val hasFullscreenHandler = this.fullscreenHandler != null
        this.fullscreenHandler = fullscreenHandler
        if (!hasFullscreenHandler && fullscreenHandler != null) {
            uiEventEmitter.emit(FullscreenEnabledEvent())
        } else if (hasFullscreenHandler && fullscreenHandler == null) {
            uiEventEmitter.emit(FullscreenDisabledEvent())
        }
    }

    /**
     * Compares availability before and after the swap. An unavailable handler replaced by an
     * available one emits the event with true. Replacing an available handler with another
     * available one emits nothing.
     */
    fun setPictureInPictureHandler(pipHandler: PictureInPictureHandler?) {
        val isPreviouslyAvailable = this.pictureInPictureHandler?.isPictureInPictureAvailable() ?: false
        this.pictureInPictureHandler = pipHandler
        val isCurrentlyAvailable = pipHandler?.isPictureInPictureAvailable() ?: false
        if (isPreviouslyAvailable != isCurrentlyAvailable) {
            uiEventEmitter.emit(PictureInPictureAvailabilityChangedEvent(isCurrentlyAvailable))
        }
    }

    /**
     * The persistence flag is updated even when url is null or there is no image view, and in that
     * case no load starts.
     */
    override fun setPosterImage(url: String?, keepPersistent: Boolean) {
        persistentPoster = keepPersistent
        if (url != null && posterImageView != null) {
            posterTask?.cancel(true)
            val assetManager = resources.assets
            // The task reads through the view's AssetManager, and the previous task has already
            // been cancelled.
            posterTask = PosterImageTask(assetManager, posterImageView!!).execute(url)
        }
    }

    override fun setUiVisible(visible: Boolean) {
        playerUi?.setUiVisible(visible)
    }

    override fun getPlayer(): BitmovinPlayer? {
        return player
    }

    /**
     * The old player is fully detached first: its listeners are removed, its ad container is
     * cleared and its surface is cleared. This stops it from rendering into or reacting to this
     * view.
     */
    override fun setPlayer(bitmovinPlayer: BitmovinPlayer?) {
        this.player?.run {
            removeListeners()
            setAdViewGroup(null)
            setSurface(null as Surface?)
        }
        shutterViewController.setPlayer(bitmovinPlayer)
        this.player = bitmovinPlayer

        // With no player, the UI is disabled and the surface view is created or updated with no
        // callback and no player.
        if (bitmovinPlayer == null) {
            setUiEnabled(false)
            updateSurfaceView()
        } else {
            addListeners()
            // The ad container is attached before applyPlayerConfig, so it is in place before the
            // UI and surface are set up.
            this.player?.setAdViewGroup(adContainer)
            applyPlayerConfig()
        }
    }

    /**
     * The change runs as a Runnable posted to this view's handler, not inline. Creation and
     * destruction therefore happen later than the call.
     */
    private fun setUiEnabled(enabled: Boolean) {
        HandlerPoster.post(handler, Runnable {
            if (enabled) {
                createPlayerUi()
            } else {
                playerUi?.destroy()
                playerUi = null
            }
        })
    }

    /**
     * Registers the same instances that removeListeners removes, and in the same order.
     */
    private fun addListeners() {
        player?.run {
            addEventListener(videoSizeChangedListener)
            addEventListener(sourceLoadListener)
            addEventListener(timeChangedListener)
            addEventListener(adStartedListener)
            addEventListener(configurationUpdatedListener)
        }
    }

    /**
     * Holds the ImageView only weakly, so a pending load does not keep the view alive. A null
     * bitmap hides the poster, and a cancelled task leaves the image untouched.
     */
    private class PosterImageTask(assetManager: AssetManager, posterImageView: ImageView) :
        AssetBitmapTask(assetManager) {

        private val imageRef: WeakReference<ImageView> = WeakReference(posterImageView)

        override fun onPostExecute(result: Bitmap?) {
            imageRef.get()?.let {
                if (!isCancelled) {
                    if (result == null) {
                        it.visibility = View.INVISIBLE
                    } else {
                        it.setImageBitmap(result)
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Keeps the current [surfaceView] in sync with the player state.
     */
    private inner class VrSurfaceListener : VrSurfaceCallback {
        /**
         * Hands the surface to the player and sets the VR renderer from the surface view's
         * controller, which may be null. A touch orientation provider is created only when that
         * controller exists, and the player receives either the provider or null.
         */
        override fun onSurfaceReady(surface: Surface?) {
            player?.setSurface(surface)
            player?.vr?.setVrRenderer(surfaceView?.vrController)

            orientationProvider = if (surfaceView?.vrController != null) {
                OrientationTouchProvider().apply {
                    enable()
                }
            } else {
                null
            }

            player?.setTouchOrientationProvider(orientationProvider)
        }
    }

    private inner class VideoSizeChangedListener : OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(event: VideoSizeChangedEvent?) {
            // Feeds the video's aspect ratio into the FIT-mode content frame. The event is assumed
            // to be non-null.
            contentFrame?.setAspectRatio(event!!.aspectRatio)
        }
    }

    /**
     * Hides a non-persistent poster image once the playback time of the main content advances.
     */
    private inner class TimeChangedListener : OnTimeChangedListener {

        override fun onTimeChanged(event: TimeChangedEvent?) {
            // The poster check runs in a Runnable posted to the view's handler.
            HandlerPoster.post(handler, TimeChangedRunnable(event))
        }

        private inner class TimeChangedRunnable(private val event: TimeChangedEvent?) : Runnable {
            override fun run() {
                // The poster is kept when there is no image view, when it is persistent, or while
                // an ad is playing.
                if (posterImageView == null || persistentPoster || player != null && player!!.isAd) {
                    return
                }
                // Only a positive time hides the poster. At time 0.0 it stays, and at 0.5 it is
                // hidden.
                if (event!!.time > 0) {
                    hidePosterImage()
                }
            }
        }
    }

    /**
     * Shows the poster of the loaded [SourceItem], or hides the poster image if there is none.
     */
    private inner class SourceLoadListener : OnSourceLoadListener {
        /**
         * The poster and its persistence come from the SourceItem of the player's current
         * configuration. Without a poster source the image is hidden, and a pending task is not
         * cancelled.
         */
        override fun onSourceLoad(event: SourceLoadEvent?) {
            val playerConfig = player?.config
            val sourceItem = playerConfig?.sourceItem
            val posterImageSource = sourceItem?.posterSource
            if (sourceItem != null && posterImageSource != null) {
                setPosterImage(posterImageSource.url, sourceItem.isPosterPersistent)
            } else {
                posterImageView?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Hides a non-persistent poster image when an ad starts.
     */
    private inner class AdStartedListener : OnAdStartedListener {
        override fun onAdStarted(event: AdStartedEvent?) {
            // Uses hidePosterImage, so a pending load is also cancelled.
            if (posterImageView != null && !persistentPoster) {
                hidePosterImage()
            }
        }
    }

    private inner class ConfigurationUpdatedListener : OnConfigurationUpdatedListener {
        override fun onConfigurationUpdated(event: ConfigurationUpdatedEvent?) {
            // Each update carries one configuration type. A PlayerConfiguration yields a source
            // item and a style, a StyleConfiguration only a style, a SourceConfiguration its first
            // source item, and a VRConfiguration only VR settings. Any other type changes nothing.
            val config = event!!.configuration
            var sourceItem: SourceItem? = null
            var styleConfiguration: StyleConfiguration? = null
            var vrConfiguration: VRConfiguration? = null

            when (config) {
                is PlayerConfiguration -> {
                    sourceItem = config.sourceItem
                    styleConfiguration = config.styleConfiguration
                }
                is StyleConfiguration -> {
                    styleConfiguration = config
                }
                is SourceConfiguration -> {
                    sourceItem = config.firstSourceItem
                }
                is VRConfiguration -> {
                    vrConfiguration = config
                }
            }

            if (sourceItem != null) {
                // Only reached for PlayerConfiguration or SourceConfiguration updates. In those
                // cases the source item's own VR settings decide whether the surface view is
                // refreshed.
                vrConfiguration = sourceItem.vrConfiguration
            }

            if (styleConfiguration != null) {
                updatePlayerUI(styleConfiguration)
            }

            // Always update the surface view when the updated configuration got a vr config or source item.
            if (vrConfiguration != null || sourceItem != null) {
                // For example, a SourceConfiguration whose first item exists refreshes the surface
                // view, while a StyleConfiguration alone only updates the UI.
                updateSurfaceView()
            }
        }
    }
}
