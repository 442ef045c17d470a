// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a subtitle cue.
package com.bitmovin.player.config.track

class Cue(val start: Double, val text: String?, val html: String?)
