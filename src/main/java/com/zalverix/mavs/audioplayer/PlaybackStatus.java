package com.zalverix.mavs.audioplayer;

/**
 * An enum with the playback status for media player.
 */
public enum PlaybackStatus {
    /**
     * Only two states are modelled here; there is no separate stopped value.
     */
    PLAYING,
    PAUSED
}
