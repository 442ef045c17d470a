// Stand-in for the player block's script (com.valdano.top.player.R.raw.player), which the Nexus runtime runs
// and which is not in the project. It plays the script's part of the protocol in process, no more: setup
// makes the player ready; play creates the video engine and plays the entry's first file; the native calls
// go to the engine; the engine's reports come back to the native side as player events and model updates;
// a DRM token request is answered with the play config's auth token ("auth": {"token": ...}).
package com.valdano.nexus.runtime

import com.valdano.nexus.BlockBridge

class PlayerScript(private val bridge: BlockBridge) {
    private var config: MutableMap<String, Any?> = mutableMapOf()
    private var engineCreated = false
    private var playerState = "pending"

    init {
        bridge.listen("callMethod") { message -> (message as? Map<*, *>)?.let { onCall(it) } }
        bridge.listen("videoEngine::callMethod") { message -> (message as? Map<*, *>)?.let { onEngineReport(it) } }
        bridge.registerService("destroy") { _, resolve, _ ->
            if (engineCreated) {
                bridge.invokeService("videoEngine::destroy", null) { _, _ -> }
                engineCreated = false
            }
            setPlayerState("destroyed")
            resolve(null)
        }
    }

    private fun onCall(message: Map<*, *>) {
        val args = message["argMap"] as? Map<*, *> ?: emptyMap<String, Any?>()
        when (message["method"]) {
            "setup" -> {
                config = asMap(args["config"])
                model("rootContainer" to args["container"], "subContainer" to args["container"], "config" to config)
                event("playerInitialized")
                setPlayerState("ready")
                event("playerReady")
            }
            "updateConfig" -> {
                config.putAll(asMap(args["config"]))
                model("config" to config)
                engine("updateConfig", mapOf("config" to asMap(args["config"])))
            }
            "play" -> play(args)
            "pause" -> engine("pause")
            "resume" -> engine("resume")
            "stop" -> engine("stop")
            "seek" -> engine("seek", mapOf("time" to (args["time"] as? Number)?.toDouble()))
            "seekToLive" -> engine("seekToLive")
            "mute", "unmute" -> engine("updateConfig", mapOf("config" to mapOf("playback" to mapOf("muted" to (message["method"] == "mute")))))
            "setVolume" -> engine("updateConfig", mapOf("config" to mapOf("playback" to mapOf("volume" to args["volume"]))))
            "captions.selectTrack" -> engine("selectCaptionTrack", mapOf("trackId" to (args["track"] as? Map<*, *>)?.get("id")))
            "captions.updateSettings", "captions.osSettingsUpdated" -> engine("updateCaptionSettings", mapOf("settings" to args["settings"]))
        }
    }

    private fun play(args: Map<*, *>) {
        val file = ((args["data"] as? Map<*, *>)?.get("files") as? List<*>)?.firstOrNull() as? Map<*, *>
        if (file == null) {
            event("contentError", "message" to "no file to play")
            return
        }
        val options = (args["options"] as? Map<*, *>)?.get("config") as? Map<*, *>
        val playConfig = config.toMutableMap().apply { options?.let { putAll(asMap(it)) } }
        val url = file["url"] as? String ?: ""
        val data = mapOf(
            "url" to url,
            "fileType" to (file["fileType"] ?: if (url.substringBefore('?').endsWith(".mp4", ignoreCase = true)) "mp4" else "hls"),
            "protection" to (file["protection"] ?: "unknown"),
        )
        val playlistItem = mapOf("entry" to mapOf("isLive" to false, "captions" to mapOf("enabled" to false, "sources" to emptyList<Any>())))
        val start = {
            model("playlistItem" to playlistItem, "contentState" to "setup")
            event("contentSetup")
            engine("play", mapOf("data" to data, "playlistItem" to playlistItem, "config" to playConfig))
        }
        if (engineCreated) {
            start()
        } else {
            bridge.invokeService("videoEngine::create", HashMap<String, Any?>(playConfig)) { _, error ->
                if (error == null) {
                    engineCreated = true
                    start()
                } else {
                    event("playerError", "message" to error.toString())
                }
            }
        }
    }

    private fun onEngineReport(message: Map<*, *>) {
        val method = message["method"] as? String ?: return
        if (!method.startsWith("handle")) return
        val args = message["argMap"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val data = args.entries.map { (key, value) -> key.toString() to value }.toTypedArray()
        when (method) {
            "handleMediaStarting" -> { model("mediaState" to "loading"); event("mediaStarting") }
            "handleMediaLoaded" -> {
                model("mediaState" to "loaded", "mediaDuration" to args["duration"], "contentIsLive" to args["isLive"])
                event("mediaLoaded", *data)
            }
            "handleMediaStarted" -> { model("mediaState" to "playing", "contentState" to "playing"); event("mediaStarted") }
            "handleResumed" -> { model("mediaState" to "playing"); event("mediaResumed") }
            "handlePaused" -> { model("mediaState" to "paused"); event("mediaPaused") }
            "handleTimeChanged" -> { model("mediaTime" to args["currentTime"]); event("mediaTimeChanged", *data) }
            "handleStopped" -> { model("mediaState" to "stopped"); event("mediaStopped") }
            "handleMediaFinished" -> { model("mediaState" to "finished", "contentState" to "completed"); event("mediaFinished") }
            "handleMediaError" -> { model("mediaState" to "error"); event("mediaError", *data) }
            "handleMuteChanged" -> { model("muted" to args["muted"]); event("muteChanged", *data) }
            "handleVolumeChanged" -> { model("volume" to args["volume"]); event("volumeChanged", *data) }
            "handleMediaBufferingStarted" -> event("mediaBufferingStarted")
            "handleMediaBufferingFinished" -> event("mediaBufferingFinished")
            "handleMediaSeekingStarted" -> event("mediaSeekingStarted", *data)
            "handleMediaSeekingFinished" -> event("mediaSeekingFinished", *data)
            "handleDRMTokenRequest" -> {
                val token = (config["auth"] as? Map<*, *>)?.get("token") as? String ?: ""
                engine("applyDRMToken", mapOf("id" to args["id"], "token" to token))
            }
        }
    }

    private fun setPlayerState(state: String) {
        val previous = playerState
        playerState = state
        model("playerState" to state)
        event("playerStateChanged", "previousState" to previous, "currentState" to state)
    }

    private fun engine(method: String, payload: Map<String, Any?> = emptyMap()) {
        bridge.send("videoEngine::callMethod", mapOf("method" to method, "payload" to payload))
    }

    private fun model(vararg changes: Pair<String, Any?>) {
        event("modelUpdated", "changed" to changes.map { (property, value) -> mapOf("property" to property, "value" to value) })
    }

    private fun event(type: String, vararg data: Pair<String, Any?>) {
        bridge.send("event:received", mapOf("type" to type, *data))
    }

    private fun asMap(value: Any?): MutableMap<String, Any?> =
        (value as? Map<*, *>)?.entries?.associate { (key, item) -> key.toString() to item }?.toMutableMap() ?: mutableMapOf()
}
