/*
 * Top-level helpers: debug logs under one tag, with a null message logged as "null", and short
 * toasts.
 */
package com.zalverix.mavs.extensions

import android.content.Context
import android.util.Log
import android.widget.Toast

private const val TAG = "Mavs"

fun MavsLog(message: String?) {
    Log.d(TAG, message.toString())
}

fun MavsToast(context: Context, message: String?) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
