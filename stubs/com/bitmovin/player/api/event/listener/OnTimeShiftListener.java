// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnTimeShiftListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.TimeShiftEvent;

public interface OnTimeShiftListener extends EventListener<TimeShiftEvent> {
    void onTimeShift(TimeShiftEvent event);
}
