// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): VideoDownloadQualityChangedEvent.
package com.bitmovin.player.api.event.data;

public class VideoDownloadQualityChangedEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.config.quality.VideoQuality newVideoQuality;

    public VideoDownloadQualityChangedEvent(com.bitmovin.player.config.quality.VideoQuality newVideoQuality) {
        this.newVideoQuality = newVideoQuality;
    }

    public com.bitmovin.player.config.quality.VideoQuality getNewVideoQuality() {
        return newVideoQuality;
    }
}
