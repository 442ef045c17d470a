// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): PictureInPictureAvailabilityChangedEvent.
package com.bitmovin.player.api.event.data;

public class PictureInPictureAvailabilityChangedEvent extends BitmovinPlayerEvent {
    private final boolean isPictureInPictureAvailable;

    public PictureInPictureAvailabilityChangedEvent(boolean isPictureInPictureAvailable) {
        this.isPictureInPictureAvailable = isPictureInPictureAvailable;
    }

    public boolean isPictureInPictureAvailable() {
        return isPictureInPictureAvailable;
    }
}
