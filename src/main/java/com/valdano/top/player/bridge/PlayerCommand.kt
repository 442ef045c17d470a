/*
 * Turns each call the native player makes into a BridgeCommand made of a method name and an
 * argument map. Each subclass fixes its method name through the constructor; the ones that carry
 * data override args to turn their fields into maps, strings, numbers and booleans through toMap
 * or an enum's value. The objects send an empty map. toBridgeCommand builds the map again on every
 * call, so a command built around a mutable input, such as ContentEntryOptionalData with its var
 * config, sends whatever that input holds when it is converted.
 */
package com.valdano.top.player.bridge

import android.view.ViewGroup
import com.valdano.top.player.captions.CCLang
import com.valdano.top.player.captions.CCSettings
import com.valdano.top.player.captions.CCSettingsSource
import com.valdano.top.player.captions.CCTrack
import com.valdano.top.player.cms.ContentEntryData
import com.valdano.top.player.cms.ContentEntryOptionalData
import com.valdano.top.player.common.MediaJSONPlayData
import com.valdano.top.player.config.PlayConfig
import com.valdano.top.player.config.PlayerConfig
import com.valdano.top.player.lifecycle.PlayerLifecycleEvent

/**
 * The calls the native Player makes on the player script, each sent as "callMethod".
 */
sealed class PlayerCommand(private val method: String) {
    /**
     * The empty map serves every command that carries no data; subclasses with fields override it.
     */
    protected open fun args(): Map<String, Any?> = emptyMap()

    /**
     * args() runs on every call rather than once at construction, so two calls can give different
     * maps if an input changed in between.
     */
    fun toBridgeCommand(): BridgeCommand = BridgeCommand(method, args())

    object AddListener : PlayerCommand("addListener")
    object EnterFullscreen : PlayerCommand("enterFullscreen")
    object ExitFullscreen : PlayerCommand("exitFullscreen")
    object Mute : PlayerCommand("mute")
    object Unmute : PlayerCommand("unmute")
    object Pause : PlayerCommand("pause")
    object Resume : PlayerCommand("resume")
    object Stop : PlayerCommand("stop")
    /**
     * The script method is "seekToLive", which differs from the object name.
     */
    object SeekLive : PlayerCommand("seekToLive")

    class Setup(val config: PlayerConfig) : PlayerCommand("setup") {
        // Only the nested config is turned into a map; config.container goes into the arguments
        // unchanged.
        override fun args() = mapOf("container" to config.container, "config" to config.config.toMap())
    }

    /**
     * Shares the "updateConfig" method with UpdateConfigWithMap and differs only in turning a
     * typed PlayConfig into its map.
     */
    class UpdateConfig(val config: PlayConfig) : PlayerCommand("updateConfig") {
        override fun args() = mapOf("config" to config.toMap())
    }

    class UpdateConfigWithMap(val config: Map<String, Any?>) : PlayerCommand("updateConfig") {
        /**
         * The caller's map is passed as it is, with no conversion or check.
         */
        override fun args() = mapOf("config" to config)
    }

    class Play(val data: ContentEntryData, val options: ContentEntryOptionalData) : PlayerCommand("play") {
        /**
         * options.toMap leaves out "config" when it is null, so "options" can be an empty map.
         */
        override fun args() = mapOf("data" to data.toMap(), "options" to options.toMap())
    }

    class PlayByMediaJSON(val data: MediaJSONPlayData, val options: ContentEntryOptionalData) : PlayerCommand("playByMediaJSON") {
        override fun args() = mapOf("data" to data.toMap(), "options" to options.toMap())
    }

    /**
     * Sends the same "play" method as Play, but with caller maps passed through unchecked.
     */
    class PlayWithMap(val data: Map<String, Any>, val options: Map<String, Any>) : PlayerCommand("play") {
        override fun args() = mapOf("data" to data, "options" to options)
    }

    class ProcessCommand(val command: Map<String, Any>) : PlayerCommand("processCommand") {
        override fun args() = mapOf("command" to command)
    }

    class Seek(val time: Double) : PlayerCommand("seek") {
        override fun args() = mapOf("time" to time)
    }

    class SetVolume(val volume: Double) : PlayerCommand("setVolume") {
        override fun args() = mapOf("volume" to volume)
    }

    class SetPlayerMode(val event: PlayerLifecycleEvent) : PlayerCommand("setPlayerMode") {
        override fun args() = mapOf("event" to event.value)
    }

    /**
     * A null name or payload stays in the map as a key with a null value; the key is not dropped.
     */
    class SendMessageToUI(val name: String?, val payload: Map<String, Any?>?) : PlayerCommand("sendMessageToUI") {
        override fun args() = mapOf("name" to name, "payload" to payload)
    }

    class Attach(val container: ViewGroup) : PlayerCommand("attach") {
        /**
         * The ViewGroup object itself goes into the arguments, not a map describing it.
         */
        override fun args() = mapOf("container" to container)
    }

    class Detach(val exitFullscreenOnDetach: Boolean) : PlayerCommand("detach") {
        /**
         * DetachOptions defaults this flag to true.
         */
        override fun args() = mapOf("exitFullscreenOnDetach" to exitFullscreenOnDetach)
    }

    class CaptionsSelectTrack(val track: CCTrack?) : PlayerCommand("captions.selectTrack") {
        /**
         * A null track still sends the "track" key, with a null value.
         */
        override fun args() = mapOf("track" to track?.toMap())
    }

    class CaptionsSelectTrackByLang(val lang: CCLang?) : PlayerCommand("captions.selectTrackByLang") {
        /**
         * A null lang sends "lang" as null, while CCLang.Unknown sends "unknown".
         */
        override fun args() = mapOf("lang" to lang?.value)
    }

    class CaptionsSetEnabled(val enabled: Boolean) : PlayerCommand("captions.setEnabled") {
        override fun args() = mapOf("enabled" to enabled)
    }

    class CaptionsUpdateSettings(val source: CCSettingsSource, val settings: CCSettings) : PlayerCommand("captions.updateSettings") {
        /**
         * source goes out as "system" or "user"; settings leaves out every unset field.
         */
        override fun args() = mapOf("source" to source.value, "settings" to settings.toMap())
    }

    class CaptionsOSSettingsUpdated(val settings: CCSettings) : PlayerCommand("captions.osSettingsUpdated") {
        /**
         * With no field set, CCSettings.toMap is empty, so "settings" is an empty map.
         */
        override fun args() = mapOf("settings" to settings.toMap())
    }
}
