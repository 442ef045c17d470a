// Stand-in for Bitmovin's Yospace (SSAI) integration for the 2.x player (vendor artifact, not served by the registry): what a companion ad shows.
package com.bitmovin.player.integration.yospace

class CompanionAdResource(val type: CompanionAdType, val source: String?)
