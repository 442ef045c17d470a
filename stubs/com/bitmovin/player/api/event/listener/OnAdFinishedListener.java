// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAdFinishedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdFinishedEvent;

public interface OnAdFinishedListener extends EventListener<AdFinishedEvent> {
    void onAdFinished(AdFinishedEvent event);
}
