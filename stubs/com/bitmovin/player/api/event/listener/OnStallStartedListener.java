// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnStallStartedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.StallStartedEvent;

public interface OnStallStartedListener extends EventListener<StallStartedEvent> {
    void onStallStarted(StallStartedEvent event);
}
