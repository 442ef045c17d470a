/*
 * Declares the callbacks through which AccessEnabler results reach AuthEngine, which implements
 * them by turning them into bridge responses.
 */
package com.valdano.top.auth.engine

import com.adobe.adobepass.accessenabler.models.Event
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.adobe.adobepass.accessenabler.models.Mvpd

// MARK: - AuthEngineDelegate
interface AuthEngineDelegate {
    /**
     * Nullable parameters let an implementation ignore a callback with missing data, as AuthEngine
     * does for several of them.
     */
    fun didSetRequestorComplete(status: Int)
    fun didSetAuthenticationStatus(status: Int, errorCode: String?)
    /**
     * The order here is token then resourceId, while AuthEngine builds SetTokenResponse with them
     * reversed.
     */
    fun didSetToken(token: String?, resourceId: String?)
    fun didReceivePreauthorizedResources(resources: ArrayList<String>?)
    fun didReceiveTokenRequestFailed(
        resourceId: String?,
        errorCode: String?,
        errorDescription: String?,
    )
    fun didReceiveSelectedProvider(mvpd: Mvpd?)
    fun didReceiveDisplayProviderDialog(mvpds: ArrayList<Mvpd>?)
    fun didSendTrackingData(
        event: Event?,
        data: ArrayList<String>?,
    )
    fun didSetMetadataStatus(key: MetadataKey?, result: MetadataStatus?)
    fun didReceiveNavigateToUrl(url: String?)
    fun didUpdateStatus(
        id: String?,
        level: String?,
        message: String?,
    )
}
