// Stand-in for Bitmovin's comScore integration for the 2.x player (vendor artifact, not served by the registry): comScore media types.
package com.bitmovin.player.integration.comscore

enum class ComScoreMediaType {
    LONG_FORM_ON_DEMAND,
    SHORT_FORM_ON_DEMAND,
    LIVE,
    OTHER,
}
