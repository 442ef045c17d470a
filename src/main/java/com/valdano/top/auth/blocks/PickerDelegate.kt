/*
 * Selecting a provider answers with a navigation URL and an image request answers with an image
 * URL response, both as Results.
 */
package com.valdano.top.auth.blocks

import com.valdano.top.auth.engine.events.AuthEngineResponseType
import com.valdano.top.auth.model.Provider
import com.valdano.top.auth.model.ProviderImageRequest
import com.valdano.top.auth.model.ProviderImageUrlResponse

/**
 * What the picker screens ask of the auth block.
 */
interface PickerDelegate {
    fun didSelectProvider(
        provider: Provider,
        callback: ((Result<AuthEngineResponseType.NavigationURLResponse>) -> Unit)
    )

    fun buildImageURL(
        providerImageRequest: ProviderImageRequest,
        callback: ((Result<ProviderImageUrlResponse>) -> Unit)
    )

    /**
     * Takes no callback, so the picker gets no confirmation that cancelling finished.
     */
    fun cancelAuthentication()

    fun isAuthenticated(callback: ((Boolean) -> Unit))
}
