package com.jalvaza.teamview.network

import com.google.gson.Gson
import com.jalvaza.teamview.data.json.JsonApiResponseData
import com.jalvaza.teamview.helper.log.PJDLog
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText

/**
 * If read as milliseconds, 60_000 equals one minute.
 */
private const val TIME_OUT = 60_000

private val client = HttpClient(OkHttp) {
    // a non-2xx answer throws, as in Ktor 1.x
    expectSuccess = true
    install(HttpTimeout) { requestTimeoutMillis = TIME_OUT.toLong() }
}

class KtorApi {

    // Any failure (bad address, non-2xx answer, unparsable body) is logged and gives null.
    suspend fun fetchJsonData(apiUrl: String, jwtToken: String): JsonApiResponseData? {
        return try {
            val body = client.get(apiUrl) {
                header("Authorization", jwtToken)
            }.bodyAsText()
            Gson().fromJson(body, JsonApiResponseData::class.java)
        } catch (e: Exception) {
            PJDLog.e("API-RESPONSE: Exception $e")
            null
        }
    }
}
