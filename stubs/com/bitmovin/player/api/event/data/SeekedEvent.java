// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): SeekedEvent.
package com.bitmovin.player.api.event.data;

public class SeekedEvent extends BitmovinPlayerEvent {

    public SeekedEvent() {
    }
}
