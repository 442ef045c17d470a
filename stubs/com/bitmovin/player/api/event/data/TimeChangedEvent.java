// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): TimeChangedEvent.
package com.bitmovin.player.api.event.data;

public class TimeChangedEvent extends BitmovinPlayerEvent {
    private final double time;

    public TimeChangedEvent(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
