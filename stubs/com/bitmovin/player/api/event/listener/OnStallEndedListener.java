// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnStallEndedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.StallEndedEvent;

public interface OnStallEndedListener extends EventListener<StallEndedEvent> {
    void onStallEnded(StallEndedEvent event);
}
