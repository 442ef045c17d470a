// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): StallEndedEvent.
package com.bitmovin.player.api.event.data;

public class StallEndedEvent extends BitmovinPlayerEvent {

    public StallEndedEvent() {
    }
}
