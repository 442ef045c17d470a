/*
 * Keeps the player's caption styling in step with the system captioning settings of the activity
 * it receives. accept unregisters the listener added for the previously stored application, stores
 * the new application and decor view, then registers a fresh listener and applies the current
 * system styles at once. Both callbacks read the styles through playerBlock.application when they
 * fire, not through the captured application. A null activity clears both fields and registers
 * nothing.
 */
package com.valdano.top.player

import android.app.Activity
import android.view.accessibility.CaptioningManager
import com.valdano.top.player.captions.CCSettingsSource
import com.valdano.top.player.utils.CaptioningManagerUtils
import io.reactivex.functions.Consumer

/**
 * Consumer to handle activity notification
 */
internal class ActivityConsumer(private val playerBlock: PlayerBlockImpl): Consumer<Activity> {

    override fun accept(activity: Activity?) {
        // A non-null application means the listener of the previous activity exists.
        playerBlock.application?.applicationContext?.let { previousContext ->
            CaptioningManagerUtils.removeListener(previousContext, playerBlock.captionListener)
        }
        // Overwriting comes only after the removal above, since that removal needs the old
        // application's context.
        playerBlock.application = activity?.application
        playerBlock.decorView = activity?.window?.decorView

        playerBlock.application?.let { application ->
            playerBlock.captionListener = object : CaptioningManager.CaptioningChangeListener() {
                override fun onFontScaleChanged(fontScale: Float) {
                    super.onFontScaleChanged(fontScale)

                    playerBlock.application?.applicationContext?.let { context ->
                        playerBlock.updateCaptionSettings(
                                CCSettingsSource.SYSTEM, CaptioningManagerUtils.getSystemCaptionStyles(context))
                    }
                }

                override fun onUserStyleChanged(userStyle: CaptioningManager.CaptionStyle) {
                    super.onUserStyleChanged(userStyle)

                    playerBlock.application?.applicationContext?.let { context ->
                        playerBlock.updateCaptionSettings(
                                CCSettingsSource.SYSTEM, CaptioningManagerUtils.getSystemCaptionStyles(context))
                    }
                }

            }
            CaptioningManagerUtils.addListener(application.applicationContext, playerBlock.captionListener)
            // Applied now since the listener only reports later changes.
            playerBlock.updateCaptionSettings(CCSettingsSource.SYSTEM,
                    CaptioningManagerUtils.getSystemCaptionStyles(application.applicationContext))
        }
    }
}
