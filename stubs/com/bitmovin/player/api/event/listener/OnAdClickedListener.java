// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAdClickedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.AdClickedEvent;

public interface OnAdClickedListener extends EventListener<AdClickedEvent> {
    void onAdClicked(AdClickedEvent event);
}
