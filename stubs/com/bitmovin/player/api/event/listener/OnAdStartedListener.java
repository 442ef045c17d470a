// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAdStartedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdStartedEvent;

public interface OnAdStartedListener extends EventListener<AdStartedEvent> {
    void onAdStarted(AdStartedEvent event);
}
