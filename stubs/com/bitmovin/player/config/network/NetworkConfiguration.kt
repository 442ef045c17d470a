// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): network settings.
package com.bitmovin.player.config.network

class NetworkConfiguration {
    var preprocessHttpRequestCallback: PreprocessHttpRequestCallback? = null
}
