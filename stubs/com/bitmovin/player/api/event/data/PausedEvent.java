// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): PausedEvent.
package com.bitmovin.player.api.event.data;

public class PausedEvent extends BitmovinPlayerEvent {

    public PausedEvent() {
    }
}
