// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): SourceLoadEvent.
package com.bitmovin.player.api.event.data;

public class SourceLoadEvent extends BitmovinPlayerEvent {

    public SourceLoadEvent() {
    }
}
