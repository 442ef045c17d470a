// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): VideoPlaybackQualityChangedEvent.
package com.bitmovin.player.api.event.data;

public class VideoPlaybackQualityChangedEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.config.quality.VideoQuality newVideoQuality;

    public VideoPlaybackQualityChangedEvent(com.bitmovin.player.config.quality.VideoQuality newVideoQuality) {
        this.newVideoQuality = newVideoQuality;
    }

    public com.bitmovin.player.config.quality.VideoQuality getNewVideoQuality() {
        return newVideoQuality;
    }
}
