package com.selvario.pushsdk.utils

import android.util.Log
import com.selvario.pushsdk.PushSDK

/**
 * Class used for logging messages to the Logcat and for debugging purposes.
 */
object PushLogger {

    /**
     * Prints a message to the Logcat.
     *
     * @param tag       String value for the class, method, or feature to which the debug log pertains
     * @param message   The log message to be printed to the Logcat
     * @param isError   Inidcator for the type of message that should be logged to the Logcat
     */
    fun printMessageToLog(tag: String, message: String, isError: Boolean = false) {

        // Confirm logging status
        val isLogginEnabled = PushSDK.notificationObject["enableDebug"] == true

        // Only an exact Boolean true under "enableDebug" turns logging on; a missing key or any
        // other value silences both error and debug output.
        if (isLogginEnabled) {
            // Print message to Logcat
            if (isError) {
                Log.e(tag, message)
            } else {
                Log.d(tag, message)
            }
        }

    }
}
