package com.selvario.pushsdk.views

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.selvario.pushsdk.R

/**
 * Keeps the activity told of the video's own size and its size on screen, which place the overlay
 * buttons, and of play and pause.
 */
class PlayerListener(private val activity: PushSDKRootActivity) : Player.Listener {

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val playerView = activity.findViewById<PlayerView>(R.id.exoplayerView) ?: return
        activity.originalVideoWidth = videoSize.width
        activity.originalVideoHeight = videoSize.height
        activity.currentVideoWidth = playerView.width
        activity.currentVideoHeight = playerView.height
        // Buttons that could not be placed before the sizes were known are loaded again.
        activity.getViewModel()?.initAllButtons()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) activity.onVideoPlay() else activity.onVideoPause()
    }
}
