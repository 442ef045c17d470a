// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a media source (URL and type).
package com.bitmovin.player.config.media

open class MediaSource(val type: MediaSourceType, val url: String)
