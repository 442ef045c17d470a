// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): an audio track.
package com.bitmovin.player.config.quality

class AudioTrack(val id: String?, val label: String?, val language: String?)
