// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): PictureInPictureEnterEvent.
package com.bitmovin.player.api.event.data;

public class PictureInPictureEnterEvent extends BitmovinPlayerEvent {

    public PictureInPictureEnterEvent() {
    }
}
