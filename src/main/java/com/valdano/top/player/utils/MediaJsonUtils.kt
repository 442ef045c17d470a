package com.valdano.top.player.utils

import android.app.Application
import android.content.res.Configuration

object MediaJsonUtils {
    /**
     * The media JSON platform for this device: "tablet" on a large screen, else "phone"; "phone"
     * when no application is known yet.
     */
    fun getPlatformFromApplication(application: Application?): String {
        val layout = application?.resources?.configuration?.screenLayout ?: return "phone"
        val size = layout and Configuration.SCREENLAYOUT_SIZE_MASK
        return if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "phone"
    }
}
