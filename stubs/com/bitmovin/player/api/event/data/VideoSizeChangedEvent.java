// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): VideoSizeChangedEvent.
package com.bitmovin.player.api.event.data;

public class VideoSizeChangedEvent extends BitmovinPlayerEvent {
    private final float aspectRatio;

    public VideoSizeChangedEvent(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
