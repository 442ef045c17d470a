/*
 * Trades the stored JWT for a fresh one. It reads the current token, resolves the renewal URL from
 * GlobalACM, and sends a GET with that token as the Authorization header. Any non-empty token that
 * comes back is stored through Utils. The renewal counter in SessionManager goes up on each call
 * that gets past the request.
 */
package com.zalverix.mavs.networkutilktor.token

import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.Util.acm.GlobalACM
import com.zalverix.mavs.Util.acm.ZALVERIX_USER_JWT_RENEW_SERVICE
import com.zalverix.mavs.geofencing.services.RegisterUser
import com.zalverix.mavs.jwttoken.RenewJwtToken
import com.zalverix.mavs.networkutilktor.ktor.KtorClient
import com.zalverix.mavs.networkutilktor.ktor.KtorLogger
import com.zalverix.mavs.networkutilktor.ktor.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.http.HttpHeaders

/**
 * The Boolean is true on every return, so only the string shows whether renewal worked; it is
 * empty when no token arrived.
 */
suspend fun getRenewedJwt(): Pair<Boolean, String> {
    val renewedJwtToken: String
    val expiredJwtToken = RegisterUser.getJWTToken()
    KtorLogger.pJDLog("Expired token for renew: ${expiredJwtToken}")

    val renewUrl = GlobalACM.getInstance().getApiUrlFromACM(ZALVERIX_USER_JWT_RENEW_SERVICE)

    val client = KtorClient.pjdKtorClient()

    // An exception from the request or from body() skips the rest, leaving the stored token and
    // the counter unchanged.
    val response: RenewJwtToken? = client.get(renewUrl) {
        headers {
            append(HttpHeaders.Authorization, expiredJwtToken)
        }
    }.body()

    KtorLogger.pJDLog("Renew token api response: ${response}")

    // A missing response or token leaves the stored token as it is.
    renewedJwtToken = response?.token ?: ""

    // Set here in static variable
    if (renewedJwtToken.isNotEmpty()) Utils.updateJWTToken(renewedJwtToken)
    // Counts failed renewals as well as successful ones.
    SessionManager.jwtTokeRenewRequestCount++
    return Pair(true, response?.token.orEmpty())
}
