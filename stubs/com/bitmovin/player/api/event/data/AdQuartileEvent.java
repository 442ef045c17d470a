// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): AdQuartileEvent.
package com.bitmovin.player.api.event.data;

public class AdQuartileEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.model.advertising.AdQuartile quartile;

    public AdQuartileEvent(com.bitmovin.player.model.advertising.AdQuartile quartile) {
        this.quartile = quartile;
    }

    public com.bitmovin.player.model.advertising.AdQuartile getQuartile() {
        return quartile;
    }
}
