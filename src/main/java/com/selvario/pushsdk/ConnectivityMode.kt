/*
 * Network kinds that gate content downloads, also returned by connectivity checks.
 */
package com.selvario.pushsdk

enum class ConnectivityMode {
    ALL,
    WIFI,
    MOBILE,
    MOBILE_ROAMING,
    MOBILE_NO_ROAMING,
}
