// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): AdBreakFinishedEvent.
package com.bitmovin.player.api.event.data;

public class AdBreakFinishedEvent extends BitmovinPlayerEvent {

    public AdBreakFinishedEvent() {
    }
}
