// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): ReadyEvent.
package com.bitmovin.player.api.event.data;

public class ReadyEvent extends BitmovinPlayerEvent {

    public ReadyEvent() {
    }
}
