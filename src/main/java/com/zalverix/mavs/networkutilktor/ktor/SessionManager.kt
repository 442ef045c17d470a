/*
 * Holds shared session values: a header value, an empty-token constant and a renewal counter.
 */
package com.zalverix.mavs.networkutilktor.ktor

object SessionManager {
    @JvmField
    val XDSN_HEADER_VALUE = "YOUR_XDSN_HEADER_VALUE"

    const val EmptyToken = ""
    var jwtTokeRenewRequestCount = 0
}
