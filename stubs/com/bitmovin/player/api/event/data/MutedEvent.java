// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): MutedEvent.
package com.bitmovin.player.api.event.data;

public class MutedEvent extends BitmovinPlayerEvent {

    public MutedEvent() {
    }
}
