/*
 * Collects SDK settings into one string-keyed map through chained setters. build() checks the
 * server key and secret, hands the map to PushSDK and has AWSAuthority choose the gateway address
 * from it. The constructor is private, so code outside reaches an instance through the companion,
 * which extends SingletonHolder with that constructor. The expected order is setters, then
 * build(), then start(), which only returns the PushSDK object.
 */
package com.selvario.pushsdk.utils

import android.content.Context
import com.selvario.pushsdk.ConnectivityMode
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.interfaces.NotificationDataFields
import com.selvario.pushsdk.interfaces.Target
import com.selvario.pushsdk.utils.Constants.KEY_PL_SERVER_KEY
import com.selvario.pushsdk.utils.Constants.KEY_PL_SERVER_SECRET
import com.selvario.pushsdk.utils.Constants.KEY_PL_STAGING

class PayloadBuilder private constructor(context: Context): NotificationDataFields, Target {

    companion object: SingletonHolder<PayloadBuilder, Context>(::PayloadBuilder)

    /**
     * Each setter overwrites any earlier value under its key and returns this, so calls can be
     * chained in any order before build().
     */
    override fun setAppVersion(appVersion: String): NotificationDataFields {
        dataObject[ Constants.KEY_PL_APP_VERSION ] = appVersion
        return this
    }

    override fun setColor(color: Int): NotificationDataFields {
        dataObject[ Constants.KEY_PL_COLOR ] = color
        return this
    }

    override fun setDebug(enable: Boolean): NotificationDataFields {
        dataObject[ Constants.KEY_PL_ENABLE_DEBUG ] = enable
        return this
    }

    override fun setLargeIcon(icon: Int): NotificationDataFields {
        dataObject[ Constants.KEY_PL_LARGE_ICON_ID ] = icon
        return this
    }

    override fun setSecretKey(secretKey: String): NotificationDataFields {
        dataObject[ Constants.KEY_PL_SERVER_SECRET ] = secretKey
        return this
    }

    override fun setServerKey(serverKey: String): NotificationDataFields {
        dataObject[ Constants.KEY_PL_SERVER_KEY ] = serverKey
        return this
    }

    override fun setSmallIcon(iconId: Int): NotificationDataFields {
        dataObject[ Constants.KEY_PL_SMALL_ICON_ID ] = iconId
        return this
    }

    /**
     * Unlike the other setters, this one returns PayloadBuilder itself and stores the
     * ConnectivityMode object as given.
     */
    override fun setDownloadOption(connectivityMode: ConnectivityMode): PayloadBuilder {
        dataObject[ Constants.KEY_PL_DOWNLOAD_OPTION ] = connectivityMode
        return this
    }

    @Throws(PushSDKException::class)
    override fun build() {
        if ( dataObject.containsKey(KEY_PL_SERVER_KEY) ) {
            if (! ((dataObject[KEY_PL_SERVER_KEY] as String).length > 5) )
                throw PushSDKException("Server key not set")
        }else {
            throw PushSDKException("Server key not set")
        }

        if ( dataObject.containsKey(KEY_PL_SERVER_SECRET) ) {
            if (! ((dataObject[KEY_PL_SERVER_SECRET] as String).length > 5) )
                throw PushSDKException("Server Secret not set")
        }else {
            throw PushSDKException("Server Secret not set")
        }

        /// set AWS Authority.
        dataObject[KEY_PL_STAGING] = false;
        PushSDK.notificationObject = dataObject
        AWSAuthority.setAWSAuthority(dataObject);
    }

    override fun start(): PushSDK {
        return PushSDK
    }

    /**
     * Public and mutable, so code outside the setters can replace or edit the map that build()
     * validates.
     */
    var dataObject = hashMapOf<String, Any>()

}
