/*
 * Sends authenticated GET requests through the shared Ktor client, putting the stored JWT in the
 * Authorization header. ktorGetRequest calls GetRequest first. A ClientRequestException with
 * status 401 starts a token renewal, which sends the expired token to a renew URL looked up from
 * GlobalACM, stores the new token and retries the request once. Any other error status, or any
 * other exception from the first request, is logged and gives null.
 */
package com.zalverix.mavs.networkutilktor.ktor

import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.Util.acm.GlobalACM
import com.zalverix.mavs.Util.acm.ZALVERIX_USER_JWT_RENEW_SERVICE
import com.zalverix.mavs.geofencing.services.RegisterUser
import com.zalverix.mavs.jwttoken.RenewJwtToken
import dagger.Module
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.takeFrom
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import javax.inject.Inject

@Module
class KtorMainRepository @Inject constructor(){

    /**
     * Returns the response for apiURL, or null on failure. For example, a 403 goes to the else
     * branch and returns null, while a 401 leads to one renewal and one retry.
     */
    suspend fun ktorGetRequest(apiURL: String): HttpResponse? {
        try {
            return GetRequest(apiURL)

        } catch (clientRequestException: ClientRequestException) {

            // Only a ClientRequestException (a 4xx status) reaches here, and its status value
            // decides between renewal and giving up.
            when (clientRequestException.response.status.value) {
                401 -> {

                    KtorLogger.pJDLog("Unauthorized Exception:, ${clientRequestException.response.status.value}")

                    //renew token and fetch api data

                    //Run the coroutine to fetch new tokens....
                    var tokenFetchingRequest: Deferred<Pair<Boolean, String>> = GlobalScope.async {
                        // Renewal runs on Dispatchers.Default, and this function suspends at await
                        // until it finishes.
                        withContext(Dispatchers.Default) {

                            // The current, expired token is read here because it is sent as the
                            // Authorization value of the renew call.
                            val expiredToken: String? = RegisterUser.getJWTToken()
                            KtorLogger.pJDLog("Expired token for renew: ${if (expiredToken.isNullOrEmpty()) "missing" else "present"}")

                            val renewedTokenAPI: String = GlobalACM.getInstance().getApiUrlFromACM(ZALVERIX_USER_JWT_RENEW_SERVICE)

                            val renewedJwtToken: RenewJwtToken? = KtorClient.pjdKtorClient().get {
                                url {
                                    takeFrom(renewedTokenAPI)
                                }
                                headers {
                                    append(HttpHeaders.Authorization, expiredToken ?: "")
                                }
                            }.body()
                            KtorLogger.pJDLog("Renew token api response: ${if (renewedJwtToken != null) "received" else "empty"}")

                            // A missing renew result leaves the stored token as it is.
                            val token = renewedJwtToken?.token ?: ""
                            // An empty or absent token is not stored, so a renewal that returns no
                            // token leaves the old one in place for the retry.
                            if (token.isNotEmpty()) Utils.updateJWTToken(token)
                            // Counts each renewal call that produced a body, whether or not it
                            // held a token.
                            SessionManager.jwtTokeRenewRequestCount++

                            Pair(first = true, second = renewedJwtToken?.token ?: "")
                        }
                    }

                    // If the renew call throws, await rethrows here. This code runs inside the
                    // catch block, so the outer catch below does not handle it and the exception
                    // reaches the caller; an exception from the retry does the same.
                    val pjdTokenDetails = tokenFetchingRequest.await()

                    if (pjdTokenDetails.first) {
                        KtorLogger.pJDLog("Token Renewed:, ${pjdTokenDetails.first}")

                        //Logic to store renewed token
                        if (pjdTokenDetails.second.isNotEmpty()) Utils.updateJWTToken(pjdTokenDetails.second)

                        //Repeat the request to fetch data using renewed token....
                        return GetRequest(apiURL)

                    } else {
                        return null
                    }
                }

                else -> {
                    KtorLogger.pJDLog( "Error occurred in innerElse block")
                    return null
                }
            }

        } catch (exception: Exception) {
            // Reached for any exception from the first request that is not a
            // ClientRequestException, such as a network failure.
            KtorLogger.pJDLog( "Error occurred in outerElse block")
            return null
        }
    }

    /**
     * Reads the token afresh on each call rather than caching it.
     */
    private suspend inline fun GetRequest(apiURL: String): HttpResponse {
        // A missing stored token becomes an empty header value, and the header is still sent.
        val apiHeaderToken: String = RegisterUser.getJWTToken() ?: ""
        KtorLogger.pJDLog("Header Token:, ${if (apiHeaderToken.isEmpty()) "missing" else "present"}")

        return KtorClient.pjdKtorClient().get {
            url {
                takeFrom(apiURL)
            }
            headers {
                append(HttpHeaders.Authorization, apiHeaderToken)
            }
        }
    }

}
