// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): PictureInPictureExitEvent.
package com.bitmovin.player.api.event.data;

public class PictureInPictureExitEvent extends BitmovinPlayerEvent {

    public PictureInPictureExitEvent() {
    }
}
