package com.bitmovin.player.integration.tub

import android.util.Log

/**
 * Debug log of the TUB integration, tag "Tub".
 */
internal object BitLog {
    fun d(message: String) {
        Log.d("Tub", message)
    }

    fun e(message: String) {
        Log.e("Tub", message)
    }
}
