// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): an HLS source.
package com.bitmovin.player.config.media

class HLSSource(url: String) : MediaSource(MediaSourceType.HLS, url)
