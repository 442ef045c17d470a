package com.zalverix.mavs.networkutilktor.ktor

import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The app's one Ktor client: OkHttp engine, JSON bodies read with kotlinx serialization. A 4xx or
 * 5xx answer throws (ClientRequestException for 4xx), which KtorMainRepository relies on for its
 * 401 token renewal.
 */
@Module
object KtorClient {

    private val client: HttpClient by lazy {
        HttpClient(OkHttp) {
            expectSuccess = true
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
        }
    }

    @Provides
    fun pjdKtorClient(): HttpClient = client
}
