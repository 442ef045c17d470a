/*
 * Adds a token header to DRM license requests. Each DrmRequest starts a token refresh through
 * drmTokenHandler. The returned Future adds the header only when its value is read. Any other
 * request gets null back.
 */
package com.bitmovin.player.integration.tub

import com.bitmovin.player.config.network.DrmRequest
import com.bitmovin.player.config.network.HttpRequest
import com.bitmovin.player.config.network.HttpRequestType
import com.bitmovin.player.config.network.PreprocessHttpRequestCallback
import com.bitmovin.player.integration.tub.util.addHeader

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class TubPreprocessHttpRequestCallback : PreprocessHttpRequestCallback {
    /**
     * While this is null, no refresh is started and even DRM requests get null.
     */
    var drmTokenHandler: DrmTokenHandler? = null

    override fun preprocessHttpRequest(
        httpRequestType: HttpRequestType,
        httpRequest: HttpRequest,
    ): Future<HttpRequest>? {
        val originalRequest = httpRequest as? DrmRequest ?: return null
        val drmTokenFuture = drmTokenHandler?.refreshDrmToken(TubDrmRequest(originalRequest.drmData))

        return drmTokenFuture?.let {
            object : Future<HttpRequest> {
                /**
                 * Blocks until the refresh future yields a token, then changes and returns the
                 * same request object rather than a copy.
                 */
                override fun get(): DrmRequest = addTokenHeader(originalRequest, it.get())
                override fun get(timeout: Long, unit: TimeUnit): DrmRequest =
                    addTokenHeader(originalRequest, it.get(timeout, unit))
                override fun isDone(): Boolean = it.isDone
                override fun cancel(mayInterruptIfRunning: Boolean) =
                    it.cancel(mayInterruptIfRunning)
                override fun isCancelled(): Boolean = it.isCancelled
            }
        }
    }

    /**
     * A null token leaves the request without the header, but the request is still returned.
     */
    private fun addTokenHeader(request: DrmRequest, token: String?) = request.apply {
        token?.let {
            addHeader("x-isp-token" to it)
        }
    }
}
