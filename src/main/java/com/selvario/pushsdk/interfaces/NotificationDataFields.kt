/*
 * Builder-style configuration contract: each setter returns the same interface so calls can chain,
 * and build() ends the chain. Because it extends Push, an implementation can be used wherever a
 * Push is expected.
 */
package com.selvario.pushsdk.interfaces

import com.selvario.pushsdk.ConnectivityMode

interface NotificationDataFields : Push {
    fun setServerKey(serverKey: String): NotificationDataFields
    fun setSecretKey(secretKey: String): NotificationDataFields
    fun setAppVersion(appVersion: String): NotificationDataFields
    fun setDebug(enable: Boolean): NotificationDataFields
    fun setDownloadOption(connectivityMode: ConnectivityMode): NotificationDataFields
    fun setColor(color: Int): NotificationDataFields
    fun setSmallIcon(iconId: Int): NotificationDataFields
    fun setLargeIcon(icon: Int): NotificationDataFields
    fun build()
}
