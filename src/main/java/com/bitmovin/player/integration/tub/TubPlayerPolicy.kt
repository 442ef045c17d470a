package com.bitmovin.player.integration.tub

import android.os.Handler

import com.bitmovin.player.api.event.data.AdBreakFinishedEvent
import com.bitmovin.player.api.event.data.SourceLoadedEvent
import com.bitmovin.player.api.event.data.TimeChangedEvent
import com.bitmovin.player.api.event.listener.OnAdBreakFinishedListener
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener
import com.bitmovin.player.api.event.listener.OnTimeChangedListener
import com.bitmovin.player.integration.yospace.AdBreak
import com.bitmovin.player.integration.yospace.BitmovinYospacePlayerPolicy

/**
 * Applies seek rules around ad breaks and, when skipping is on, jumps past breaks already marked
 * as watched.
 */
class TubPlayerPolicy(
    private val tub: Tub,
) : BitmovinYospacePlayerPolicy {

    var trapDuration = 0
    var skipWatchedAds = true
    /**
     * Used as a set keyed by each break's relativeStart. The value is always true and only key
     * presence is checked.
     */
    private val watchedAdBreaks = mutableMapOf<Double, Boolean>()

    /**
     * Keeps onTimeChanged from posting the polling runnable again while a poll loop is already
     * pending.
     */
    private var isRunnableRunning = false
    private val adBreakWillStartHandler = Handler()
    private val adBreakWillStartRunnable = object : Runnable {
        override fun run() {
            checkAdBreakProximity()
        }
    }

    init {
        addEventListeners()
    }

    private fun addEventListeners() {
        tub.addEventListener(object : OnTimeChangedListener {
            override fun onTimeChanged(event: TimeChangedEvent) {
                val currentTime = event.time
                val currentAdBreak = tub.adTimeline?.nextAdBreak(currentTime)
                if (currentAdBreak != null) {
                    val timeUntilAdBreak = currentAdBreak.relativeStart - currentTime
                    // Polling starts only within 1.2 s of the next break and outside an ad.
                    // Between time events the 100 ms loop catches the 0.3 s window.
                    if (timeUntilAdBreak < 1.2 && !isRunnableRunning && !tub.isAd) {
                        BitLog.d("Starting AdBreakWillStart timer")
                        isRunnableRunning = true
                        adBreakWillStartHandler.post(adBreakWillStartRunnable)
                    }
                }
            }
        })

        tub.addEventListener(object : OnSourceLoadedListener {
            override fun onSourceLoaded(sourceLoadedEvent: SourceLoadedEvent) {
                BitLog.d("Source loaded")
                // A new source starts with an empty watched set, so marks from the old timeline
                // are dropped.
                watchedAdBreaks.clear()
                tub.adTimeline?.let {
                    for ((_, relativeStart, timeOffset) in it.adBreaks) {
                        // Breaks whose third component is exactly 0.0 count as watched as soon as
                        // the source loads.
                        if (timeOffset == 0.0) {
                            BitLog.d("Marking ad break as watched $relativeStart")
                            watchedAdBreaks[relativeStart] = true
                        }
                    }
                }
            }
        })

        tub.addEventListener(object : OnAdBreakFinishedListener {
            override fun onAdBreakFinished(event: AdBreakFinishedEvent) {
                val currentTime = tub.currentTime
                val currentAdBreak = tub.adTimeline?.previousAdBreak(currentTime)
                if (currentAdBreak != null) {
                    // Finishing a break marks the break at or before the current time, because
                    // playback is then at its end.
                    if (!watchedAdBreaks.containsKey(currentAdBreak.relativeStart)) {
                        BitLog.d("Marking ad break as watched ${currentAdBreak.relativeStart}")
                        watchedAdBreaks[currentAdBreak.relativeStart] = true
                    }
                }
            }
        })
    }

    override fun canMute(): Boolean {
        return true
    }

    override fun canPause(): Boolean {
        return true
    }

    override fun canSeek(): Boolean {
        return true
    }

    override fun canSeekTo(seekTarget: Long): Long {
        val currentAdBreak = tub.adTimeline?.previousAdBreak(seekTarget.toDouble())
        if (currentAdBreak != null) {
            if (watchedAdBreaks.containsKey(currentAdBreak.relativeStart) && skipWatchedAds) {
                BitLog.d("Previous ad break has been watched. Allowing seek to $seekTarget")
                return seekTarget
            } else if (seekTarget - currentAdBreak.relativeStart < trapDuration) {
                val adjustedSeekTarget = (currentAdBreak.relativeStart - 1).toLong()
                BitLog.d("Seeking into the ad trap. Adjusting seek to $adjustedSeekTarget")
                return adjustedSeekTarget
            }
        }

        BitLog.d("Allowing seek to $seekTarget")
        return seekTarget
    }

    override fun canSkip(): Int {
        return 0
    }

    private fun checkAdBreakProximity() {
        val currentTime = tub.currentTime
        val currentAdBreak = tub.adTimeline?.nextAdBreak(currentTime)
        if (currentAdBreak != null) {
            if (tub.isAd) {
                stopAdBreakRunnable()
            } else if (currentAdBreak.relativeStart - currentTime < 0.3) {
                stopAdBreakRunnable()
                skipAdBreakIfWatched(currentAdBreak)
            } else {
                // Re-checks every 100 ms until an ad plays or the break is under 0.3 s away.
                adBreakWillStartHandler.postDelayed(adBreakWillStartRunnable, 100)
            }
        }
    }

    private fun skipAdBreakIfWatched(activeAdBreak: AdBreak) {
        if (watchedAdBreaks.containsKey(activeAdBreak.relativeStart) && skipWatchedAds) {
            BitLog.d("Skipping watched ad break: ${activeAdBreak.relativeStart}")
            // Adds 0.5 so the seek lands beyond the break's end rather than on its boundary.
            tub.forceSeek(activeAdBreak.absoluteEnd + 0.5)
        }
    }

    private fun stopAdBreakRunnable() {
        BitLog.d("Stopping AdBreakWillStart timer")
        isRunnableRunning = false
        // A null token removes every pending post on this handler, ending the loop.
        adBreakWillStartHandler.removeCallbacksAndMessages(null)
    }
}
