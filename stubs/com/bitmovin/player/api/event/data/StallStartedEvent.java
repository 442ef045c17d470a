// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): StallStartedEvent.
package com.bitmovin.player.api.event.data;

public class StallStartedEvent extends BitmovinPlayerEvent {

    public StallStartedEvent() {
    }
}
