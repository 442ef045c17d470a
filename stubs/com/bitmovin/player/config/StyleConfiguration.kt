// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): style (UI) configuration.
package com.bitmovin.player.config

class StyleConfiguration {
    var isUiEnabled: Boolean = true
}
