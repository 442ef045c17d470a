// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): the system that served an ad.
package com.bitmovin.player.integration.yospace

class AdSystem(val adSystemType: String, val version: String)
