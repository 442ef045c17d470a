// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnTimeChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.TimeChangedEvent;

public interface OnTimeChangedListener extends EventListener<TimeChangedEvent> {
    void onTimeChanged(TimeChangedEvent event);
}
