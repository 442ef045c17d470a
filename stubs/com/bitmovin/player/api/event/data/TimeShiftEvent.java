// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): TimeShiftEvent.
package com.bitmovin.player.api.event.data;

public class TimeShiftEvent extends BitmovinPlayerEvent {

    public TimeShiftEvent() {
    }
}
