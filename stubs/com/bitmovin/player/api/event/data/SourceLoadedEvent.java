// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): SourceLoadedEvent.
package com.bitmovin.player.api.event.data;

public class SourceLoadedEvent extends BitmovinPlayerEvent {

    public SourceLoadedEvent() {
    }
}
