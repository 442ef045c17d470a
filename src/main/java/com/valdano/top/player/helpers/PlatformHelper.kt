package com.valdano.top.player.helpers

import android.view.ViewGroup
import com.valdano.nexus.BlockBridge
import com.valdano.top.player.common.model.ModelKeys
import com.valdano.top.player.ui.UIManager

/**
 * The views the player script placed the player in, read from the player model: the host
 * container given at setup and the sub container the UI goes in. The video goes in the host.
 */
class PlatformHelper(private val bridge: BlockBridge, private val uiManager: UIManager) {
    val hostContainer: ViewGroup?
        get() = uiManager.player.model.data[ModelKeys.ROOT_CONTAINER] as? ViewGroup

    val subContainer: ViewGroup?
        get() = uiManager.player.model.data[ModelKeys.SUB_CONTAINER] as? ViewGroup ?: hostContainer

    val videoContainer: ViewGroup?
        get() = hostContainer

    fun destroy() {
        uiManager.player.model.data.remove(ModelKeys.ROOT_CONTAINER)
        uiManager.player.model.data.remove(ModelKeys.SUB_CONTAINER)
    }
}
