package com.valdano.top.player.events

/**
 * Event result for ad time changes; an ad creative result, as the adTimeChanged signal carries.
 */
class AdTimeChangedResult(data: Map<*, *>) : AdCreativeResult(data) {
    companion object {
        fun fromMap(map: Map<*, *>): AdTimeChangedResult = AdTimeChangedResult(map)
    }
}
