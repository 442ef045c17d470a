// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): UnmutedEvent.
package com.bitmovin.player.api.event.data;

public class UnmutedEvent extends BitmovinPlayerEvent {

    public UnmutedEvent() {
    }
}
