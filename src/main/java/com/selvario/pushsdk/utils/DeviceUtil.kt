package com.selvario.pushsdk.utils

import android.content.Context
import android.os.Build
import com.selvario.pushsdk.model.DeviceInfo

object DeviceUtil {

    /**
     * Screen size in pixels, the device model and the Android release of this device.
     */
    fun getDeviceInfoParams(context: Context): DeviceInfo {
        val displayMetrics = context.resources.displayMetrics
        return DeviceInfo(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels,
            Build.MODEL,
            Build.VERSION.RELEASE
        )
    }
}
