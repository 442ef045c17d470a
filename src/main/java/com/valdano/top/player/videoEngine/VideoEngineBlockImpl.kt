/*
 * Bridges string-named commands from a BlockBridge to a VideoEngine. create builds the engine from
 * a container view. The callMethod listener posts each command onto the handler and dispatches it
 * by name, and the destroy service tears the engine down. Both registrations are kept as
 * Closeables so close can unregister them.
 */
package com.valdano.top.player.videoEngine

import android.os.Handler
import android.view.ViewGroup
import com.valdano.nexus.BlockBridge
import com.valdano.top.player.captions.CCSettings
import com.valdano.top.player.cms.ContentEntryFileData
import com.valdano.top.player.common.PlaylistItem
import com.valdano.top.player.config.PlayConfig
import com.valdano.top.player.config.PlayerFriendlyObstruction
import java.io.Closeable
import java.io.IOException

class VideoEngineBlockImpl(private val bridge: BlockBridge, private var handler: Handler?) : VideoEngineBlock {

    /**
     * Declared before init so the list exists when addMethodListeners registers into it; close
     * sets it to null.
     */
    private var closeables: MutableList<Closeable>? = mutableListOf()
    /**
     * Null until create and again after destroy, so dispatched calls are skipped in those states.
     */
    internal var videoEngine: VideoEngine? = null


    init {
        addMethodListeners()
    }

    override fun create(config: Map<String, Any?>) {
        // The config must hold a ViewGroup under "container", or this cast throws.
        val container = config["container"] as ViewGroup
        videoEngine = createBitmovinEngine(container.context, container, config, bridge)
    }

    private fun addMethodListeners() {
        logger.debug("addMethodListeners")

        // Work is posted to the handler, so engine calls run on its thread; once close clears the
        // handler, incoming events are dropped.
        this@VideoEngineBlockImpl.closeables?.add(bridge.listen("videoEngine::callMethod") { event ->
            handler?.post {
                (event as Map<*, *>).let {
                    logger.debug("callMethod: $it")
                    // A missing or non-map payload becomes empty, so methods that need fields then
                    // fail on their casts. Method names not matched below fall through with no
                    // effect.
                    val payload = it["payload"] as? Map<*, *> ?: emptyMap<String, Any>()
                    val method = it["method"]

                    if (method == "play") {
                        val data = ContentEntryFileData.fromMap(payload["data"] as Map<*, *>)
                        val playlistItem = PlaylistItem.fromMap(payload["playlistItem"] as Map<*, *>)
                        // config is optional for play; without it a default PlayConfig is used.
                        val config = if (payload.containsKey("config")) {
                            PlayConfig.fromMap(payload["config"] as Map<*, *>)
                        } else {
                            PlayConfig()
                        }

                        videoEngine?.play(data, playlistItem, config)
                    } else if (method == "updateConfig") {
                        // The raw map is forwarded alongside its parsed form.
                        val config = payload["config"] as Map<String, Any>
                        videoEngine?.updateConfig(PlayConfig.fromMap(config), config)
                    } else if (method == "pause") {
                        videoEngine?.pause()
                    } else if (method == "resume") {
                        videoEngine?.resume()
                    } else if (method == "stop") {
                        videoEngine?.stop()
                    } else if (method == "seek") {
                        // time must arrive as a Double; an integer value fails this cast.
                        val time: Double = payload["time"] as Double
                        videoEngine?.seek(time)
                    } else if (method == "seekToLive") {
                        videoEngine?.seekToLive()
                    } else if (method == "selectCaptionTrack") {
                        // A missing trackId is ignored rather than forwarded.
                        val trackId: String? = payload["trackId"] as String?
                        if (trackId != null) videoEngine?.selectCaptionTrack(trackId)
                    } else if (method == "deselectCaptionTrack") {
                        val trackId: String? = payload["trackId"] as String?
                        if (trackId != null) videoEngine?.deselectCaptionTrack(trackId)
                    } else if (method == "updateCaptionSettings") {
                        val config = payload["settings"] as Map<String, Any>
                        val settings = CCSettings.fromMap(config)

                        // Font size falls back to 14 when the settings carry no size.
                        videoEngine?.setStyle(settings.toCaptionStyleCompat(), settings.size?.toPixelSize() ?: 14)

                    } else if (method == "adClicked") {
                        videoEngine?.adClicked()
                    } else if (method == "applyDRMToken") {
                        val id: String = payload["id"] as String
                        val token: String = payload["token"] as String
                        videoEngine?.applyDRMToken(id, token)
                    }
                }
            }
        })

        // Unlike callMethod, this runs directly in the bridge callback instead of through the
        // handler. It then clears the engine reference and answers success with null.
        this@VideoEngineBlockImpl.closeables?.add(bridge.registerService("videoEngine::destroy") { data, success, _ ->
            logger.debug("videoEngine::destroy service handler for $data")
            videoEngine?.destroy()
            videoEngine = null
            success(null)
        })
    }

    override fun setInternalFriendlyObstructions(friendlyObstructions: List<PlayerFriendlyObstruction>) {
       videoEngine?.setInternalFriendlyObstructions(friendlyObstructions)
    }

    @Throws(IOException::class)
    override fun close() {
        closeables?.forEach {
            it.close()
        }
        // Nulling the list makes a repeated close a no-op.
        closeables = null
        handler = null
    }
}
