// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): AdStartedEvent.
package com.bitmovin.player.api.event.data;

public class AdStartedEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.model.advertising.Ad ad;
    private final String clickThroughUrl;
    private final double duration;

    public AdStartedEvent(com.bitmovin.player.model.advertising.Ad ad, String clickThroughUrl, double duration) {
        this.ad = ad;
        this.clickThroughUrl = clickThroughUrl;
        this.duration = duration;
    }

    public com.bitmovin.player.model.advertising.Ad getAd() {
        return ad;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public double getDuration() {
        return duration;
    }
}
