// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): TimeShiftedEvent.
package com.bitmovin.player.api.event.data;

public class TimeShiftedEvent extends BitmovinPlayerEvent {

    public TimeShiftedEvent() {
    }
}
