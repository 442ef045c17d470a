// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnReadyListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.ReadyEvent;

public interface OnReadyListener extends EventListener<ReadyEvent> {
    void onReady(ReadyEvent event);
}
