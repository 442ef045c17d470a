package com.valdano.nexus.util

import android.util.Log

/**
 * Logs what the block returns as an error, tagged with the source's class name.
 */
fun logError(source: Any? = null, message: () -> Any?) {
    val tag = source?.javaClass?.simpleName ?: "Nexus"
    val value = message()
    if (value is Throwable) {
        Log.e(tag, value.message ?: value.toString(), value)
    } else {
        Log.e(tag, value.toString())
    }
}
