package com.valdano.top.player.cms

import com.valdano.top.player.config.PlayConfig

/**
 * What play takes besides the content: a play config for this item.
 */
data class ContentEntryOptionalData(
    var config: PlayConfig? = null
) {
    fun toMap(): Map<String, Any?> = buildMap {
        config?.let { put("config", it.toMap()) }
    }
}
