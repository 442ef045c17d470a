/*
 * Renews the user's JWT by sending the current token in a JWT_TOKEN header to a renew endpoint
 * looked up from GlobalACM. Any non-empty token in the response is saved through Utils, and a
 * session-wide renewal counter is bumped.
 */
package com.zalverix.mavs.repositories

import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.Util.acm.GlobalACM
import com.zalverix.mavs.Util.acm.ZALVERIX_USER_JWT_RENEW_SERVICE
import com.zalverix.mavs.geofencing.services.RegisterUser
import com.zalverix.mavs.jwttoken.RenewJwtToken
import com.zalverix.mavs.networkutilktor.ktor.KtorClient
import com.zalverix.mavs.networkutilktor.ktor.KtorLogger
import com.zalverix.mavs.networkutilktor.ktor.KtorMainRepository
import com.zalverix.mavs.networkutilktor.ktor.SessionManager

import dagger.Module

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.url

import javax.inject.Inject

@Module
class JwtTokenRepository @Inject constructor(
    private val mainRepository: KtorMainRepository
) {

    /**
     * Returns true whenever the request completes, even without a token, and the new token or an
     * empty string; network or parsing exceptions propagate to the caller.
     */
    suspend fun onRenewToken(): Pair<Boolean, String> {
        val refreshTokenRequest = RegisterUser.getJWTToken()
        KtorLogger.pJDLog("Expired token for renew: $refreshTokenRequest")
        val renewApi = GlobalACM.getInstance()
            .getApiUrlFromACM(ZALVERIX_USER_JWT_RENEW_SERVICE)
        val response = KtorClient.pjdKtorClient().get {
            url(renewApi)
            headers {
                append("JWT_TOKEN", refreshTokenRequest)
            }
        }.body<RenewJwtToken?>()
        KtorLogger.pJDLog("Renew token api response: $response")
        // A null body or null token both become empty, and then updateJWTToken is skipped.
        val token: String = response?.token ?: ""
        if (token.isNotEmpty()) Utils.updateJWTToken(token)
        // Counted on every completed attempt, successful or not, but never when the request
        // throws.
        SessionManager.jwtTokeRenewRequestCount++
        return Pair(true, response?.token ?: "")
    }
}
