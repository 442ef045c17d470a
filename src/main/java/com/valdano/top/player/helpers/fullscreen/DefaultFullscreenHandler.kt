/*
 * Enters and leaves fullscreen for a host activity. Entering saves the activity's requested
 * orientation, may force landscape and hides the status and navigation bars. Leaving puts back the
 * saved orientation and shows the bars again.
 */
package com.valdano.top.player.helpers.fullscreen

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import com.valdano.top.player.PlayerFullscreenHandler

/**
 * Fullscreen for an activity: hides the system bars and turns the screen to landscape (locked, or
 * following the sensor); leaving restores both.
 */
class DefaultFullscreenHandler(
    private val context: Context,
    private val container: ViewGroup,
    val disableOnPause: Boolean,
    private val orientation: Orientation,
    private val rotation: Rotation
) : PlayerFullscreenHandler {
    private var previousOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override fun onFullscreenRequested(): Boolean {
        // Without an Activity nothing is changed, and false reports that fullscreen was not
        // applied.
        val activity = context as? Activity ?: return false
        // Saved before any change so that leaving fullscreen can put the orientation back.
        previousOrientation = activity.requestedOrientation
        if (orientation == Orientation.PREFER_LANDSCAPE) {
            // LOCK pins plain landscape; otherwise sensor landscape lets the device turn between
            // the two landscape sides.
            activity.requestedOrientation = if (rotation == Rotation.LOCK) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
        container.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return true
    }

    override fun onFullscreenExitRequested(): Boolean {
        val activity = context as? Activity ?: return false
        activity.requestedOrientation = previousOrientation
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears both flags set on entry.
        container.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        return true
    }
}
