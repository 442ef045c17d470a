// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): SourceUnloadedEvent.
package com.bitmovin.player.api.event.data;

public class SourceUnloadedEvent extends BitmovinPlayerEvent {

    public SourceUnloadedEvent() {
    }
}
