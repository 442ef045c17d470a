/*
 * Plays one video content item in an ExoPlayer and places buttons over it or in a row below it.
 * onCreate creates VideoPlayViewModel, loads content through onNewIntent and observes the view
 * model's button LiveData. onPostResume observes its video LiveData once; each Video sets
 * controls, orientation and full-screen state, then builds the player. startVideoTimer passes the
 * playback position to the view model on every tick, which drives the timed buttons. Buttons open
 * links in an external browser or in the layout's WebView, and goBackToMainApp releases the player
 * and relaunches the host app.
 */
package com.selvario.pushsdk.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.get
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.PushSDKApplication
import com.selvario.pushsdk.R
import com.selvario.pushsdk.interfaces.PushSDKVideoListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

open class PushSDKRootActivity : AppCompatActivity(), PushSDKVideoListener {
    /**
     * Created in onCreate and set to null by goBackToMainApp, so every use of it goes through a
     * null check.
     */
    private var viewModel: VideoPlayViewModel? = null

    internal fun getViewModel(): VideoPlayViewModel? = viewModel
    /**
     * Lazy, so the factory is built only when the first player is created.
     */
    private val dataSourceFactory: DefaultDataSource.Factory by lazy { DefaultDataSource.Factory(this) }
    private var isFullScreen: Boolean = false
    /**
     * Created in initializePlayer. onStart, onStop, the ticker loop and releasePlayer each guard
     * against it not existing yet, through isInitialized or a catch.
     */
    private lateinit var simpleExoplayer: ExoPlayer
    /**
     * Saved in onStop and restored in onStart. It is reset to 0 when initializePlayer replaces a
     * player, so a newly loaded video starts from the beginning.
     */
    private var playbackPosition: Long = 0
    /**
     * True after the last addDynamicButtons call failed, false after it succeeded.
     */
    private var reloadButtons: Boolean = false
    private var isVideoPlayCompleted: Boolean = false
    /**
     * The native and on-screen video sizes, which addDynamicButtons turns into scale factors.
     * While an original size is 0, the scale is not finite and overlay buttons cannot be placed.
     */
    var originalVideoHeight = 0
    var originalVideoWidth = 0
    var currentVideoHeight = 0
    var currentVideoWidth = 0
    /**
     * Copied from Video.isLandScape whenever the observer also sets the requested orientation.
     */
    private var isLandScape : Boolean = false
    private var widthHeightRatio : Float = 1F
    var offsetX = 0F
    var offsetY = 0F
    /**
     * Cancelling this channel in releasePlayer is what ends the polling loop started by
     * startVideoTimer.
     */
    private var tickerChannel: ReceiveChannel<Unit>? = null
    private var isVideoObserved: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before the onNewIntent call below, because content is loaded
        // through it.
        viewModel = VideoPlayViewModel(application)

        // Calling onNewIntent here sends the launch intent down the same path as later intents.
        // Subclasses call setContentView after this super call, so the button containers are not
        // found yet and clearing them does nothing.
        onNewIntent(intent)

        // These observers use this activity as lifecycle owner, so they receive updates only while
        // it is started and are removed when it is destroyed.
        this.viewModel?.showTimedButton?.observe(this, ShowTimedButtonObserver(this))
        this.viewModel?.hideTimedButton?.observe(this, HideTimedButtonObserver(this))
        this.viewModel?.loadButtons?.observe(this, LoadButtonsObserver(this))
    }

    /**
     * Back handling is replaced by nothing, so the back key does not leave this screen. The
     * subclasses' close controls leave through goBackToMainApp instead.
     */
    override fun onBackPressed() {

    }

    /**
     * Places one content button. If its position gives zero width or height, the button goes into
     * the timedButtons row below the video. Otherwise it is scaled into the overlay container by
     * size and margins. For example, left 100, right 300, top 50 and bottom 130 give a 200 by 80
     * button. Any exception, such as a null top or a non-finite scale, is caught and only sets
     * reloadButtons.
     */
    fun addDynamicButtons(btn: com.selvario.pushsdk.notification.Button, autoPlay: Boolean) {
        try {
            val btnWidth: Int =
                ((btn.position?.right ?: 0) - (btn.position?.left ?: 0))
            val btnHeight = ((btn.position?.bottom ?: 0) - (btn.position?.top ?: 0))

            // A null position also lands here, because each coordinate then defaults to 0.
            if (btnWidth == 0 || btnHeight == 0) {
                addNativeButtonAtBottom(btn, autoPlay)
                return
            }

            // Scale maps the video's native size to its on-screen size. For example, current 540
            // over original 1080 gives 0.5, so a 100 wide button becomes 50. With an original size of
            // zero the scale is infinite or NaN, and NaN makes roundToInt throw into the catch
            // below.
            val widthScale = currentVideoWidth.toFloat() / originalVideoWidth
            val heightScale = currentVideoHeight.toFloat() / originalVideoHeight

            val scaledWidth = (btnWidth * widthScale).roundToInt()
            val scaledHeight = (btnHeight * heightScale).roundToInt()

            val layoutParams = RelativeLayout.LayoutParams(scaledWidth, scaledHeight)

            // A non-zero width proves the position exists, but top or left can still be null; the
            // !! then throws into the catch.
            val top = btn.position?.top!!
            val left = btn.position?.left!!

            // Apply margins based on orientation and full-screen status
            if (isLandScape) {
                if (isFullScreen) {
                    layoutParams.topMargin = (top * heightScale).toInt()
                    layoutParams.leftMargin = (left * widthScale).toInt()
                } else {
                    layoutParams.topMargin = (top * widthScale).toInt()
                    layoutParams.leftMargin = (left * heightScale).toInt()
                }
            } else {
                if (isFullScreen) {
                    layoutParams.topMargin = (top * heightScale).toInt()
                    layoutParams.leftMargin = (left * widthScale).toInt()
                } else {
                    layoutParams.topMargin = (top * widthScale).toInt()
                    layoutParams.leftMargin = (left * heightScale).toInt()
                }
            }

            // Add button to the UI based on type
            if (btn.buttonImageUrl == null) {
                addNativeButton(btn, layoutParams, autoPlay)
            } else {
                addImageButton(btn, layoutParams, autoPlay)
            }

            reloadButtons = false
        } catch (e: Exception) {
            reloadButtons = true
        }
    }

    /**
     * Adds a borderless image button, stretched with FIT_XY, to the overlay container. Glide fills
     * its image asynchronously after the view is added. Any failure is swallowed, and the button
     * is then simply absent.
     */
    fun addImageButton(btn: com.selvario.pushsdk.notification.Button, layoutParams: RelativeLayout.LayoutParams, autoPlay: Boolean) {
        try {
            val imageButton = ImageButton(this)

            imageButton.setOnClickListener {
                openBrowser(btn.url, btn.linkHandling)
            }
            imageButton.id = btn.id
            imageButton.scaleType = ImageView.ScaleType.FIT_XY
            imageButton.setPadding(0, 0, 0, 0)
            imageButton.setBackgroundColor(Color.TRANSPARENT)
            imageButton.layoutParams = layoutParams
            // INVISIBLE keeps the button in the layout with its space reserved, so it can be shown
            // later without moving other views.
            imageButton.visibility = if (autoPlay) View.VISIBLE else View.INVISIBLE

            val layout =
                findViewById<RelativeLayout>(R.id.video_completion_buttons_container)
            layout.addView(imageButton)

            Glide.with(this)
                .load(btn.buttonImageUrl)
                .into(imageButton)
        } catch (ex: Exception) {
        }
    }

    /**
     * Adds a text button to the overlay container. Text colour, background and border each come
     * from hex strings, view-model colour names or built-in resources. An unparseable hex colour
     * throws IllegalArgumentException into the catch, so the button is never added.
     */
    fun addNativeButton(
        btn: com.selvario.pushsdk.notification.Button,
        layoutParams: RelativeLayout.LayoutParams,
        autoPlay: Boolean
    ) {
        try {
            val button = android.widget.Button(this)

            button.setOnClickListener {
                openBrowser(btn.url, btn.linkHandling)
            }

            button.id = btn.id
            button.text = btn.text
            // Clearing the transformation method shows the text in the case it was given, rather
            // than in the button style's all-caps form.
            button.transformationMethod = null

            // When no size is given, 25 is used.
            var fontSize = 25F
            if (btn.fontSize != null) {
                fontSize = btn.fontSize.toFloat()
            }

            // REDUZIR fontSize por scaledDensity
            val scaledDensity = button.resources.displayMetrics.scaledDensity
            // The size is divided by scaledDensity and then applied in sp, so it renders as that
            // many pixels. For example, 30 with a scaledDensity of 3 gives 10 sp, which is 30 px.
            val correctedTextSize = fontSize / scaledDensity

            // A colour starting with "#" is parsed directly, and any other text goes to the view
            // model's getRGBAColor. If the view model is null, the button keeps its default text
            // colour.
            if (btn.textColor == null) {
                button.setTextColor(button.resources.getColor(R.color.pps_color_1))
            } else if (btn.textColor.startsWith("#")) {
                button.setTextColor(Color.parseColor(btn.textColor))
            } else if (viewModel != null) {
                button.setTextColor(viewModel!!.getRGBAColor(btn.textColor))
            }

            if (btn.backgroundColor == null) {
                button.setBackgroundDrawable(getDrawable(R.drawable.pps_button_background))
            } else if (btn.backgroundColor.startsWith("#")) {
                button.setBackgroundColor(Color.parseColor(btn.backgroundColor))
            } else if (viewModel != null) {
                button.setBackgroundColor(viewModel!!.getRGBAColor(btn.backgroundColor))
            }

            // Asignar el tamaño de texto corregido
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, correctedTextSize)

            // Aplicar estilo borde si existe
            if (btn.borderColor != null) {
                val gd = GradientDrawable()

                var innerColor = 0
                if (btn.backgroundColor != null) {
                    if (btn.backgroundColor.startsWith("#")) {
                        innerColor = Color.parseColor(btn.backgroundColor)
                    } else if (viewModel != null) {
                        innerColor = viewModel!!.getRGBAColor(btn.backgroundColor)
                    }
                    val colorStateList = ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_enabled)),
                        intArrayOf(innerColor)
                    )
                    gd.color = colorStateList
                }

                gd.cornerRadius = 5F

                var strokeColor = 0
                if (btn.borderColor.startsWith("#")) {
                    strokeColor = Color.parseColor(btn.borderColor)
                } else if (viewModel != null) {
                    strokeColor = viewModel!!.getRGBAColor(btn.borderColor)
                }

                gd.setStroke(2, strokeColor)
                button.background = gd
            }

            button.setPadding(0, 0, 0, 0)
            button.layoutParams = layoutParams
            button.visibility = if (autoPlay) View.VISIBLE else View.INVISIBLE
            button.tag = btn.id.toString()

            val layout = findViewById<RelativeLayout>(R.id.video_completion_buttons_container)
            layout.addView(button)
        } catch (ex: Exception) {
        }
    }

    /**
     * Adds a button filling the timedButtons row below the video, using the same colour and border
     * rules as addNativeButton. The text size changes only when fontSize is given; otherwise the
     * theme's size is kept. The button is added to the layout before it is styled, so a failure
     * later on can leave a partly styled button in the row.
     */
    fun addNativeButtonAtBottom(btn: com.selvario.pushsdk.notification.Button, autoPlay: Boolean) {
        try {
            // If the row is missing, the cast throws into the catch and nothing is added.
            val myLayout = this.findViewById(R.id.timedButtons) as LinearLayout

            val button = AppCompatButton(this).apply {
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                this.id = btn.id
            }

            myLayout.addView(button)
            button.text = btn.text
            button.transformationMethod = null

            if (btn.textColor == null) {
                button.setTextColor(button.resources.getColor(R.color.pps_color_1))
            } else if (btn.textColor.startsWith("#")) {
                button.setTextColor(Color.parseColor(btn.textColor))
            } else if (viewModel != null) {
                button.setTextColor(viewModel!!.getRGBAColor(btn.textColor))
            }

            if (btn.backgroundColor == null) {
                button.setBackgroundDrawable(getDrawable(R.drawable.pps_button_background))
            } else if (btn.backgroundColor.startsWith("#")) {
                button.setBackgroundColor(Color.parseColor(btn.backgroundColor))
            } else if (viewModel != null) {
                button.setBackgroundColor(viewModel!!.getRGBAColor(btn.backgroundColor))
            }

            if (btn.fontSize != null) {
                val fontSize = btn.fontSize.toFloat()
                val scaledDensity = button.resources.displayMetrics.scaledDensity
                val correctedTextSize = fontSize / scaledDensity
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, correctedTextSize)
            }

            if (btn.borderColor != null) {
                val gd = GradientDrawable()

                var innerColor = 0
                if (btn.backgroundColor != null) {
                    if (btn.backgroundColor.startsWith("#")) {
                        innerColor = Color.parseColor(btn.backgroundColor)
                    } else if (viewModel != null) {
                        innerColor = viewModel!!.getRGBAColor(btn.backgroundColor)
                    }

                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_enabled)
                        ),
                        intArrayOf(
                            innerColor
                        )
                    )

                    gd.color = colorStateList
                }

                gd.cornerRadius = 5F
                var strokeColor = 0
                if (btn.borderColor.startsWith("#")) {
                    strokeColor = Color.parseColor(btn.borderColor)
                } else if (viewModel != null) {
                    strokeColor = viewModel!!.getRGBAColor(btn.borderColor)
                }

                gd.setStroke(2, strokeColor)

                button.background = gd
            }

            button.visibility = if (autoPlay) View.VISIBLE else View.INVISIBLE

            button.setOnClickListener {
                openBrowser(btn.url, btn.linkHandling)
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * When the app is returning from the background with an existing player, the player is only
     * resumed and the flag is cleared. Otherwise any existing player is released and replaced by a
     * new one, which streams the URL progressively, binds to the layout's PlayerView and starts as
     * soon as it is ready. Listeners are attached only to the new player.
     */
    private fun initializePlayer(videoURL: String, isFullScreen: Boolean) {
        if (PushSDKApplication.ON_APP_BACKGROUNDED && ::simpleExoplayer.isInitialized) {
            simpleExoplayer.play()
            PushSDKApplication.ON_APP_BACKGROUNDED = false
        } else {
            if (::simpleExoplayer.isInitialized) {
                simpleExoplayer.pause()
                simpleExoplayer.release()
                playbackPosition = 0
            }

            simpleExoplayer = ExoPlayer.Builder(this).build()
            val uri = Uri.parse(videoURL)
            val mediaItem = MediaItem.fromUri(uri)
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            simpleExoplayer.setMediaSource(mediaSource)
            simpleExoplayer.prepare()

            val playerView = findViewById<PlayerView>(R.id.exoplayerView)
            playerView.player = simpleExoplayer
            // For a replaced player this is 0, because playbackPosition was reset above.
            simpleExoplayer.seekTo(playbackPosition)
            simpleExoplayer.playWhenReady = true

            // FILL stretches the video to fill the view, while FIT keeps the aspect ratio inside
            // it.
            if (isFullScreen) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
            } else {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            }
            simpleExoplayer.addListener(PlayerListener(this@PushSDKRootActivity))
            simpleExoplayer.addAnalyticsListener(PlayerAnalyticsListener(this@PushSDKRootActivity))
        }
    }

    internal fun startVideoTimer() {
        // The ticker fires about every 2 ms with no initial delay. The loop runs on the main
        // thread and, because GlobalScope is not tied to this activity, it stops only when
        // releasePlayer cancels the channel.
        tickerChannel = ticker(delayMillis = 2, initialDelayMillis = 0)
        GlobalScope.launch(Dispatchers.Main) {
            // Polls the playback position on every tick for timed buttons
            tickerChannel?.let { channel ->
                for (tick in channel) {
                    if (::simpleExoplayer.isInitialized) {
                        // The view model receives the position in milliseconds and decides which
                        // timed buttons to show or hide.
                        viewModel?.tickerChanged(simpleExoplayer.currentPosition)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The video is observed once, so coming back from the background only resumes the player
        // below, and the next video builds a new one.
        PushSDKApplication.ON_APP_BACKGROUNDED = false
        // On the first start the player does not exist yet, so the access throws and the catch
        // turns this into a no-op.
        try {
            // setting video play position in case of showing multiple video.
            simpleExoplayer.seekTo(playbackPosition)
            simpleExoplayer.play()
        } catch (ex: Exception) {

        }
    }

    /**
     * Saves the position and pauses the player. Every button in both containers is hidden rather
     * than removed; only onNewIntent removes them.
     */
    override fun onStop() {
        super.onStop()
        try {
            playbackPosition = simpleExoplayer.currentPosition
            simpleExoplayer.pause()

            val btnWrapper = findViewById<View>(R.id.timedButtons)
            if (btnWrapper != null) {
                val btnLayout = btnWrapper as LinearLayout
                // When there are no children the range 0..-1 is empty, and the loop does not run.
                for (i in 0..(btnLayout.childCount - 1)) {
                    btnLayout[i].visibility = View.GONE
                }
            }

            val btnWrapper2 = findViewById<View>(R.id.video_completion_buttons_container)
            if (btnWrapper2 != null) {
                val btnLayout = btnWrapper2 as RelativeLayout
                for (i in 0..(btnLayout.childCount - 1)) {
                    btnLayout[i].visibility = View.GONE
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Hides the finish button when playback starts. If the layout has no such button, the null
     * view throws into the catch.
     */
    override fun onVideoPlay() {
        try {
            val button = findViewById<android.widget.Button>(R.id.on_video_finish_button)
            button.visibility = View.GONE
            val view =
                findViewById<RelativeLayout>(R.id.video_completion_buttons_container)
        } catch (ex: Exception) {

        }
    }

    override fun onVideoPause() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the player here also cancels the position ticker.
        releasePlayer()
    }

    /**
     * Removes the previous content's buttons, then loads content. A non-null PPContentId becomes
     * PushSDK.currentItemId before loading. In every other case, including missing extras, the
     * stored currentItemId is loaded again. For example, "abc" in the extras sets currentItemId to
     * "abc" and loads it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent == null) {
            return
        }

        findViewById<LinearLayout>(R.id.timedButtons)?.removeAllViews()
        findViewById<RelativeLayout>(R.id.video_completion_buttons_container)?.removeAllViews()

        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("PPContentId")) {
                val id = extras.getString("PPContentId")

                if(id != null) {
                    PushSDK.currentItemId = id
                    viewModel?.loadContent(id)
                } else {
                    viewModel?.loadContent(PushSDK.currentItemId)
                }
            }
            else {
                viewModel?.loadContent(PushSDK.currentItemId)
            }
        }
        else {
            viewModel?.loadContent(PushSDK.currentItemId)
        }
    }

    override fun onPostResume() {
        super.onPostResume()

        // Each resume hides the in-layout web page and rewires its close button and WebView, which
        // runs JavaScript under PushSDKWebViewClient. Layouts without webLayout skip this step.
        if (findViewById<FrameLayout>(R.id.webLayout) != null) {
            val frameLayout = findViewById<FrameLayout>(R.id.webLayout)
            frameLayout.setVisibility(View.GONE)
            val imageButtonClose = findViewById<ImageButton>(R.id.webview_close_button)
            imageButtonClose.setOnClickListener(WebViewCloseClickListener(this@PushSDKRootActivity))
            val webView = findViewById<WebView>(R.id.webView)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = PushSDKWebViewClient()
        }

        try {
            // The observer is tied to this activity's lifecycle, so it is added only once.
            if (!isVideoObserved) viewModel?.video?.observe(this, object: Observer<Video>{
                // For each Video, this sets the controller visibility, a 50 px top margin when
                // windowed, and the orientation and isLandScape. It then builds the player with
                // the matching resize mode. Layouts without a PlayerView ignore the Video
                // entirely.
                override fun onChanged(video: Video) {
                    if (findViewById<PlayerView>(R.id.exoplayerView) != null) {

                        val playerView = findViewById<PlayerView>(R.id.exoplayerView)
                        playerView.useController = video.showControls

                        isFullScreen = video.isFullScreen
                        if (!isFullScreen) {
                            try {
                                val rootLayout = findViewById<RelativeLayout>(R.id.rootLayout)
                                val params = rootLayout.layoutParams
                                if (params is RelativeLayout.LayoutParams) {
                                    params.topMargin = 50
                                }
                            } catch (ex: NullPointerException) {

                            }
                        }

                        if(video.isLandScape) {
                            isLandScape = true
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            isLandScape = false
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                        try {
                            initializePlayer(video.file, video.isFullScreen)
                        } catch (ex: Exception) {

                        }
                    }
                }
            })
            isVideoObserved = true
        } catch (ex: Exception) {

        }
    }

    /**
     * Clearing the ticker after cancelling it means a second call skips the channel and only
     * releases the player again.
     */
    fun releasePlayer() {
        if (::simpleExoplayer.isInitialized) {
            simpleExoplayer.release()
        }
        tickerChannel?.cancel()
        tickerChannel = null
    }

    /**
     * Reads the listener before the player is released, hides the player view and reports
     * onVideoClosed. It then drops the view model, so getViewModel returns null from here on.
     * CLEAR_TOP with SINGLE_TOP brings an existing launcher activity in the task forward with the
     * intent, instead of creating a new one.
     */
    internal fun goBackToMainApp() {
        try {
            val pushEventListener = PushSDK.pushEventListener
            releasePlayer()
            val vp = findViewById<PlayerView>(R.id.exoplayerView)
            vp.visibility = View.GONE
            if (null != pushEventListener) {
                pushEventListener.onVideoClosed()
            }
            viewModel = null
            /* functionality to handle direct intent (back to app) */
            // The launch intent is null when the package has no launcher activity. In that case this
            // activity only finishes.
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent)
            } else {
                finish()
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * A blank URL is only logged. A null linkHandling does nothing at all: nothing opens, no event
     * is reported and playback is not paused. "defaultBrowser" opens the URL externally; any other
     * value loads it in the layout's WebView and hides the video close button while the page is
     * shown.
     */
    fun openBrowser(url: String?, linkHandling: String?) {
        if (url.isNullOrBlank()) {
            Log.e("PushSDKRootActivity", "URL is either null or blank")
            return
        }

        if (linkHandling != null) {
            if (linkHandling == "defaultBrowser") {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.e("PushSDKRootActivity", "Error opening the url: ${e.message}")
                }
            } else {
                val frameLayout = findViewById<FrameLayout>(R.id.webLayout)
                frameLayout.setVisibility(View.VISIBLE)
                val close_button = findViewById<ImageButton>(R.id.close_button)
                close_button.setVisibility(View.INVISIBLE)
                val webView = findViewById<WebView>(R.id.webView)
                webView.loadUrl(url)
            }

            // The "link_opened" status is reported for both branches, including when no external
            // activity could handle the URL.
            viewModel?.downloadStatus("link_opened", url)
            simpleExoplayer.pause()
        }
    }
}
