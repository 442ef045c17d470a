// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): an HTTP request the player is about to make.
package com.bitmovin.player.config.network

open class HttpRequest(val url: String?) {
    val headers: MutableMap<String, String> = mutableMapOf()
}
