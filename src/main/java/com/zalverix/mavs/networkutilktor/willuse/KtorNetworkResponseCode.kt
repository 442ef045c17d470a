/*
 * Maps a thrown exception to an integer code. Ktor redirect, client and server response exceptions
 * give their HTTP status, so a ClientRequestException with a 404 response yields 404. An
 * unresolved address gives -1, and anything else gives -2.
 */
package com.zalverix.mavs.networkutilktor.willuse

import dagger.Module
import dagger.Provides
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import java.nio.channels.UnresolvedAddressException
import javax.inject.Singleton

@Module
object KtorNetworkResponseCode {
    @Singleton
    @Provides
    fun checkError(e: Throwable) = when (e) {
        is RedirectResponseException -> e.response.status.value
        is ClientRequestException -> e.response.status.value
        is ServerResponseException -> e.response.status.value
        is UnresolvedAddressException -> -1
        else -> -2
    }
}
