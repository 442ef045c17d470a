// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a progressive (MP4) source.
package com.bitmovin.player.config.media

class ProgressiveSource(url: String) : MediaSource(MediaSourceType.PROGRESSIVE, url)
