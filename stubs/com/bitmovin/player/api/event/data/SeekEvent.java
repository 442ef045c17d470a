// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): SeekEvent.
package com.bitmovin.player.api.event.data;

public class SeekEvent extends BitmovinPlayerEvent {

    public SeekEvent() {
    }
}
