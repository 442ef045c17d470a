package com.bitmovin.player.integration.openmeasurement.utils

import android.util.Log

/**
 * Debug log of the Open Measurement integration, tag "OMBitmovin"; debug lines only while enabled.
 */
object BitLog {
    var enabled: Boolean = false

    fun d(message: String) {
        if (enabled) Log.d("OMBitmovin", message)
    }

    fun e(message: String) {
        Log.e("OMBitmovin", message)
    }
}
