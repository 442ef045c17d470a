// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAdSkippedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdSkippedEvent;

public interface OnAdSkippedListener extends EventListener<AdSkippedEvent> {
    void onAdSkipped(AdSkippedEvent event);
}
