/*
 * Reads Remote Config strings through one shared instance. Each read first reapplies the settings
 * and defaults and starts an asynchronous fetchAndActivate. It then reads the value at once, so it
 * returns what was activated earlier, or the XML default, and not the result of that fetch.
 */
package com.zalverix.mavs.Util

import android.content.Context
import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.zalverix.mavs.R

class FirebaseRemoteConfig private constructor() {

    var kURL: String? = null

    fun getValueFromRemoteConfig(context: Context?, key: String?, staticURL: String): String {
        refreshRemoteConfig()
        // Remote Config returns an empty string for a key with no value, and a null key is treated
        // the same way, so both fall back to staticURL.
        val value = if (key != null) {
            Firebase.remoteConfig.getString(key)
        } else {
            ""
        }
        if (value.isEmpty()) {
            return staticURL
        }
        return value
    }

    fun getValueFromRemoteConfig(key: String?): String {
        refreshRemoteConfig()
        val value = if (key != null) {
            Firebase.remoteConfig.getString(key)
        } else {
            ""
        }
        return value
    }

    fun initFirebaseRemoteConfig() {
        Firebase.remoteConfig
        val remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig
        remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // 900 seconds: a fetch within 15 minutes of the last successful one is served from the
            // cache, not the server.
            minimumFetchIntervalInSeconds = 60 * 15
        })
        remoteConfig.setDefaultsAsync(R.xml.remote_config_params)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Log.d("Firebase_Config", "Config params updated: $updated")
                } else {
                    Log.d("Firebase_Config", "Config params failed")
                }
            }
    }

    private fun refreshRemoteConfig() {
        initFirebaseRemoteConfig()
    }
    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        @JvmStatic
        val instance: FirebaseRemoteConfig = FirebaseRemoteConfig()
    }
}
