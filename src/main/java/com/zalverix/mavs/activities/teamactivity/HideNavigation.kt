/*
 * Callback contract through which an implementer hides navigation, optionally the audio player
 * too.
 */
package com.zalverix.mavs.activities.teamactivity

public interface HideNavigation {
    fun onHideNavigation(isHideAudioPlayer : Boolean)
}
