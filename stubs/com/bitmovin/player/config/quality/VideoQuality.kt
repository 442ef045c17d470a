// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a video quality.
package com.bitmovin.player.config.quality

class VideoQuality(val id: String, val bitrate: Int, val width: Int, val height: Int)
