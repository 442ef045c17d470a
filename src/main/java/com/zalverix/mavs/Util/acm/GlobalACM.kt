/*
 * Resolves API URLs through one shared instance: a key's remote-config value, falling back to a
 * bundled string resource, then logged.
 */
package com.zalverix.mavs.Util.acm

import android.util.Log
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.Util.FirebaseRemoteConfig
import kotlin.Pair

class GlobalACM private constructor() {

    /**
     * The pair's first value is the remote-config key and its second is the resource id of the
     * default string.
     */
    fun getApiUrlFromACM(acmKeyPair: Pair<String, Int>): String {
        val url = FirebaseRemoteConfig.instance.getValueFromRemoteConfig(
            AnalyticsSampleApp.appContext, acmKeyPair.first,
            AnalyticsSampleApp.appContext?.resources?.getString(acmKeyPair.second).toString()
        )
        Log.d("RemoteConfigURL", url)
        return url
    }


    companion object {
        /**
         * Created eagerly, and the private constructor leaves getInstance as the only way to reach
         * it.
         */
        private val instance = GlobalACM()

        fun getInstance(): GlobalACM = instance
    }
}
