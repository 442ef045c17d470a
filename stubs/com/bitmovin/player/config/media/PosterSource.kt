// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a poster image.
package com.bitmovin.player.config.media

class PosterSource(val url: String?)
