// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): the quality the player suggests.
package com.bitmovin.player.config.adaptation.data

class VideoAdaptationData(val suggested: String?)
