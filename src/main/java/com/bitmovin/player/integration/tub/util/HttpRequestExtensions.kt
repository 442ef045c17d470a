package com.bitmovin.player.integration.tub.util

import com.bitmovin.player.config.network.HttpRequest

/**
 * Adds one header (name to value) to the request.
 */
fun HttpRequest.addHeader(header: Pair<String, String>) {
    headers[header.first] = header.second
}
