/*
 * Picks the device type from the UI mode first, then from the screen size.
 */
package com.valdano.top.player.helpers

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * Tells TVs, tablets (large screens) and phones apart.
 */
class DeviceTypeDetector(private val application: Application) {
    fun getDeviceType(): DeviceType {
        val uiModeManager = application.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // TV is checked first, so a TV with a large layout still reads TV; a missing UiModeManager
        // skips this check.
        if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceType.TV
        }
        val size = application.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // LARGE and XLARGE both count as tablet; UNKNOWN is never returned here.
        return if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) DeviceType.TABLET else DeviceType.PHONE
    }
}
