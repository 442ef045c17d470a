// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a time range in seconds.
package com.bitmovin.player.model

class TimeRange(val start: Double, val end: Double)
