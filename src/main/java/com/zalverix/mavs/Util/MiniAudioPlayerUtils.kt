/*
 * Drives the bottom mini audio player bar from state held by the application object.
 * showBottomAudioPlayerLayout fills the bar's title, description and artwork and picks the play or
 * pause icon from the audio service's state. clickListenerForMiniAudioPlayer wires the pause, play
 * and close buttons to that service, and launchFullScreenAudioPlayer opens the full player screen.
 * Each method casts the given context to AnalyticsSampleApp, so callers must pass the application
 * object.
 */
package com.zalverix.mavs.Util

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.audioplayer.activities.AudioPlayerActivity

class MiniAudioPlayerUtils {

    /**
     * Shows the bar and loads the title and artwork from the application object; ivTitle must be
     * non-null because Glide loads into it with a non-null assertion.
     */
    fun showBottomAudioPlayerLayout(
        context: Context,
        bottomAudioPlayerLayout: View?,
        tvMusicTitle: TextView?,
        tvMusicTime: TextView?,
        ivTitle: ImageView?,
        ivPause: ImageView?,
        ivPlay: ImageView?
    ) {

        bottomAudioPlayerLayout?.visibility = View.VISIBLE
        tvMusicTitle?.text = (context as AnalyticsSampleApp).getTitleForMiniAudioPlayer()

        Glide.with(context)
            .load((context as AnalyticsSampleApp).getTitleImageURLForMiniAudioPlayer())
            .into(ivTitle!!)
        tvMusicTime?.text = context.getDescriptionForMiniAudioPlayer()

        // With no service, only the playing flag is cleared and the icons are left as they are;
        // otherwise the icons follow the service's current playing state.
        if (context.getAudioServiceFromAppClass() == null) {
            Utils.setMediaPlaying(false, context)
        } else {
            if (context.getAudioServiceFromAppClass()!!.isMediaPlaying())
                playAudio(ivPause, ivPlay)
            else
                pauseAudio(ivPause, ivPlay)
        }
    }

    /**
     * Sets the icons for a paused state by hiding pause and showing play, so the visible button is
     * always the next action.
     */
    fun pauseAudio(ivPause: ImageView?, ivPlay: ImageView?) {
        ivPause?.visibility = View.GONE
        ivPlay?.visibility = View.VISIBLE
    }

    fun playAudio(ivPause: ImageView?, ivPlay: ImageView?) {
        ivPause?.visibility = View.VISIBLE
        ivPlay?.visibility = View.GONE
    }

    /**
     * Starts AudioPlayerActivity from the given context with a "Language" extra.
     */
    fun launchFullScreenAudioPlayer(context: Context) {
        context.startActivity(
            Intent(context, AudioPlayerActivity::class.java)
                .putExtra("Language", "")
        )
    }

    /**
     * Each listener looks up the service again on every click, because it may have started or
     * stopped since the listeners were set.
     */
    fun clickListenerForMiniAudioPlayer(
        context: Context,
        ivPause: ImageView?,
        ivPlay: ImageView?,
        ivClose: ImageView?,
        bottomAudioPlayerLayout: View?
    ) {

        ivPause?.setOnClickListener {
            pauseAudio(ivPause, ivPlay)

            // With no service there is nothing to pause, so the flag is cleared and the whole bar
            // is hidden.
            if ((context as AnalyticsSampleApp).getAudioServiceFromAppClass() == null) {
                Utils.setMediaPlaying(false, context)
                bottomAudioPlayerLayout?.visibility = View.GONE
            } else {
                // Pauses through both the service's own pauseMedia and its transportControls.
                context.getAudioServiceFromAppClass()!!.pauseMedia()
                context.getAudioServiceFromAppClass()!!.transportControls.pause()

            }
        }

        ivPlay?.setOnClickListener {
            playAudio(ivPause, ivPlay)

            if ((context as AnalyticsSampleApp).getAudioServiceFromAppClass() == null) {
                Utils.setMediaPlaying(false, context)
                bottomAudioPlayerLayout?.visibility = View.GONE
            } else {
                context.getAudioServiceFromAppClass()!!.resumeMedia()
                context.getAudioServiceFromAppClass()!!.transportControls.play()
            }
        }

        // Close hides the bar in both branches and stops the service only when one exists.
        ivClose?.setOnClickListener {
            if ((context as AnalyticsSampleApp).getAudioServiceFromAppClass() == null) {
                Utils.setMediaPlaying(false, context)
                bottomAudioPlayerLayout?.visibility = View.GONE
            } else {
                bottomAudioPlayerLayout?.visibility = View.GONE
                context.stopAudioServiceFromAppClass(false)
            }
        }
    }

}
