package com.selvario.pushsdk.utils

import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.R

object AWSAuthority {
    /**
     * Reading this throws PushSDKException until setAWSAuthority has run.
     */
    internal val awsAuthority: String
        @Throws(PushSDKException::class)
        get() {
            return gateWayAuthority
                ?: throw PushSDKException("PushSDK Not properly Initialized, ensure PushSDK.init().build() is called after all properties are set")
        }

    @JvmStatic
    internal var gateWayAuthority: String? = null

    /**
     * A Staging value of true selects the test host. A false or absent flag selects production, whose
     * address is the setting push_server_authority. A non-Boolean value under that key fails the cast.
     */
    internal fun setAWSAuthority(notificationObject: HashMap<String, Any>) {


        if (notificationObject.containsKey(Constants.KEY_PL_STAGING)) {
            if (notificationObject[Constants.KEY_PL_STAGING] as Boolean) {
                gateWayAuthority = "test.sdk.selvario.com/v1"
            } else {
                gateWayAuthority = PushSDK.parentContext.get()?.getString(R.string.push_server_authority)
            }
        } else {
            gateWayAuthority = PushSDK.parentContext.get()?.getString(R.string.push_server_authority)
        }
    }
}
