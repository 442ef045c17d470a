package com.alvoto.analytics

/**
 * Listener of PJNetworkUtility: each outcome comes with the tag the utility was built with.
 */
interface IServiceResponse {
    fun onServiceResponse(response: String?, serviceTag: String?)
    fun onServiceError(response: String?, serviceTag: String?)
}
