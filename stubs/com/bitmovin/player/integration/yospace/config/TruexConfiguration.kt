// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): TrueX interactive ad settings.
package com.bitmovin.player.integration.yospace.config

import android.view.ViewGroup

class TruexConfiguration(val container: ViewGroup)
