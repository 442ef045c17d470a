// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): AdFinishedEvent.
package com.bitmovin.player.api.event.data;

public class AdFinishedEvent extends BitmovinPlayerEvent {

    public AdFinishedEvent() {
    }
}
