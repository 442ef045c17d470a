// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): AdBreakStartedEvent.
package com.bitmovin.player.api.event.data;

public class AdBreakStartedEvent extends BitmovinPlayerEvent {
    private final Object adBreak;

    public AdBreakStartedEvent(Object adBreak) {
        this.adBreak = adBreak;
    }

    public Object getAdBreak() {
        return adBreak;
    }
}
