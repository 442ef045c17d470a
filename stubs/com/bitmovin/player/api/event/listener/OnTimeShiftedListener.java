// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnTimeShiftedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.TimeShiftedEvent;

public interface OnTimeShiftedListener extends EventListener<TimeShiftedEvent> {
    void onTimeShifted(TimeShiftedEvent event);
}
