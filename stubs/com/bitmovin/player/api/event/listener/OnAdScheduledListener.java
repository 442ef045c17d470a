// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAdScheduledListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.AdScheduledEvent;

public interface OnAdScheduledListener extends EventListener<AdScheduledEvent> {
    void onAdScheduled(AdScheduledEvent event);
}
