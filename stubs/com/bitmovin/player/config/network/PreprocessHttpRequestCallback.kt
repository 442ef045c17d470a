// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): lets the app change a request before it is sent.
package com.bitmovin.player.config.network

import java.util.concurrent.Future

interface PreprocessHttpRequestCallback {
    fun preprocessHttpRequest(httpRequestType: HttpRequestType, httpRequest: HttpRequest): Future<HttpRequest>?
}
