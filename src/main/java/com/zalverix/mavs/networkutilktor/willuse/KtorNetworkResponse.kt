/*
 * Wraps a result as either non-null typed success data or an integer error code.
 */
package com.zalverix.mavs.networkutilktor.willuse

sealed class KtorNetworkResponse<out K> {
    data class Success<T : Any>(val data: T) : KtorNetworkResponse<T>()

    data class Error(
        val code: Int
    ) : KtorNetworkResponse<Nothing>()
}
