// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): FullscreenEnterEvent.
package com.bitmovin.player.api.event.data;

public class FullscreenEnterEvent extends BitmovinPlayerEvent {

    public FullscreenEnterEvent() {
    }
}
