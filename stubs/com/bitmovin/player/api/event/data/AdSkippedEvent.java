// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): AdSkippedEvent.
package com.bitmovin.player.api.event.data;

public class AdSkippedEvent extends BitmovinPlayerEvent {

    public AdSkippedEvent() {
    }
}
