package com.zalverix.mavs.networkutilktor.ktor

/**
 * Callers pass tokens and responses here, but nothing is written anywhere.
 */
object KtorLogger {
    private const val TAG = "Ktor-HttpsRequest: "

    // Logging is disabled; messages are discarded.
    fun pJDLog(message: String?) {
    }
}
