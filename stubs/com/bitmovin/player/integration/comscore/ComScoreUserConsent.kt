// Stand-in for Bitmovin's comScore integration for the 2.x player (vendor artifact, not served by the registry): the user's consent label value.
package com.bitmovin.player.integration.comscore

enum class ComScoreUserConsent(val value: String) {
    DENIED("0"),
    GRANTED("1"),
    UNKNOWN(""),
}
