package com.selvario.pushsdk.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.selvario.pushsdk.ConnectivityMode

/**
 * The kind of network the device is on now, as sent in the metadata: "wifi", "mobile" or "none".
 */
fun getConnectivity(context: Context): String {
    return when (checkConnectivity(context)) {
        ConnectivityMode.WIFI -> "wifi"
        ConnectivityMode.MOBILE, ConnectivityMode.MOBILE_ROAMING -> "mobile"
        else -> "none"
    }
}

/**
 * WIFI, MOBILE or MOBILE_ROAMING for the active network; ALL when there is no known network.
 */
fun checkConnectivity(context: Context): ConnectivityMode {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?: return ConnectivityMode.ALL
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityMode.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
            if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)) ConnectivityMode.MOBILE
            else ConnectivityMode.MOBILE_ROAMING
        else -> ConnectivityMode.ALL
    }
}
